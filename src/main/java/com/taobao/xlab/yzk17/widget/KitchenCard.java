/*
 * RelativeLayout subclass serving as the kitchen item layout's root type.
 */
package com.taobao.xlab.yzk17.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class KitchenCard extends RelativeLayout {
    public KitchenCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
