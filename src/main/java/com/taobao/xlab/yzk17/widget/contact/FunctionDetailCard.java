/*
 * LinearLayout subtype with only the inflation constructor; FunctionDetailBox casts its inflated
 * contact_function_detail root to it.
 */
package com.taobao.xlab.yzk17.widget.contact;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FunctionDetailCard extends LinearLayout {
    public FunctionDetailCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
