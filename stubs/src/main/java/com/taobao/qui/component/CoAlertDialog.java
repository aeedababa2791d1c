// Stand-in for the UI kit's alert dialog: a platform AlertDialog.
package com.taobao.qui.component;

import android.app.AlertDialog;
import android.content.Context;

public class CoAlertDialog extends AlertDialog {
    public CoAlertDialog(Context context) {
        super(context);
    }
}
