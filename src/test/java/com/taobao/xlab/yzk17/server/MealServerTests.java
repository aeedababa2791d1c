package com.taobao.xlab.yzk17.server;

import org.json.JSONArray;
import org.json.JSONObject;

/** For tests: what the meal APIs of the server stand-in keep for a user. */
public class MealServerTests {
    public static JSONArray list(String userId, String name) {
        return new Store(userId, "").list(name);
    }

    public static JSONObject obj(String userId, String name) {
        return new Store(userId, "").obj(name);
    }
}
