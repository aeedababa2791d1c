// Stand-in for the SMS checker's secure key-value store: keeps values in the app's private preferences.
package com.taobao.infsword.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class KGB {
    public enum EnvModeEnum {ONLINE, PREPARE, TEST}

    public static EnvModeEnum envMode = EnvModeEnum.ONLINE;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("infsword_kgb", Context.MODE_PRIVATE);
    }

    public static String getValue(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putConfig(Context context, String key, String url, String sign) {
        prefs(context).edit().putString(key, url).putString(key + "_sign", sign).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
