// Stand-in for the IM SDK's list item click listener.
package com.alibaba.mobileim.kit.gifseach.adapter;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    void onItemClick(View view, int position);
}
