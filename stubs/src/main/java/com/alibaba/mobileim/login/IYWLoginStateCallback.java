// Stand-in for the IM SDK's login state callback.
package com.alibaba.mobileim.login;

public interface IYWLoginStateCallback {
    void onLoginStateChange(YWLoginState state);
}
