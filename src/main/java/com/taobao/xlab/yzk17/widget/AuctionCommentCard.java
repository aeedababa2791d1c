/*
 * RelativeLayout subclass that serves as the comment card layout's root type for the box's cast.
 */
package com.taobao.xlab.yzk17.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AuctionCommentCard extends RelativeLayout {
    public AuctionCommentCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
