// Stand-in for the single-sign-on SDK (com.taobao.android.sso.v2.model): the app's identity sent with a sign-on.
package com.taobao.android.sso.v2.model;

public interface ISsoRemoteParam {
    String getUmidToken();

    String getTtid();

    String getServerTime();

    String getImsi();

    String getImei();

    String getDeviceId();

    String getAppKey();

    String getApdid();
}
