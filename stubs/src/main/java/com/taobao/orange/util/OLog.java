// Stand-in for the config SDK's log (com.taobao.orange.util): a message and key/value pairs to android.util.Log.
package com.taobao.orange.util;

import android.util.Log;

public class OLog {
    public enum Level {
        V, D, I, W, E
    }

    public static boolean isPrintLog(Level level) {
        return level.ordinal() >= Level.I.ordinal();
    }

    public static void i(String tag, String msg, Object... pairs) {
        Log.i(tag, format(msg, pairs));
    }

    public static void w(String tag, String msg, Object... pairs) {
        Log.w(tag, format(msg, pairs));
    }

    public static void e(String tag, String msg, Object... pairs) {
        Object last = pairs.length > 0 ? pairs[pairs.length - 1] : null;
        Log.e(tag, format(msg, pairs), last instanceof Throwable ? (Throwable) last : null);
    }

    private static String format(String msg, Object... pairs) {
        StringBuilder sb = new StringBuilder(msg == null ? "" : msg);
        for (int i = 0; i < pairs.length; i++) {
            sb.append(i % 2 == 0 ? " " : "=").append(pairs[i]);
        }
        return sb.toString();
    }
}
