// Stand-in for the SSO v2 SDK's launch parameters (com.taobao.android.sso.v2.launch.model.ISsoRemoteParam).
package com.taobao.android.sso.v2.launch.model;

public interface ISsoRemoteParam extends com.taobao.android.sso.v2.model.ISsoRemoteParam {
    String getAtlas();
}
