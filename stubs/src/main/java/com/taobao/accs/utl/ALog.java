// Stand-in for the ACCS push channel SDK (com.taobao.accs.utl): its log, passed to android.util.Log.
package com.taobao.accs.utl;

import android.util.Log;

public class ALog {
    private static boolean sUseTlog;

    public static void setUseTlog(boolean useTlog) {
        sUseTlog = useTlog;
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
