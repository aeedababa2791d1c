// Stand-in for the AliUser SDK's sign-up screen (com.ali.user.mobile.register.ui.AliUserRegisterActivity).
// Sign-up needs the account service, which can't be reached here; the screen says so.
package com.ali.user.mobile.register.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ali.user.mobile.security.ui.R;

public class AliUserRegisterActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.network_error_check_network);
        setContentView(text);
    }
}
