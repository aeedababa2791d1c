/*
 * Handles incoming ACCS push payloads: a null payload is only logged, and any other is logged,
 * parsed as JSON and then logged again as an unhandled message.
 */
package com.taobao.xlab.yzk17.application;

import android.content.Context;

import com.alibaba.analytics.utils.Logger;
import com.taobao.xlab.yzk17.application.push.IACCSListener;

import org.json.JSONObject;

public class ACCSListener implements IACCSListener {
    public static final String	TAG					= ACCSListener.class.getSimpleName();
    private              Context context;

    public ACCSListener(Context context) {
        this.context = context;
    }

    @Override
    public void onData(String list, String userId) throws Exception {
        // A null payload is logged and dropped without parsing.
        if (list == null) {
            Logger.e(TAG, "ACCS -----------> 收到空消息list");
        } else {
            Logger.e(TAG, "ACCS -----------> 收到消息:" + list);
            // Malformed JSON throws JSONException here, which leaves through the throws clause
            // before the second log line runs.
            JSONObject jsonObject = new JSONObject(list);
            // Missing keys fall back to the given defaults: -1 for type, 2 for priority, and null
            // for data.
            int type = jsonObject.optInt("type", -1);
            int priority = jsonObject.optInt("priority", 2);
            JSONObject messageBody = jsonObject.optJSONObject("data");

            Logger.w(TAG, "Other MSG!!! " + list);
        }
    }
}
