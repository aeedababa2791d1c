/*
 * Builds session id strings from a device id loaded by reflection, a random number, a start time
 * and a counter. asyncInit must run first: it fills the shared static fields once, on a background
 * thread. sessionId then joins them under the class lock; until those fields are set, the call
 * fails inside its try and returns null.
 */
package com.alibaba.sdk.android.media.ut;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.media.utils.StringUtils;

import java.lang.reflect.Method;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

class UTSessionID {

    static final String HTTP_SESSION_ID = "X-Media-Session-Id";

    public static final String TAG = "UTSessionID";

    private static final char separator = '-';
    private static String utDeviceId;
    private static long appStartTime;
    private static Random rand;
    private static volatile long sequence = 0;
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    // Loads the UTDID once, on a background thread.
    static void asyncInit(final Context context) {
        // Only the first call starts the thread; later calls do nothing, even if that first load
        // failed.
        if (initialized.compareAndSet(false, true)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // If this class or method is absent, the catch logs it and rand and
                        // appStartTime stay unset.
                        Class<?> UTDevice = Class.forName("com.ut.device.UTDevice");
                        Method getUtdid = UTDevice.getMethod("getUtdid", Context.class);
                        utDeviceId = (String) getUtdid.invoke(null, context);
                        if (StringUtils.isBlank(utDeviceId)) {
                            utDeviceId = StringUtils.getUUID();
                        }
                        rand = new Random();
                        appStartTime = System.currentTimeMillis();
                    } catch (Throwable t) {
                        if (UTAgent.enableLog) {
                            Log.i(TAG, "UTDevice get UTDID exception." + t.toString());
                        }
                    }
                }
            }).start();
        }
    }

    static synchronized String sessionId() {
        String result = null;
        try {
            sequence++;
            // The random number and the start time have no separator between them: id "abc",
            // random 42, start 1000 and sequence 1 give "abc-421000-1".
            result = utDeviceId + separator + rand.nextInt(Integer.MAX_VALUE) + appStartTime
                    + separator + sequence;
        } catch (Throwable t) {
            if (UTAgent.enableLog) {
                Log.i(TAG, "Get sessionId exception." + t.toString());
            }
        }
        return result;
    }
}
