// Stand-in for the app's push server (apush over socket.io): in-process sessions for the push
// addresses the app names under ".example", which no network resolves. A session subscribes to
// "<app>_t_<topic>"; the server stand-in's handlers push a message to a topic ("yzk" + userId).
package com.taobao.xlab.yzk17.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URI;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class PushServer {
    /** What the server sends down a session: a socket.io event and its arguments. */
    public interface Listener {
        void onEvent(String event, JSONArray args);
    }

    public static class Session {
        private final Listener listener;
        private final Set<String> appTopics = new CopyOnWriteArraySet<>();

        Session(Listener listener) {
            this.listener = listener;
        }

        /** An event the client sends up. */
        public void emit(String event, JSONArray args) throws Exception {
            JSONObject msg = args.getJSONObject(0);
            if ("subscribeTopicMsg".equals(event)) {
                String appTopic = msg.getString("appTopic");
                appTopics.add(appTopic);
                int sep = appTopic.indexOf("_t_");
                send(appTopic.substring(0, sep), appTopic.substring(sep + 3), "subscribed", "");
            } else if ("upMsg".equals(event) && "reqUnReadMsgCount".equals(msg.optString("reqType"))) {
                // Messages are only pushed to connected sessions, so nothing is left unread.
                send(msg.getString("cnt"), "", "reqUnReadMsgCount", "0");
            }
        }

        public void close() {
            SESSIONS.remove(this);
        }

        void send(String app, String topic, String msgType, String arg) throws Exception {
            JSONObject msg = new JSONObject().put("app", app).put("msgType", msgType).put("arg", arg);
            if (!topic.isEmpty()) msg.put("topic", topic);
            listener.onEvent("apushMsg", new JSONArray().put(msg));
        }
    }

    private static final List<Session> SESSIONS = new CopyOnWriteArrayList<>();

    public static boolean serves(String address) {
        String host = URI.create(address).getHost();
        return host != null && host.endsWith(".example");
    }

    /** Opens a session for the query the app got from GetUserInfo ("...,app,...=token"). */
    public static Session connect(String query, Listener listener) {
        if (query == null || query.indexOf('=') < 0 || query.split(",").length < 3) return null;
        Session session = new Session(listener);
        SESSIONS.add(session);
        return session;
    }

    /** Pushes a message to every session subscribed to the topic. */
    static void push(String topic, String msgType, String arg) throws Exception {
        for (Session session : SESSIONS) {
            for (String appTopic : session.appTopics) {
                if (appTopic.endsWith("_t_" + topic)) {
                    session.send(appTopic.substring(0, appTopic.length() - topic.length() - 3), topic, msgType, arg);
                }
            }
        }
    }
}
