// Part of the stand-in of the app's server: what the app writes, kept for the process and keyed
// by the signed-in user (no user: ""), so that later reads return it. Tests call Store.reset().
package com.taobao.xlab.yzk17.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private static final Map<String, Map<String, Object>> USERS = new HashMap<>();
    private static long lastId;

    private final String userId;
    private final String nick;

    Store(String userId, String nick) {
        this.userId = userId == null ? "" : userId;
        this.nick = nick == null ? "" : nick;
    }

    public static synchronized void reset() {
        USERS.clear();
        lastId = 0;
    }

    public String userId() {
        return userId;
    }

    public String nick() {
        return nick;
    }

    /** The caller's object of this name (e.g. "profile"), made empty on first use. */
    public JSONObject obj(String name) {
        return (JSONObject) of(userId, name, false);
    }

    /** The caller's list of this name (e.g. "dialogs"), made empty on first use. */
    public JSONArray list(String name) {
        return (JSONArray) of(userId, name, true);
    }

    /** Another user's object, for APIs that read or write someone else's data (friends). */
    public JSONObject objOf(String otherUserId, String name) {
        return (JSONObject) of(otherUserId, name, false);
    }

    /** Another user's list, for APIs that read someone else's entries (a friend's diary). */
    public JSONArray listOf(String otherUserId, String name) {
        return (JSONArray) of(otherUserId, name, true);
    }

    /** The users the store holds anything of (the no-user "" and pseudo users included). */
    public static synchronized List<String> userIds() {
        return new ArrayList<>(USERS.keySet());
    }

    /** A new id, unique in the process. */
    public long nextId() {
        synchronized (Store.class) {
            return ++lastId;
        }
    }

    private static synchronized Object of(String user, String name, boolean list) {
        Map<String, Object> data = USERS.get(user);
        if (data == null) {
            data = new HashMap<>();
            USERS.put(user, data);
        }
        Object value = data.get(name);
        if (value == null) {
            value = list ? new JSONArray() : new JSONObject();
            data.put(name, value);
        }
        return value;
    }
}
