/*
 * RelativeLayout subclass used as the root of the recipe step item layout.
 */
package com.taobao.xlab.yzk17.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RecipeStepCard extends RelativeLayout {
    public RecipeStepCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
