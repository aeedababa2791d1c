// Stand-in for the ACCS push channel SDK (com.taobao.accs.utl): its log, passed to android.util.Log.
package com.taobao.accs.utl;

import android.util.Log;

public class ALog {
    public static void setUseTlog(boolean useTlog) {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
