// Stand-in for the Alipay auth SDK's result handler (com.alipay.auth.mobile.api.IAlipayAuthEventHandler).
package com.alipay.auth.mobile.api;

public interface IAlipayAuthEventHandler {
    void alipayAuthDidCancel();

    void alipayAuthFailure();

    void alipayAuthSuccess(String authCode);
}
