// Stand-in for the IM SDK's reply bar plugin grid page.
package com.alibaba.mobileim.kit.chat.widget;

import android.support.v4.app.Fragment;

public class GridViewFragment extends Fragment {
}
