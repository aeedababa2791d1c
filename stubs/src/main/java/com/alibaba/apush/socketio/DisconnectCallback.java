// Stand-in for the apush socket.io client (com.alibaba.apush.socketio), handed on to AndroidAsync's socket.io client:
// the connection is lost.
package com.alibaba.apush.socketio;

public interface DisconnectCallback {
    void onDisconnect(Exception e);
}
