// Stand-in for the single-sign-on SDK (com.taobao.android.sso.v2.launch): the result of a sign-on through the shopping app.
package com.taobao.android.sso.v2.launch;

import android.content.Intent;

import com.taobao.android.sso.v2.launch.exception.SSOException;

public interface ILoginListener {
    void onSuccess(Intent intent);

    void onFail(SSOException ssoException);
}
