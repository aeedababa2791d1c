// Stand-in for the analytics SDK utilities (com.alibaba.analytics.utils): its log, passed to android.util.Log.
package com.alibaba.analytics.utils;

import android.util.Log;

public class Logger {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
