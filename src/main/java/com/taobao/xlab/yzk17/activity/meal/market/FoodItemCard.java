/*
 * LinearLayout type for each food card root that FoodItemBox inflates, casts and pools.
 */
package com.taobao.xlab.yzk17.activity.meal.market;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FoodItemCard extends LinearLayout {

    public FoodItemCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


}
