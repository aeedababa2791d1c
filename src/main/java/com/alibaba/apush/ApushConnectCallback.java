/*
 * Notified with the client after a connect attempt completes without error.
 */
package com.alibaba.apush;

public interface ApushConnectCallback {
    public void onConnectCompleted(ApushClient appclient);
}
