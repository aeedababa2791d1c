/*
 * Gives tests a gateway session for user 3001 and reads that user's scan and goods data. until
 * idles the main looper while io threads answer.
 */
package com.taobao.xlab.yzk17.server;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import mtopsdk.mtop.intf.Mtop;

import static org.robolectric.Shadows.shadowOf;

/** For tests: signs a user in to the gateway and shows what the scan and goods APIs keep for them. */
public class ScanServerTests {
    static final String USER = "3001";

    public static void signIn() {
        Mtop.instance(RuntimeEnvironment.getApplication()).registerSessionInfo("sid-3001", USER, "scanNick");
    }

    public static JSONArray list(String name) {
        return new Store(USER, "").list(name);
    }

    public static JSONObject obj(String name) {
        return new Store(USER, "").obj(name);
    }

    /** Idles the main looper until the condition holds (answers that come through RxJava's io threads). */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before every pass, so a condition that already holds costs no
        // wait. After 10 s the loop ends without failing.
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Settles afterwards, so any gateway call started by the last answer is finished too.
        ServerTests.settle();
    }
}
