// Stand-in for the security guard SDK (com.taobao.wireless.security.sdk.SecurityGuardManager):
// its dynamic data store keeps values in the app's private preferences.
package com.taobao.wireless.security.sdk;

import android.content.Context;

import com.taobao.wireless.security.sdk.dynamicdatastore.IDynamicDataStoreComponent;

public class SecurityGuardManager {
    private static SecurityGuardManager instance;
    private final IDynamicDataStoreComponent dynamicDataStore;

    private SecurityGuardManager(final Context context) {
        dynamicDataStore = new IDynamicDataStoreComponent() {
            private android.content.SharedPreferences prefs() {
                return context.getSharedPreferences("security_guard_dynamic_store", Context.MODE_PRIVATE);
            }

            @Override
            public String getStringDDpEx(String key, int flag) {
                return prefs().getString(key, null);
            }

            @Override
            public boolean putStringDDpEx(String key, String value, int flag) {
                return prefs().edit().putString(key, value).commit();
            }

            @Override
            public void removeStringDDpEx(String key, int flag) {
                prefs().edit().remove(key).commit();
            }
        };
    }

    public static synchronized SecurityGuardManager getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new SecurityGuardManager(context.getApplicationContext());
        }
        return instance;
    }

    public IDynamicDataStoreComponent getDynamicDataStoreComp() {
        return dynamicDataStore;
    }
}
