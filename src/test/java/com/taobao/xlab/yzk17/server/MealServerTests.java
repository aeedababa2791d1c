/*
 * Gives tests a gateway session for user 2001 and reads that user's meal-related lists and objects
 * from the store.
 */
package com.taobao.xlab.yzk17.server;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import mtopsdk.mtop.intf.Mtop;

/** For tests: signs a user in to the gateway and shows what the meal APIs keep for them. */
public class MealServerTests {
    /**
     * The same id is the session's user and the key for both reads.
     */
    static final String USER = "2001";

    public static void signIn() {
        Mtop.instance(RuntimeEnvironment.getApplication()).registerSessionInfo("sid-2001", USER, "mealNick");
    }

    public static JSONArray list(String name) {
        return new Store(USER, "").list(name);
    }

    public static JSONObject obj(String name) {
        return new Store(USER, "").obj(name);
    }
}
