/*
 * Reads what the server side keeps for a user: a named list, a named object, or the "diary" list,
 * each looked up by user id with an empty nick. until polls a condition while answers arrive from
 * io threads.
 */
package com.taobao.xlab.yzk17.server;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** For the diary tests: what the server stand-in keeps, and waiting for answers off the main thread. */
public class DiaryTests {
    public static JSONArray diary(String userId) {
        return list(userId, "diary");
    }

    public static JSONObject obj(String userId, String name) {
        return new Store(userId, "").obj(name);
    }

    public static JSONArray list(String userId, String name) {
        return new Store(userId, "").list(name);
    }

    /** Idles the main looper until the condition holds (the presenters answer on an io thread). */
    public static void until(Callable<Boolean> condition) throws Exception {
        // The budget is 10 s. Each pass settles the gateway first and then checks the condition.
        // If time runs out, an AssertionError is thrown rather than the method returning quietly.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ServerTests.settle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
