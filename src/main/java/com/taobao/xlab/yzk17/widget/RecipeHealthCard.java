/*
 * A RelativeLayout type with no added behavior; its only constructor takes attributes, so it is
 * built by layout inflation.
 */
package com.taobao.xlab.yzk17.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RecipeHealthCard extends RelativeLayout {

    public RecipeHealthCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
