/*
 * Waits for the gateway to go quiet, or until a supplied condition holds, by idling the main
 * looper between short sleeps.
 */
package com.taobao.xlab.yzk17.server;

import android.os.Looper;

import mtopsdk.mtop.intf.MtopBuilder;

import static org.robolectric.Shadows.shadowOf;

/** For tests: runs the main looper until every call to the server stand-in has been answered. */
public class ServerTests {
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        // Needs two passes in a row with nothing in flight, because an answer handled during one
        // idle can start a new call. After 10 s it returns without failing.
        while (quiet < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = MtopBuilder.inFlight() == 0 ? quiet + 1 : 0;
            Thread.sleep(5);
        }
    }

    /** Runs the main looper until the condition holds (an answer that comes through RxJava has arrived), at most 2 s. */
    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Checks the condition before each sleep, for at most 400 × 5 ms, about 2 s, and returns
        // silently if it never holds.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
