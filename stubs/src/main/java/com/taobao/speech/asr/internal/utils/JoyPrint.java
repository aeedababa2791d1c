// Stand-in for the speech SDK's logger: hands on to android.util.Log while printing is open.
package com.taobao.speech.asr.internal.utils;

import android.util.Log;

public class JoyPrint {
    private static boolean print;

    public static void openPrint() {
        print = true;
    }

    public static void closePrint() {
        print = false;
    }

    public static void w(String tag, String message) {
        if (print) {
            Log.w(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (print) {
            Log.e(tag, message);
        }
    }
}
