// Stand-in for the AliUser SDK's plain screen base (com.ali.user.mobile.base.BaseActivity):
// dialogs, toasts and progress through one ActivityUIHelper.
package com.ali.user.mobile.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ali.user.mobile.base.helper.ActivityUIHelper;

public class BaseActivity extends Activity {
    private ActivityUIHelper mActivityHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityHelper = new ActivityUIHelper(this);
    }

    public void alert(String title, String message, String positiveText,
                      DialogInterface.OnClickListener positiveListener, String negativeText,
                      DialogInterface.OnClickListener negativeListener) {
        mActivityHelper.alert(title, message, positiveText, positiveListener, negativeText, negativeListener);
    }

    public void toast(String text, int duration) {
        mActivityHelper.toast(text, duration);
    }

    public void showProgress(String message) {
        mActivityHelper.showProgress(message);
    }

    public void dismissProgressDialog() {
        mActivityHelper.dismissProgressDialog();
    }

    public void dismissAlertDialog() {
        mActivityHelper.dismissAlertDialog();
    }

    protected void showInputMethodPannel(final View view) {
        view.post(new Runnable() {
            @Override
            public void run() {
                view.requestFocus();
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        mActivityHelper.finish();
        super.onDestroy();
    }
}
