/*
 * A plain LinearLayout subclass that gives the inflated item card layout a type FridgeItemBox can
 * cast to.
 */
package com.taobao.xlab.yzk17.activity.meal.market;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FridgeItemCard extends LinearLayout {
    public FridgeItemCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
