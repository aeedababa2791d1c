// Stand-in for the AliUser SDK's password input (com.ali.user.mobile.ui.widget.AUPwdInputBox):
// a hidden-text field with a show/hide toggle.
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class AUPwdInputBox extends AUInputBox {
    private PasswordVisibleStateChangeListener listener;

    public interface PasswordVisibleStateChangeListener {
        void onPasswordVisible(boolean isVisible);
    }

    public AUPwdInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEtContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        CheckBox toggle = new CheckBox(context);
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean visible) {
                mEtContent.setInputType(InputType.TYPE_CLASS_TEXT | (visible
                        ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
                if (listener != null) {
                    listener.onPasswordVisible(visible);
                }
            }
        });
        addView(toggle);
    }

    public void setPasswordVisibleStateChangeListener(PasswordVisibleStateChangeListener listener) {
        this.listener = listener;
    }
}
