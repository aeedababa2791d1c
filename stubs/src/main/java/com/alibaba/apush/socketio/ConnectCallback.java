// Stand-in for the apush socket.io client (com.alibaba.apush.socketio), handed on to AndroidAsync's socket.io client:
// end of a connect.
package com.alibaba.apush.socketio;

public interface ConnectCallback {
    void onConnectCompleted(Exception ex, SocketIOClient client);
}
