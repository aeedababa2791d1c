// Stand-in for the single-sign-on SDK (com.taobao.android.sso.v2.launch.model): the app's identity sent with a sign-on launch.
package com.taobao.android.sso.v2.launch.model;

public interface ISsoRemoteParam {
    String getTtid();

    String getImei();

    String getImsi();

    String getServerTime();

    String getDeviceId();

    String getAppKey();

    String getApdid();

    String getUmidToken();

    String getAtlas();
}
