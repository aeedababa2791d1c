/*
 * Notified with the client after each reconnect, once the subscriptions have been resent.
 */
package com.alibaba.apush;

public interface ApushReConnectCallback {
    public void onReConnect(ApushClient client);
}
