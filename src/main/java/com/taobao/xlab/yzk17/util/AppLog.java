/*
 * Thin wrappers over android.util.Log that share one tag, plus helpers for indented JSON and
 * gateway responses.
 */
package com.taobao.xlab.yzk17.util;

import android.util.Log;

import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's log under one tag.
 */
public class AppLog {

    private static final String TAG = "yzk17";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(Throwable e) {
        // Passes the throwable along, so its stack trace is logged too.
        Log.e(TAG, e.getMessage(), e);
    }

    /**
     * Logs a JSON text indented; text that is not a JSON object is logged as it is.
     */
    public static void j(String json) {
        try {
            // toString(2) indents by two spaces; an array or plain text throws and takes the
            // fallback below.
            Log.d(TAG, new JSONObject(json).toString(2));
        } catch (JSONException e) {
            Log.d(TAG, json);
        }
    }

    /**
     * Logs a gateway answer: its return code and data.
     */
    public static void m(MtopResponse response) {
        // Logs the return code and the data object on one debug line.
        Log.d(TAG, response.getRetCode() + " " + response.getDataJsonObject());
    }
}
