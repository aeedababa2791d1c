// Stand-in for the apush socket.io client (com.alibaba.apush.socketio), handed on to AndroidAsync's socket.io client:
// one connection; a failed connect gives a client that is not connected. The app's own push
// addresses are served in-process by the server stand-in's PushServer.
package com.alibaba.apush.socketio;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.taobao.xlab.yzk17.server.PushServer;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;

public class SocketIOClient {
    private final AsyncHttpClient http;
    private SocketIORequest request;
    private com.koushikdutta.async.http.socketio.SocketIOClient client;
    private ReconnectCallback reconnectCallback;
    private DisconnectCallback disconnectCallback;
    private final Map<String, EventCallback> events = new HashMap<String, EventCallback>();
    private int httpResponseCode;
    private PushServer.Session session;

    private SocketIOClient(AsyncHttpClient http, SocketIORequest request) {
        this.http = http;
        this.request = request;
    }

    public static void connect(AsyncHttpClient http, SocketIORequest request, ConnectCallback callback) {
        new SocketIOClient(http, request).open(callback);
    }

    private void open(final ConnectCallback callback) {
        if (PushServer.serves(request.uri)) {
            boolean reconnected = session != null;
            session = PushServer.connect(request.query, new PushServer.Listener() {
                @Override
                public void onEvent(String event, JSONArray args) {
                    EventCallback eventCallback = events.get(event);
                    if (eventCallback != null) {
                        eventCallback.onEvent(args, null);
                    }
                }
            });
            httpResponseCode = session != null ? 200 : 401;
            if (callback != null) {
                callback.onConnectCompleted(session != null ? null : new Exception("refused"), this);
            } else if (session != null && reconnected && reconnectCallback != null) {
                reconnectCallback.onReconnect();
            }
            return;
        }
        com.koushikdutta.async.http.socketio.SocketIOClient.connect(http, request.toRequest(),
                new com.koushikdutta.async.http.socketio.ConnectCallback() {
                    @Override
                    public void onConnectCompleted(Exception ex, com.koushikdutta.async.http.socketio.SocketIOClient c) {
                        boolean reconnected = client != null;
                        client = c;
                        httpResponseCode = ex == null ? 200 : 0;
                        if (c != null) {
                            attach(c);
                        }
                        if (callback != null) {
                            callback.onConnectCompleted(ex, SocketIOClient.this);
                        } else if (ex == null && reconnected && reconnectCallback != null) {
                            reconnectCallback.onReconnect();
                        }
                    }
                });
    }

    private void attach(com.koushikdutta.async.http.socketio.SocketIOClient c) {
        c.setReconnectCallback(new com.koushikdutta.async.http.socketio.ReconnectCallback() {
            @Override
            public void onReconnect() {
                if (reconnectCallback != null) {
                    reconnectCallback.onReconnect();
                }
            }
        });
        c.setDisconnectCallback(new com.koushikdutta.async.http.socketio.DisconnectCallback() {
            @Override
            public void onDisconnect(Exception e) {
                if (disconnectCallback != null) {
                    disconnectCallback.onDisconnect(e);
                }
            }
        });
        for (Map.Entry<String, EventCallback> event : events.entrySet()) {
            listen(c, event.getKey(), event.getValue());
        }
    }

    private static void listen(com.koushikdutta.async.http.socketio.SocketIOClient c, String event,
                               final EventCallback callback) {
        c.on(event, new com.koushikdutta.async.http.socketio.EventCallback() {
            @Override
            public void onEvent(JSONArray argument, final com.koushikdutta.async.http.socketio.Acknowledge ack) {
                callback.onEvent(argument, ack == null ? null : new Acknowledge() {
                    @Override
                    public void acknowledge(JSONArray arguments) {
                        ack.acknowledge(arguments);
                    }
                });
            }
        });
    }

    public void setReconnectCallback(ReconnectCallback callback) {
        reconnectCallback = callback;
    }

    public void setDisconnectCallback(DisconnectCallback callback) {
        disconnectCallback = callback;
    }

    public void on(String event, EventCallback callback) {
        events.put(event, callback);
        if (client != null) {
            listen(client, event, callback);
        }
    }

    public void emit(String event, JSONArray args, final Acknowledge acknowledge) {
        if (session != null) {
            try {
                session.emit(event, args);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if (client != null) {
            client.emit(event, args, acknowledge == null ? null : new com.koushikdutta.async.http.socketio.Acknowledge() {
                @Override
                public void acknowledge(JSONArray arguments) {
                    acknowledge.acknowledge(arguments);
                }
            });
        }
    }

    public int getHttpResponseCode() {
        return httpResponseCode;
    }

    public boolean isConnected() {
        return session != null || client != null && client.isConnected();
    }

    public void setRequest(SocketIORequest request) {
        this.request = request;
    }

    /** Connects again with the current request. */
    public void reconnect() {
        if (session != null) {
            session.close();
        }
        if (client != null) {
            client.disconnect();
        }
        open(null);
    }

    public void disconnect() {
        if (session != null) {
            session.close();
            session = null;
        }
        if (client != null) {
            client.disconnect();
        }
    }
}
