// Stand-in for the AliUser SDK's labelled text input (com.ali.user.mobile.ui.widget.AUInputBox).
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

public class AUInputBox extends LinearLayout {
    protected final EditText mEtContent;

    public AUInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEtContent = new EditText(context);
        addView(mEtContent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public EditText getEtContent() {
        return mEtContent;
    }

    public String getInputedText() {
        return mEtContent.getText().toString();
    }

    public void addTextChangedListener(android.text.TextWatcher watcher) {
        mEtContent.addTextChangedListener(watcher);
    }

    public void setHint(CharSequence hint) {
        mEtContent.setHint(hint);
    }

    public void setText(CharSequence text) {
        mEtContent.setText(text);
    }
}
