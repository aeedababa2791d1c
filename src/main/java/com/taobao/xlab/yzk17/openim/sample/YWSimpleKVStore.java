/*
 * Stores the sound and vibration flags for chat notifications in an app-private preferences file,
 * reached through YWChannel's application.
 */
package com.taobao.xlab.yzk17.openim.sample;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.mobileim.YWChannel;

/**
 * The chat notification settings (1 on, 0 off), kept in shared preferences; both start on.
 */
public class YWSimpleKVStore {
    private static final String NAME = "yw_simple_kv";
    private static final String NEED_SOUND = "need_sound";
    private static final String NEED_VIBRATION = "need_vibration";

    private static SharedPreferences prefs() {
        return YWChannel.getApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getNeedSound() {
        // A missing value counts as on (1), and the flag is read fresh on every call.
        return prefs().getInt(NEED_SOUND, 1);
    }

    public static void setNeedSound(int needSound) {
        // apply writes to disk asynchronously, but the next read already sees the new value.
        prefs().edit().putInt(NEED_SOUND, needSound).apply();
    }

    public static int getNeedVibration() {
        return prefs().getInt(NEED_VIBRATION, 1);
    }
}
