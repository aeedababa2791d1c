/*
 * Receives each message routed to a subscription, with its argument array and acknowledgement.
 */
package com.alibaba.apush;

import com.alibaba.apush.socketio.Acknowledge;

import org.json.JSONArray;

public interface ApushEventCallback {
    public void onEvent(ApushClient client, JSONArray argument, Acknowledge acknowledge);
}
