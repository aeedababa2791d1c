/*
 * LinearLayout subtype for the ask-request card root, so AskRequestBox can cast the inflated view.
 */
package com.taobao.xlab.yzk17.mvp.view.home.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AskRequestCard extends LinearLayout {

    public AskRequestCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
