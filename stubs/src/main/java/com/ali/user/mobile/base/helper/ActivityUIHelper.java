// Stand-in for the AliUser SDK's dialog helper (com.ali.user.mobile.base.helper.ActivityUIHelper):
// alerts, toasts and a progress dialog on the given activity.
package com.ali.user.mobile.base.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

public class ActivityUIHelper {
    private Activity activity;
    private AlertDialog alertDialog;
    private ProgressDialog progressDialog;

    public ActivityUIHelper(Activity activity) {
        this.activity = activity;
    }

    public void alert(String title, String message, String positiveText,
                      DialogInterface.OnClickListener positiveListener, String negativeText,
                      DialogInterface.OnClickListener negativeListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismissAlertDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        alertDialog = builder.show();
    }

    public void alertList(String[] items, DialogInterface.OnClickListener listener, boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismissAlertDialog();
        alertDialog = new AlertDialog.Builder(activity).setItems(items, listener).setCancelable(cancelable).show();
    }

    public void toast(String text, int duration) {
        if (activity != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(activity, text, duration).show();
        }
    }

    public void showProgress(String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismissProgressDialog();
        progressDialog = ProgressDialog.show(activity, null, message);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void dismissAlertDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    public void finish() {
        dismissAlertDialog();
        dismissProgressDialog();
        activity = null;
    }
}
