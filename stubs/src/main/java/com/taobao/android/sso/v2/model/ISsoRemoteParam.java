// Stand-in for the SSO v2 SDK's device and app parameters (com.taobao.android.sso.v2.model.ISsoRemoteParam).
package com.taobao.android.sso.v2.model;

public interface ISsoRemoteParam {
    String getTtid();
    String getImei();
    String getImsi();
    String getServerTime();
    String getDeviceId();
    String getAppKey();
    String getApdid();
    String getUmidToken();
}
