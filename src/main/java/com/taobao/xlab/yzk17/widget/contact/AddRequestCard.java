/*
 * Bare LinearLayout subtype; AddRequestBox casts the inflated contact_addrequest root to it, so
 * that root must be this class.
 */
package com.taobao.xlab.yzk17.widget.contact;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AddRequestCard extends LinearLayout {
    public AddRequestCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
