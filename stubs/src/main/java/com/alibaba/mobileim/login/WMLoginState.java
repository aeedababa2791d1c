// Stand-in for the IM SDK's (older) login states, numbered as YWLoginState.
package com.alibaba.mobileim.login;

public enum WMLoginState {
    idle, logining, success, fail, disconnect;

    public static WMLoginState valueOf(int value) {
        return values()[value];
    }
}
