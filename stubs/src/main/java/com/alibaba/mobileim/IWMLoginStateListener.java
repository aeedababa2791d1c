// Stand-in for the IM SDK's (older) login state listener.
package com.alibaba.mobileim;

public interface IWMLoginStateListener {
    void onReLogining();

    void onReLoginSuccess();

    void onFail(int code, String info);
}
