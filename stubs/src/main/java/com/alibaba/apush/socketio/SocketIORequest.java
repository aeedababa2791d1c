// Stand-in for the apush socket.io client (com.alibaba.apush.socketio), handed on to AndroidAsync's socket.io client:
// the server and query of a connection (AndroidAsync uses the standard socket.io path and its own heartbeat).
package com.alibaba.apush.socketio;

public class SocketIORequest {
    final String uri;
    final String endpoint;
    final String query;

    public SocketIORequest(String uri, String endpoint, String query, String contextPath, int heartbeatTimeout,
                           int heartbeatInterval) {
        this.uri = uri;
        this.endpoint = endpoint;
        this.query = query;
    }

    com.koushikdutta.async.http.socketio.SocketIORequest toRequest() {
        return new com.koushikdutta.async.http.socketio.SocketIORequest(uri, endpoint, query);
    }
}
