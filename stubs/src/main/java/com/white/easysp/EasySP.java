// Stand-in for com.white.easysp.EasySP: a key-value store kept in the app's default
// SharedPreferences.
package com.white.easysp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class EasySP {

    private final SharedPreferences prefs;

    private EasySP(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static EasySP init(Context context) {
        return new EasySP(context);
    }

    public EasySP putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        return this;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }
}
