// Stand-in for the IM SDK's alert dialog: the platform alert dialog.
package com.alibaba.mobileim.fundamental.widget;

import android.support.v7.app.AlertDialog;
import android.content.Context;

public class WxAlertDialog {
    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
