// Stand-in for the Alipay authorisation SDK (com.alipay.auth.mobile.api): the result of an authorisation.
package com.alipay.auth.mobile.api;

public interface IAlipayAuthEventHandler {
    void alipayAuthDidCancel();

    void alipayAuthFailure();

    void alipayAuthSuccess(String authCode);
}
