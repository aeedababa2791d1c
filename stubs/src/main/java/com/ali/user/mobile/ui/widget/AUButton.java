// Stand-in for the AliUser SDK's button (com.ali.user.mobile.ui.widget.AUButton).
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class AUButton extends Button {
    public AUButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
