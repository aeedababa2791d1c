// Stand-in for the login4android SDK's log adapter (com.taobao.login4android.log.LoginTLogAdapter): writes to logcat.
package com.taobao.login4android.log;

import android.util.Log;

public class LoginTLogAdapter {
    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
