/*
 * LinearLayout type for each card root that DinnerRecipeItemBox inflates, casts and pools.
 */
package com.taobao.xlab.yzk17.activity.meal.market;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DinnerRecipeItemCard extends LinearLayout {

    public DinnerRecipeItemCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


}
