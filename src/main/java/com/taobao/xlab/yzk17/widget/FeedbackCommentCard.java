/*
 * RelativeLayout subclass used as the feedback item layout's root so the box's cast works.
 */
package com.taobao.xlab.yzk17.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class FeedbackCommentCard extends RelativeLayout {
    public FeedbackCommentCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
