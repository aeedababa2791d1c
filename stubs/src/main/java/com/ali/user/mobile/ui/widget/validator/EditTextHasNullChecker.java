// Stand-in for the AliUser SDK's required-field check (com.ali.user.mobile.ui.widget.validator.EditTextHasNullChecker):
// the buttons it guards are enabled only while every shown input it checks holds text.
package com.ali.user.mobile.ui.widget.validator;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class EditTextHasNullChecker implements TextWatcher {
    private final List<Button> buttons = new ArrayList<>();
    private final List<EditText> inputs = new ArrayList<>();

    public void addNeedEnabledButton(Button button) {
        buttons.add(button);
        validate();
    }

    public void addNeedCheckView(EditText input) {
        inputs.add(input);
        validate();
    }

    public void validate() {
        boolean filled = true;
        for (EditText input : inputs) {
            if (shown(input) && TextUtils.isEmpty(input.getText())) {
                filled = false;
            }
        }
        for (Button button : buttons) {
            button.setEnabled(filled);
        }
    }

    private static boolean shown(View view) {
        ViewParent parent = view.getParent();
        while (true) {
            if (view.getVisibility() != View.VISIBLE) {
                return false;
            }
            if (!(parent instanceof View)) {
                return true;
            }
            view = (View) parent;
            parent = view.getParent();
        }
    }

    public void release() {
        buttons.clear();
        inputs.clear();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        validate();
    }
}
