// Stand-in for the IM SDK's log helper: writes to android.util.Log in debug mode.
package com.alibaba.wxlib.log;

import android.util.Log;

public class LogHelper {
    private static boolean sDebug;

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void d(String tag, String msg) {
        if (sDebug) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (sDebug) {
            Log.i(tag, msg);
        }
    }
}
