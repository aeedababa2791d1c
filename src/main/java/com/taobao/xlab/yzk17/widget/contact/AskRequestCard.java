/*
 * Plain LinearLayout subtype whose only job is to be the cast target for the inflated
 * contact_askrequest root.
 */
package com.taobao.xlab.yzk17.widget.contact;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AskRequestCard extends LinearLayout {
    public AskRequestCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
