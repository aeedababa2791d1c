// Stand-in for the AliUser SDK's login screen (com.ali.user.mobile.login.ui.UserLoginActivity):
// hosts the host app's login fragment (or the default Taobao one) in loginContainer and closes on
// a successful sign-in; going back cancels the sign-in.
package com.ali.user.mobile.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;

import com.ali.user.mobile.base.BaseFragmentActivity;
import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.login.ui.helper.FragmentHelper;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.WidgetExtension;

public class UserLoginActivity extends BaseFragmentActivity {
    protected FragmentManager mFragmentManager;
    protected LoginParam mLoginParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isLoginObserver = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_login_fragment);
        mFragmentManager = getSupportFragmentManager();
        if (savedInstanceState == null) {
            openFragmentByAppId(getIntent());
        }
    }

    protected void openFragmentByAppId(Intent intent) {
        if (WidgetExtension.widgetExtension != null
                && WidgetExtension.widgetExtension.getFullyCustomizeLoginFragment() != null) {
            FragmentHelper.switchTaobaoCustomFragment(mFragmentManager);
        } else {
            FragmentHelper.switchTaobaoFragment(mFragmentManager);
        }
    }

    @Override
    public void onBackPressed() {
        LocalBroadcastManager.getInstance(getApplicationContext())
                .sendBroadcast(new Intent("com.ali.user.sdk.login.CANCEL"));
        finish();
    }

    public LoginParam getLoginParam() {
        return mLoginParam;
    }

    public void setLoginParam(LoginParam loginParam) {
        mLoginParam = loginParam;
    }
}
