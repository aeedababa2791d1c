// Stand-in for the IM SDK's log: writes to android.util.Log at or above the set level.
package com.alibaba.mobileim.channel.util;

import android.util.Log;

public class WxLog {
    private static int sLevel = Log.INFO;

    public static void initLogLevel(int level) {
        sLevel = level;
    }

    public static void d(String tag, String msg) {
        if (sLevel <= Log.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (sLevel <= Log.INFO) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (sLevel <= Log.WARN) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (sLevel <= Log.ERROR) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable e) {
        if (sLevel <= Log.ERROR) {
            Log.e(tag, msg, e);
        }
    }
}
