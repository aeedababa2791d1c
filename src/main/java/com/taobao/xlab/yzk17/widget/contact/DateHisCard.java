/*
 * RelativeLayout subtype that DateHisBox casts the inflated contact_date_his root to; it adds
 * nothing else.
 */
package com.taobao.xlab.yzk17.widget.contact;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class DateHisCard extends RelativeLayout {
    public DateHisCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
