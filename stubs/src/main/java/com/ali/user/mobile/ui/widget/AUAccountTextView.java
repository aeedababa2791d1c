// Stand-in for the AliUser SDK's fixed account label (com.ali.user.mobile.ui.widget.AUAccountTextView).
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AUAccountTextView extends TextView {
    public AUAccountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAccountText(String account) {
        setText(account);
    }
}
