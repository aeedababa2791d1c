/*
 * Plain LinearLayout subclass that CommentItemBox casts each inflated comment layout to.
 */
package com.taobao.xlab.yzk17.widget.hangjia;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CommentItemCard extends LinearLayout {
    public CommentItemCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
