// Stand-in for the login4android SSO entry (com.taobao.login4android.TBSsoLogin). Turning an SSO
// token into a session takes the sign-in service, which can't be reached here: each call ends in
// the SDK's login failure broadcast.
package com.taobao.login4android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.ali.user.mobile.login.param.LoginParam;
import com.taobao.android.sso.v2.model.ISsoRemoteParam;

public class TBSsoLogin {

    public static void login(Activity activity, Bundle bundle, ISsoRemoteParam param) {
        fail(activity);
    }

    public static void loginWithAuthCode(Activity activity, String authCode, String desKey) {
        fail(activity);
    }

    public static void loginAfterH5(Activity activity, LoginParam loginParam) {
        fail(activity);
    }

    private static void fail(Activity activity) {
        Intent intent = new Intent("com.ali.user.sdk.login.FAIL");
        intent.putExtra("message", "sign-in service unreachable");
        LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(intent);
    }
}
