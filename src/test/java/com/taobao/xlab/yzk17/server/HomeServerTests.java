package com.taobao.xlab.yzk17.server;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import mtopsdk.mtop.intf.Mtop;

/** For tests: signs a user in to the gateway and shows what the home and chat APIs keep for them. */
public class HomeServerTests {
    public static final String USER = "3001";

    public static void signIn() {
        Mtop.instance(RuntimeEnvironment.getApplication()).registerSessionInfo("sid-3001", USER, "homeNick");
    }

    public static JSONArray list(String name) {
        return new Store(USER, "homeNick").list(name);
    }

    public static JSONObject obj(String name) {
        return new Store(USER, "homeNick").obj(name);
    }
}
