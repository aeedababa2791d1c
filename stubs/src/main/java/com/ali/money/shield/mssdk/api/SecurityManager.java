// Stand-in for the money-shield risk SDK (com.ali.money.shield.mssdk.api.SecurityManager):
// there is no risk scanning here, so its settings are accepted and unused.
package com.ali.money.shield.mssdk.api;

import android.content.Context;

import java.util.Map;

public class SecurityManager {
    private static final SecurityManager instance = new SecurityManager();

    public static SecurityManager getInstance(Context context) {
        return instance;
    }

    public void init(Map<String, Object> settings) {
    }
}
