// Stand-in for the Xiaomi push bridge's log (com.alibaba.mipush.utils), passed to android.util.Log.
package com.alibaba.mipush.utils;

import android.util.Log;

public class MiPushLog {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
