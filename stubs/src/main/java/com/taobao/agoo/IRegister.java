// Stand-in for the agoo push SDK (com.taobao.agoo): result of a device registration.
package com.taobao.agoo;

public interface IRegister {
    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorMsg);
}
