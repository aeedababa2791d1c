// Stand-in for com.andview.refreshview.XScrollView: the ScrollView XRefreshView wraps; XRefreshView
// reads its scroll position through canScrollVertically.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class XScrollView extends ScrollView {

    public XScrollView(Context context) {
        super(context);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
