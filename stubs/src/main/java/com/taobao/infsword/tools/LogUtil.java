// Stand-in for the SMS checker's logger: hands on to android.util.Log.
package com.taobao.infsword.tools;

import android.util.Log;

public class LogUtil {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
