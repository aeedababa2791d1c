/*
 * Maintains one socket.io push connection for a main app plus any number of extra app or topic
 * subscriptions. getInstance validates its arguments, reads the main app id and token from the
 * query string, registers the main handler and connects. The first connect happens either at once
 * or from a connectivity receiver when a Context is given. The connect, reconnect and disconnect
 * callbacks keep isConnected current and resend the stored non-main subscriptions after each
 * connection. Incoming apushMsg events are acknowledged and routed by app id or topic key, and an
 * HTTP 401 is turned into a local tokenExpired message.
 */
package com.alibaba.apush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.apush.socketio.Acknowledge;
import com.alibaba.apush.socketio.ConnectCallback;
import com.alibaba.apush.socketio.DisconnectCallback;
import com.alibaba.apush.socketio.EventCallback;
import com.alibaba.apush.socketio.ReconnectCallback;
import com.alibaba.apush.socketio.SocketIOClient;
import com.alibaba.apush.socketio.SocketIORequest;
import com.koushikdutta.async.http.AsyncHttpClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApushClient {
    private static final String APUSH_TAG = "apush";
    /**
     * Path passed to every SocketIORequest built in this class.
     */
    private volatile String APUSH_CONTEXT = "/apush/1/";

    /**
     * Default endpoint, which getInstance always overwrites with the non-empty address it was
     * given.
     */
    private volatile String serverAddress = "http://apush.example:6060";
    private volatile Context androidContext;
    /**
     * Assigned only in connectCallback. Until then the req and test methods throw, and
     * subscriptions are only stored.
     */
    private volatile SocketIOClient socketIOClient;
    private volatile ApushDisConnectCallback disconnectCb;
    private volatile ApushConnectCallback connectCb;
    private volatile ApushReConnectCallback reconnectCb;
    /**
     * Comma-separated query. The main app id is the text between the first and second comma, and
     * the main app's token is the text after the last comma, which subscribeUserMsg replaces.
     */
    private volatile String queryStr;
    /**
     * Both heartbeat values are held in milliseconds; getInstance receives them in seconds.
     */
    private int heartbeatInterval;
    private int heartbeatTimeout;
    /**
     * Set on the first creatSocketIOClient call and never reset, so at most one initial connect is
     * started even while socketIOClient is still null.
     */
    private volatile boolean socketIOClientCreated = false;
    /**
     * Makes onDisconnect report each lost connection only once.
     */
    private volatile boolean isConnected = false;
    /**
     * Registered by connect only when a Context exists; destroy unregisters it.
     */
    private volatile BroadcastReceiver mReceiver;
    /**
     * Keyed by app id for user subscriptions and by app + "_t_" + topic for topic subscriptions.
     * Because it is a ConcurrentHashMap, attachMsgHandler's loop does not fail if a subscribe call
     * adds an entry meanwhile.
     */
    private Map<String, ApushCallbackWrap> msgHandlerMap = new ConcurrentHashMap<String, ApushCallbackWrap>(100);

    /**
     * Instances come only from getInstance, which fills the fields before connecting.
     */
    private ApushClient() {
    }

    /**
     * Socket.io event names. apushMsg is received; the others are emitted.
     */
    public static final class Event {
        private static final String APUSH_SUB_USER_MSG = "subscribeUserMsg";
        private static final String APUSH_ACK_MSG = "ackMsg";
        private static final String APUSH_UP_MSG = "upMsg";
        private static final String APUSH_SUB_TOPIC_MSG = "subscribeTopicMsg";
        private static final String APUSH_EVENT_MSG = "apushMsg";
    }

    /**
     * Values for the msgType or reqType fields. TOKEN_EXPIRED is also built locally by
     * mainAppTokenExpired.
     */
    public static final class MsgType {
        public static final String SUBSCRIBED = "subscribed";
        public static final String APUSH_REQ_UNREAD_COUNT_MSG = "reqUnReadMsgCount";
        public static final String APUSH_TEST_MSG = "testMsg";
        public static final String TOKEN_EXPIRED = "tokenExpired";
    }

    private ConnectCallback connectCallback = new ConnectCallback() {
        @Override
        public void onConnectCompleted(Exception ex, SocketIOClient client) {
            // Adopts a newly reported client and wires its reconnect, disconnect and message
            // callbacks, so the same client object is not wired twice.
            if (client != socketIOClient) {
                socketIOClient = client;

                socketIOClient.setReconnectCallback(reConnectCallback);
                socketIOClient.setDisconnectCallback(disconnectCallback);
                socketIOClient.on(Event.APUSH_EVENT_MSG, defaultCallbck);
            }
            if (ex != null) {
                printError(ex);

                // A 401 on the connect is treated as an expired main-app token.
                int httpResponseCode = client.getHttpResponseCode();
                if (401 == httpResponseCode) {
                    // token was expire
                    mainAppTokenExpired();
                }
            } else {
                isConnected = true;
                // The main app is subscribed through the query string, so attachMsgHandler emits
                // only the other apps and topics. The flag false marks a first connection.
                attachMsgHandler(client, false);
                if (connectCb != null) {
                    connectCb.onConnectCompleted(ApushClient.this);
                }
            }
        }
    };

    private ReconnectCallback reConnectCallback = new ReconnectCallback() {
        @Override
        public void onReconnect() {
            // Marked connected before resubscribing so that a later disconnect is reported.
            // Subscriptions are resent with isReconnected set to true.
            isConnected = true;
            attachMsgHandler(socketIOClient, true);
            if (reconnectCb != null) {
                reconnectCb.onReConnect(ApushClient.this);
            }
        }
    };

    private DisconnectCallback disconnectCallback = new DisconnectCallback() {
        @Override
        public void onDisconnect(Exception e) {
            // The 401 check comes before the isConnected test, so an expired token is reported
            // even when the connection never counted as up.
            int httpResponseCode = socketIOClient.getHttpResponseCode();
            if (401 == httpResponseCode) {
                // token was expire
                mainAppTokenExpired();
            }

            // Only a change from connected fires the user callback. Further disconnects without a
            // reconnect in between are ignored.
            if (isConnected) {
                isConnected = false;
                if (disconnectCb != null) {
                    disconnectCb.onDisConnect(ApushClient.this);
                }
            }
        }
    };

    /**
     * token 过期了，服务端没有向客户端返回，自己向自己发送了一条消息
     */
    private void mainAppTokenExpired() {
        // Builds [{app, msgType: "tokenExpired"}] and passes it to defaultCallbck with no
        // acknowledgement. Having no msgId, it sends no ack, and the main app's handler is removed
        // and then called like a server message. If the handler was already removed by an earlier
        // 401, the message is only logged.
        JSONArray argument = new JSONArray();
        JSONObject msg = new JSONObject();
        argument.put(msg);

        try {
            // Same parsing as getMainAppId: "q=x,app1,tok" gives "app1".
            int pos = queryStr.indexOf(',');
            int pos2 = queryStr.indexOf(',', pos + 1);
            String appId = queryStr.substring(pos + 1, pos2);
            msg.put("app", appId);
            msg.put("msgType", MsgType.TOKEN_EXPIRED);
        } catch (JSONException e) {
            Log.w(APUSH_TAG, e);
        }
        defaultCallbck.onEvent(argument, null);
    }

    private EventCallback defaultCallbck = new EventCallback() {
        @Override
        public void onEvent(JSONArray argument, Acknowledge acknowledge) {
            try {
                JSONObject msg = argument.getJSONObject(0);

                // optString gives an empty string when msgId is missing, so such messages are not
                // acknowledged. getString throws when app is missing, and then the message is only
                // logged.
                String msgId = msg.optString("msgId");
                String appId = msg.getString("app");

                String topic = msg.optString("topic");
                if (msgId != null && msgId.length() > 0) {
                    JSONArray args = new JSONArray();
                    JSONObject ackMsg = new JSONObject();
                    ackMsg.put("app", appId);
                    ackMsg.put("tm", msg.optString("tm"));
                    ackMsg.put("msgId", msgId);

                    args.put(ackMsg);
                    // The ack echoes app, tm and msgId back as an ackMsg event before any handler
                    // runs.
                    socketIOClient.emit(Event.APUSH_ACK_MSG, args, null);
                }

                String key = appId;
                // Topic messages use the same key as subscribeTopicMsg: app "a1" with topic "news"
                // looks up "a1_t_news".
                if (topic != null && topic.length() > 0) {
                    key = appId + "_t_" + topic;
                }

                ApushCallbackWrap eventCallback = msgHandlerMap.get(key);
                if (eventCallback != null) {
                    // A missing msgType throws here, which skips the handler and logs the error.
                    if (msg.getString("msgType").equals(MsgType.TOKEN_EXPIRED)) {
                        // token was expire
                        msgHandlerMap.remove(key);
                    }
                    eventCallback.getEventCallback().onEvent(ApushClient.this, argument, acknowledge);
                } else {
                    Log.i(APUSH_TAG, "onEvent -->" + argument);
                }
            } catch (Exception e) {
                printError(e);
            }
        }
    };

    public static ApushClient getInstance(String serverAddress, String queryStr, Context androidContext,
                                          ApushEventCallback eventCb, ApushConnectCallback connectCb,
                                          ApushReConnectCallback reconnectCb, ApushDisConnectCallback disconnectCb) {
        // The defaults of 120 s timeout and 50 s interval pass the checks below, since 120 > 50 *
        // 2 + 3 = 103.
        return getInstance(serverAddress, queryStr, androidContext, eventCb, connectCb, reconnectCb, disconnectCb, 120, 50);
    }

    public static ApushClient getInstance(String serverAddress, String queryStr, Context androidContext,
                                          ApushEventCallback eventCb, ApushConnectCallback connectCb,
                                          ApushReConnectCallback reconnectCb, ApushDisConnectCallback disconnectCb,
                                          int heartbeatTimeout, int heartbeatInterval) {
        if (TextUtils.isEmpty(queryStr)) {
            throw new IllegalArgumentException("queryStr can not be empty!");
        }
        if (TextUtils.isEmpty(serverAddress)) {
            throw new IllegalArgumentException("Server address can not be empty!");
        }
        if (eventCb == null) {
            throw new IllegalArgumentException("Apush event callback can not be null!");
        }

        // The interval must be at least 10 s, and the timeout must be greater than twice the
        // interval plus 3. For an interval of 10, the smallest allowed timeout is 24.
        if (heartbeatInterval <= 9) {
            throw new IllegalArgumentException("heartbeatInterval must larger then 9!");
        }
        if (heartbeatTimeout <= heartbeatInterval * 2 + 3) {
            throw new IllegalArgumentException("heartbeatTimeout must larger then double of heartbeatInterval plus 3!");
        }

        ApushClient client = new ApushClient();
        client.queryStr = queryStr;
        client.serverAddress = serverAddress;
        client.androidContext = androidContext;
        client.connectCb = connectCb;
        client.reconnectCb = reconnectCb;
        client.disconnectCb = disconnectCb;
        client.heartbeatInterval = heartbeatInterval * 1000;
        client.heartbeatTimeout = heartbeatTimeout * 1000;

        // getMainAppId depends on queryStr being set above it.
        String appId = client.getMainAppId();
        int pos;
        // The token is all text after the first '=', URL-decoded. Without '=', indexOf returns -1
        // and the whole string is decoded.
        pos = queryStr.indexOf('=');
        String s = queryStr.substring(pos + 1);
        String token;
        try {
            token = URLDecoder.decode(s, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports ISO-8859-1, so this branch is not expected to run.
            throw new RuntimeException("queryStr invalid");
        }
        // The main handler is stored before connecting so that incoming messages for it can be
        // routed. attachMsgHandler skips it because its token travels in queryStr.
        client.registerMsgHandler(appId, token, eventCb);
        client.connect();
        return client;
    }

    public void destroy() {
        // Removing the receiver first stops later connectivity broadcasts from reconnecting the
        // socket after it is closed.
        if (mReceiver != null) {
            androidContext.unregisterReceiver(mReceiver);
        }

        if (socketIOClient != null) {
            socketIOClient.disconnect();
        }
    }

    /**
     * Re-registering an existing key only swaps its token and callback, without contacting the
     * server. A new non-main key is sent now if the socket is connected; otherwise
     * attachMsgHandler sends it on the next connect.
     */
    public void subscribeUserMsg(final String app, final String token, ApushEventCallback cb) {
        try {
            String mainAppId = getMainAppId();
            if (mainAppId.equals(app)) {
                // The main app's token replaces everything after the last comma, so "q=x,app1,old"
                // with token "new" becomes "q=x,app1,new".
                int pos = queryStr.lastIndexOf(',');
                queryStr = queryStr.substring(0, pos + 1) + URLEncoder.encode(token, "ISO-8859-1");
            }
            boolean registered = registerMsgHandler(app, token, cb);
            if (registered) {
                if (socketIOClient != null) {
                    if (!mainAppId.equals(app)) {
                        if (socketIOClient.isConnected()) {
                            JSONArray args = new JSONArray();
                            JSONObject msg = new JSONObject();
                            msg.put("app", app);
                            msg.put("isReconnected", false);
                            msg.put("token", token);
                            args.put(msg);

                            socketIOClient.emit(Event.APUSH_SUB_USER_MSG, args, null);
                        }
                    } else {
                        if (!socketIOClient.isConnected()) {
                            String queryString = queryStr;

                            // A new request is built so that the reconnect carries the updated
                            // query string.
                            SocketIORequest request = new SocketIORequest(serverAddress, null, queryString,
                                    APUSH_CONTEXT, heartbeatTimeout, heartbeatInterval);
                            socketIOClient.setRequest(request);
                            socketIOClient.reconnect();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Log.e(APUSH_TAG, "subscribeUserMsg fail", ex);
        }
    }

    public void subscribeTopicMsg(final String app, final String topic, final String token, ApushEventCallback cb) {
        try {
            // Registered under the same "app_t_topic" key that defaultCallbck looks up. The event
            // goes out now only for a new key on a connected socket; otherwise attachMsgHandler
            // sends it after the next connect.
            String appTopic = app + "_t_" + topic;
            boolean registered = registerMsgHandler(appTopic, token, cb);
            if (registered && socketIOClient != null) {
                if (socketIOClient.isConnected()) {
                    JSONArray args = new JSONArray();
                    JSONObject msg = new JSONObject();

                    msg.put("appTopic", appTopic);
                    msg.put("token", token);
                    args.put(msg);
                    socketIOClient.emit(Event.APUSH_SUB_TOPIC_MSG, args, null);
                }
            }
        } catch (Exception ex) {
            Log.e(APUSH_TAG, "subscribeTopicMsg fail", ex);
        }
    }

    public void reqUnReadMsgCount(String appId) throws JSONException {
        // Up-messages use the upMsg event, with reqType naming the request and cnt holding
        // comma-joined arguments. Only socketIOClient being set is checked, not isConnected.
        if (socketIOClient != null) {
            JSONArray args = new JSONArray();
            JSONObject msg = new JSONObject();
            msg.put("reqType", MsgType.APUSH_REQ_UNREAD_COUNT_MSG);
            msg.put("cnt", appId);
            args.put(msg);

            socketIOClient.emit(Event.APUSH_UP_MSG, args, null);
        } else {
            throw new RuntimeException("please subscribe first");
        }
    }

    public void reqUnReadMsg(String appId, int msgCount) throws JSONException {
        if (socketIOClient != null) {
            JSONArray args = new JSONArray();
            JSONObject msg = new JSONObject();
            msg.put("reqType", "reqUnReadMsg");
            // For example, app "a1" and 20 give cnt "a1,20".
            msg.put("cnt", appId + "," + msgCount);
            args.put(msg);

            socketIOClient.emit(Event.APUSH_UP_MSG, args, null);
        } else {
            throw new RuntimeException("please subscribe first");
        }
    }

    public void testUserMsg(String appId, String userId) throws JSONException {
        if (socketIOClient != null) {
            JSONArray args = new JSONArray();
            JSONObject msg = new JSONObject();
            msg.put("reqType", MsgType.APUSH_TEST_MSG);
            // A null user id becomes empty, giving "a1," for app "a1".
            msg.put("cnt", appId + "," + (userId == null ? "" : userId));
            args.put(msg);

            socketIOClient.emit(Event.APUSH_UP_MSG, args, null);
        } else {
            throw new RuntimeException("please subscribe first");
        }
    }

    public void testTopicMsg(String appId, String topic) throws JSONException {
        if (socketIOClient != null) {
            JSONArray args = new JSONArray();
            JSONObject msg = new JSONObject();
            msg.put("reqType", MsgType.APUSH_TEST_MSG);
            // The empty middle field keeps the topic third: app "a1" and topic "t" give "a1,,t".
            msg.put("cnt", appId + "," + "," + topic);
            args.put(msg);

            socketIOClient.emit(Event.APUSH_UP_MSG, args, null);
        } else {
            throw new RuntimeException("please subscribe first");
        }
    }

    private void connect() {
        // Failures are logged rather than thrown, so getInstance still returns the client.
        try {
            if (TextUtils.isEmpty(queryStr)) {
                throw new IllegalArgumentException("Token can not be empty!");
            }

            if (TextUtils.isEmpty(serverAddress)) {
                throw new IllegalArgumentException("Server address can not be empty!");
            }

            // With a Context the socket is created from the connectivity receiver; without one it
            // is created directly.
            if (androidContext != null) {
                regiesterNetworkEvent();
            } else {
                creatSocketIOClient();
            }
        } catch (Exception ex) {
            Log.e(APUSH_TAG, "connect fail", ex);
        }
    }

    /**
     * Being synchronized, together with the flag, keeps the receiver and reconnect() from starting
     * two initial connects.
     */
    private synchronized void creatSocketIOClient() throws InterruptedException, ExecutionException {
        if (!socketIOClientCreated) {
            String queryString = queryStr;
            SocketIORequest request = new SocketIORequest(serverAddress, null, queryString, APUSH_CONTEXT,
                    heartbeatTimeout, heartbeatInterval);

            SocketIOClient.connect(AsyncHttpClient.getDefaultInstance(), request, connectCallback);
            socketIOClientCreated = true;
        }
    }

    protected void disconnect() {
        if (socketIOClient != null) {
            socketIOClient.disconnect();
        }
    }

    protected void reconnect() {
        try {
            // Makes the same choice as the connectivity receiver: create the first client, or ask
            // the existing one to reconnect.
            if (socketIOClient == null) {
                creatSocketIOClient();
            } else {
                socketIOClient.reconnect();
            }
        } catch (Exception ex) {
            Log.e(APUSH_TAG, "reconnect fail", ex);
        }
    }

    private void regiesterNetworkEvent() {
        IntentFilter mIntenFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // Each connectivity change either connects or disconnects, depending on
                    // checkNet.
                    if (checkNet()) {
                        if (socketIOClient == null) {
                            creatSocketIOClient();
                        } else {
                            socketIOClient.reconnect();
                        }
                    } else {
                        disconnect();
                    }
                } catch (Exception ex) {
                    Log.e(APUSH_TAG, "onReceive fail", ex);
                }
            }
        };
        androidContext.registerReceiver(mReceiver, mIntenFilter);
    }

    // Without a context the network state is unknown and treated as available.
    private boolean checkNet() {
        try {
            if (androidContext != null) {
                ConnectivityManager connectivity = (ConnectivityManager) androidContext
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivity != null) {
                    NetworkInfo info = connectivity.getActiveNetworkInfo();
                    // All three conditions must hold. A missing service, a missing network info,
                    // or an exception reports no network.
                    if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Resends every stored subscription except the main app. Keys containing "_t_" go out as
     * subscribeTopicMsg, and the rest as subscribeUserMsg carrying the reconnect flag. An error on
     * one entry is logged, and the loop goes on with the next.
     */
    private void attachMsgHandler(SocketIOClient client, boolean isReconnected) {
        String mainAppId = getMainAppId();
        for (Map.Entry<String, ApushCallbackWrap> one : msgHandlerMap.entrySet()) {
            try {
                String key = one.getKey();

                if (key.contains("_t_")) {
                    JSONArray args = new JSONArray();
                    JSONObject msg = new JSONObject();
                    msg.put("appTopic", key);
                    msg.put("token", one.getValue().getToken());
                    args.put(msg);

                    client.emit(Event.APUSH_SUB_TOPIC_MSG, args, null);
                } else if (!mainAppId.equals(key)) {
                    JSONArray args = new JSONArray();
                    JSONObject msg = new JSONObject();
                    msg.put("app", key);
                    msg.put("token", one.getValue().getToken());
                    msg.put("isReconnected", isReconnected);

                    args.put(msg);

                    client.emit(Event.APUSH_SUB_USER_MSG, args, null);
                }
            } catch (Exception e) {
                printError(e);
            }
        }
    }

    private boolean registerMsgHandler(String msgHandlerName, String token, ApushEventCallback eventCallback) {
        // Always replaces the entry and returns true only when the key had none. Callers use that
        // result to decide whether to contact the server.
        ApushCallbackWrap oldApushCallbackWrap = msgHandlerMap.get(msgHandlerName);
        msgHandlerMap.put(msgHandlerName, new ApushCallbackWrap(token, eventCallback));
        return (oldApushCallbackWrap == null);
    }

    private String getMainAppId() {
        int pos;
        // Needs at least two commas: "q=x,app1,tok" yields "app1". With fewer commas pos2 is -1,
        // and substring throws StringIndexOutOfBoundsException.
        pos = queryStr.indexOf(',');
        int pos2 = queryStr.indexOf(',', pos + 1);
        return queryStr.substring(pos + 1, pos2);
    }

    private void printError(Exception e) {
        // fillInStackTrace overwrites the exception's trace with the current call stack. The
        // logged class and method therefore come from frame 2 of this call path, not from where
        // the exception was thrown.
        StackTraceElement stack[] = e.fillInStackTrace().getStackTrace();

        StackTraceElement caller = stack[2];

        Log.w(APUSH_TAG, caller.getClassName() + "." + caller.getMethodName() + "(): " + e.getMessage());
    }
}
