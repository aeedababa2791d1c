/*
 * Plain RelativeLayout subclass used as the buy card layout's root, so the box can cast the
 * inflated view.
 */
package com.taobao.xlab.yzk17.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AuctionBuyCard extends RelativeLayout {
    public AuctionBuyCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
