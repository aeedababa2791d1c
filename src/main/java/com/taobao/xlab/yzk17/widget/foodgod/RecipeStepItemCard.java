/*
 * RelativeLayout subtype with only the inflation constructor; RecipeStepItemBox casts the inflated
 * foodgod_recipe_step_item root to it.
 */
package com.taobao.xlab.yzk17.widget.foodgod;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RecipeStepItemCard extends RelativeLayout {
    public RecipeStepItemCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
