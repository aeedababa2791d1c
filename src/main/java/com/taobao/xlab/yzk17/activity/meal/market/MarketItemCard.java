/*
 * A LinearLayout with no added behavior that serves as the root type of each dish card
 * MarketItemBox inflates.
 */
package com.taobao.xlab.yzk17.activity.meal.market;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MarketItemCard extends LinearLayout {
    public MarketItemCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
