/*
 * Plain LinearLayout subtype used as the cast target for FunctionBox's inflated contact_function
 * root.
 */
package com.taobao.xlab.yzk17.widget.contact;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FunctionCard extends LinearLayout {
    public FunctionCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
