/*
 * RelativeLayout subtype for the kitchen item card root, so KitchenBox can cast it.
 */
package com.taobao.xlab.yzk17.mvp.view.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class KitchenCard extends RelativeLayout {
    public KitchenCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
