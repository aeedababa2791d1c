// Stand-in for the apush socket.io client (com.alibaba.apush.socketio), handed on to AndroidAsync's socket.io client:
// an event arrives.
package com.alibaba.apush.socketio;

import org.json.JSONArray;

public interface EventCallback {
    void onEvent(JSONArray argument, Acknowledge acknowledge);
}
