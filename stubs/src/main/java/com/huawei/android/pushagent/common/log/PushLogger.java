// Stand-in for the Huawei push agent's log (com.huawei.android.pushagent.common.log), passed to android.util.Log.
package com.huawei.android.pushagent.common.log;

import android.util.Log;

public class PushLogger {
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logException(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
