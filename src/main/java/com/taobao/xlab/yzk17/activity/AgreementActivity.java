/*
 * Loads the bundled agreement page into a web view and sends both buttons to one click handler.
 * The handler reports the choice to the server, then either records acceptance locally or signals
 * refusal, and closes the screen.
 */
package com.taobao.xlab.yzk17.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.taobao.windvane.webview.WVWebView;
import android.view.View;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.model.mtop.UserAgreeRequest;
import com.taobao.xlab.yzk17.util.AppConstants;

import mtopsdk.mtop.intf.Mtop;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks the user to accept the agreement. Accepting is told to the server and kept in the
 * "sp_agreement" preferences that DragActivity reads; refusing posts "agree_cancel", which sends
 * the user back to the launcher.
 */
public class AgreementActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ((WVWebView) findViewById(R.id.wv_agreement)).loadUrl(AgreementContentActivity.AGREEMENT_URL);
        findViewById(R.id.btn_agree).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any view other than the agree button counts as refusal, so the back key, which clicks
        // cancel, also sends 0.
        int isAgree = view.getId() == R.id.btn_agree ? 1 : 0;
        UserAgreeRequest request = new UserAgreeRequest();
        request.setIsAgree(isAgree);
        // Sent with no listener, so the local outcome neither waits for the server reply nor
        // depends on it.
        Mtop.instance(this).build(request, null).asyncRequest();
        if (isAgree == 1) {
            SharedPreferences.Editor editor = getSharedPreferences(AppConstants.SP_AGREEMENT, 0).edit();
            editor.putInt("isAgree", 1);
            // commit() writes synchronously, so the flag is stored before finish(); mode 0 is
            // MODE_PRIVATE.
            editor.commit();
        } else {
            EventBus.getDefault().post(new DragActivity.DragEvent("agree_cancel"));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the cancel button, so leaving this way is reported and handled exactly
        // like refusing.
        findViewById(R.id.btn_cancel).performClick();
    }
}
