// Stand-in for the push channel (TCMS) log: writes to android.util.Log.
package com.alibaba.tcms.utils;

import android.util.Log;

public class PushLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, Throwable e) {
        Log.e(tag, e.toString(), e);
    }
}
