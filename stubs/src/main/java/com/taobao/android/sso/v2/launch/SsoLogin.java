// Stand-in for the single-sign-on SDK (com.taobao.android.sso.v2.launch): sign-on through the shopping app or
// Alipay installed on the device. The launch goes to the shopping app's sign-on screen when it is installed
// (and fails otherwise); the app that signed on answers with an intent whose "sso_result" extra is
// "success", "cancel" or "fail", and "alipay_auth_code" for an Alipay authorisation.
package com.taobao.android.sso.v2.launch;

import android.app.Activity;
import android.content.Intent;

import com.alipay.auth.mobile.api.IAlipayAuthEventHandler;
import com.taobao.android.sso.v2.launch.exception.SSOException;
import com.taobao.android.sso.v2.launch.model.ISsoRemoteParam;

public class SsoLogin {
    public static final String ACTION_SSO = "com.taobao.android.sso.v2.LOGIN";

    public static void launchTao(Activity activity, ISsoRemoteParam param) throws SSOException {
        Intent intent = new Intent(ACTION_SSO)
                .putExtra("appKey", param.getAppKey())
                .putExtra("ttid", param.getTtid())
                .putExtra("targetPackage", activity.getPackageName());
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            throw new SSOException("no app on the device offers sign-on");
        }
        activity.startActivity(intent);
    }

    public static boolean isAlipayAuthCallBack(Intent intent) {
        return intent != null && intent.hasExtra("alipay_auth_code");
    }

    public static void handleAlipaySSOIntent(Intent intent, IAlipayAuthEventHandler handler) {
        String result = intent.getStringExtra("sso_result");
        if ("success".equals(result)) {
            handler.alipayAuthSuccess(intent.getStringExtra("alipay_auth_code"));
        } else if ("cancel".equals(result)) {
            handler.alipayAuthDidCancel();
        } else {
            handler.alipayAuthFailure();
        }
    }

    public static void handleResultIntent(ILoginListener listener, Intent intent) {
        if (intent != null && "success".equals(intent.getStringExtra("sso_result"))) {
            listener.onSuccess(intent);
        } else {
            listener.onFail(new SSOException(intent == null ? "no result" : "sign-on " + intent.getStringExtra("sso_result")));
        }
    }
}
