// Stand-in for the SSO v2 SDK (com.taobao.android.sso.v2.launch.SsoLogin): hands the sign-in to an
// installed Taobao app through its SSO intent and reads back what that app returns.
package com.taobao.android.sso.v2.launch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alipay.auth.mobile.api.IAlipayAuthEventHandler;
import com.taobao.android.sso.v2.launch.exception.SSOException;
import com.taobao.android.sso.v2.launch.model.ISsoRemoteParam;

public class SsoLogin {

    public static void launchTao(Activity activity, ISsoRemoteParam param) {
        Intent intent = new Intent("com.taobao.open.intent.action.GETWAY",
                Uri.parse("tbopen://m.taobao.com/sso?ttid=" + param.getTtid() + "&appkey=" + param.getAppKey()));
        activity.startActivityForResult(intent, 1001);
    }

    /** A result with no extras carries no sign-in. */
    public static void handleResultIntent(ILoginListener listener, Intent intent) {
        if (intent != null && intent.getExtras() != null && !intent.getExtras().isEmpty()) {
            listener.onSuccess(intent);
        } else {
            listener.onFail(new SSOException("no sign-in result"));
        }
    }

    /** No Alipay app answers here, so no intent is an Alipay auth callback. */
    public static boolean isAlipayAuthCallBack(Intent intent) {
        return false;
    }

    public static void handleAlipaySSOIntent(Intent intent, IAlipayAuthEventHandler handler) {
        handler.alipayAuthFailure();
    }
}
