/*
 * Bare LinearLayout subtype; DateRuleBox casts the inflated contact_date_rule root to it.
 */
package com.taobao.xlab.yzk17.widget.contact;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DateRuleCard extends LinearLayout {
    public DateRuleCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
