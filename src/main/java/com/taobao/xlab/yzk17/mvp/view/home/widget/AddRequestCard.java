/*
 * LinearLayout subtype used as the root of the inflated request card, so AddRequestBox can cast to
 * it.
 */
package com.taobao.xlab.yzk17.mvp.view.home.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AddRequestCard extends LinearLayout {

    public AddRequestCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
