// Stand-in for the agoo push SDK (com.taobao.agoo): registers the device for push. No server is reached: the device gets a token of its own,
// kept in preferences, and the registration succeeds.
package com.taobao.agoo;

import android.content.Context;
import android.content.SharedPreferences;

import com.taobao.accs.AccsException;

import java.util.UUID;

public class TaobaoRegister {
    public static void register(Context context, String appKey, String appSecret, String ttid, IRegister callback)
            throws AccsException {
        if (context == null || appKey == null) {
            throw new AccsException("context or appkey null");
        }
        SharedPreferences sp = context.getSharedPreferences("agoo_register", Context.MODE_PRIVATE);
        String token = sp.getString(appKey, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            sp.edit().putString(appKey, token).apply();
        }
        if (callback != null) {
            callback.onSuccess(token);
        }
    }
}
