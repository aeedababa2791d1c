/*
 * RelativeLayout subtype with only the inflation constructor; RecipeOtherBox casts the inflated
 * foodgod_recipe_other root to it.
 */
package com.taobao.xlab.yzk17.widget.foodgod;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RecipeOtherCard extends RelativeLayout {
    public RecipeOtherCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
