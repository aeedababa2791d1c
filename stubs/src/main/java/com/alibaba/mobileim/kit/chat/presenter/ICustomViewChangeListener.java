// Stand-in for the IM SDK's listener on the kit's custom view.
package com.alibaba.mobileim.kit.chat.presenter;

import android.view.View;

public interface ICustomViewChangeListener {
    void onCustomViewShow(View view);

    void onCustomViewHide();
}
