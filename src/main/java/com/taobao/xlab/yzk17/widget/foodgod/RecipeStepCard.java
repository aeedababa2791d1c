/*
 * Plain LinearLayout subtype; RecipeStepBox casts its inflated foodgod_recipe_step root to it.
 */
package com.taobao.xlab.yzk17.widget.foodgod;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RecipeStepCard extends LinearLayout {
    public RecipeStepCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
