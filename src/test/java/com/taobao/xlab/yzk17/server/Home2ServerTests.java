/*
 * Gives tests a gateway session for user 4001 with the nick "homeNick", plus reads of what the
 * home, channel and settings handlers store: one user's object, the signed-in user's object, or
 * the channel posts shared by all users.
 */
package com.taobao.xlab.yzk17.server;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import mtopsdk.mtop.intf.Mtop;

/** For tests: signs a user in to the gateway and shows what the home, channel and settings APIs keep. */
public class Home2ServerTests {
    public static final String USER = "4001";

    public static void signIn() {
        Mtop.instance(RuntimeEnvironment.getApplication()).registerSessionInfo("sid-4001", USER, "homeNick");
    }

    /** Everyone's channel posts. */
    public static org.json.JSONArray channelPosts() {
        // The channel posts are kept under Home2Handlers.ALL rather than under any one user, so
        // the Store's own user id is left empty here.
        return new Store("", "").listOf(Home2Handlers.ALL, "posts");
    }

    /** A user's object of this name. */
    public static JSONObject objOf(String userId, String name) {
        return new Store(userId, "").obj(name);
    }

    public static JSONObject obj(String name) {
        return new Store(USER, "").obj(name);
    }
}
