// Stand-in for com.wang.avi.AVLoadingIndicatorView: a spinning progress indicator that can be hidden.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hides at once; the library may delay hiding.
     */
    public void hide() {
        setVisibility(GONE);
    }
}
