/*
 * Plain LinearLayout subtype used as the root of each recipe row; MealRecipeItemBox casts each
 * inflated row to this type.
 */
package com.taobao.xlab.yzk17.activity.meal;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MealRecipeItemCard extends LinearLayout {
    public MealRecipeItemCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
