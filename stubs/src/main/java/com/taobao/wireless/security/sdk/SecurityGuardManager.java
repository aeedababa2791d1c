// Stand-in for the security guard SDK (com.taobao.wireless.security.sdk): hands out the security components.
// No native security image is read: app keys come from the app's string array "security_app_keys";
// the dynamic data store keeps values in the app's private preferences.
package com.taobao.wireless.security.sdk;

import android.content.Context;

import com.taobao.wireless.security.sdk.dynamicdatastore.IDynamicDataStoreComponent;
import com.taobao.wireless.security.sdk.initialize.IInitializeComponent;
import com.taobao.wireless.security.sdk.rootdetect.IRootDetectComponent;
import com.taobao.wireless.security.sdk.securitybody.ISecurityBodyComponent;
import com.taobao.wireless.security.sdk.simulatordetect.ISimulatorDetectComponent;
import com.taobao.wireless.security.sdk.staticdatastore.IStaticDataStoreComponent;

public class SecurityGuardManager {
    private static SecurityGuardManager sInstance;
    private final Context context;

    private SecurityGuardManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SecurityGuardManager getInstance(Context context) {
        if (sInstance == null && context != null) {
            sInstance = new SecurityGuardManager(context);
        }
        return sInstance;
    }

    public static IInitializeComponent getInitializer() {
        return new IInitializeComponent() {
            @Override
            public int initialize(Context context) {
                return getInstance(context) != null ? 0 : -1;
            }
        };
    }

    public IStaticDataStoreComponent getStaticDataStoreComp() {
        return new IStaticDataStoreComponent() {
            @Override
            public String getAppKeyByIndex(int index) {
                int id = context.getResources().getIdentifier("security_app_keys", "array", context.getPackageName());
                String[] keys = id == 0 ? new String[0] : context.getResources().getStringArray(id);
                return index >= 0 && index < keys.length ? keys[index] : null;
            }

            @Override
            public String getExtraData(String key) {
                int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
                return id == 0 ? null : context.getString(id);
            }
        };
    }

    public IRootDetectComponent getRootDetectComp() {
        return new IRootDetectComponent() {
            @Override
            public boolean isRoot() {
                return new java.io.File("/system/xbin/su").exists() || new java.io.File("/system/bin/su").exists();
            }
        };
    }

    public ISimulatorDetectComponent getSimulatorDetectComp() {
        return new ISimulatorDetectComponent() {
            @Override
            public boolean isSimulator() {
                return android.os.Build.FINGERPRINT.startsWith("generic") || android.os.Build.FINGERPRINT.contains("robolectric");
            }
        };
    }

    public ISecurityBodyComponent getSecurityBodyComp() {
        return new ISecurityBodyComponent() {
            @Override
            public String getSecurityBodyData(String timestamp, String appKey) {
                // Only the Base64 of appKey, "&" and timestamp, with no signature or device data,
                // unlike the security guard SDK, whose body data is produced and signed by its
                // native code.
                return android.util.Base64.encodeToString((appKey + "&" + timestamp).getBytes(), android.util.Base64.NO_WRAP);
            }
        };
    }

    public IDynamicDataStoreComponent getDynamicDataStoreComp() {
        return new IDynamicDataStoreComponent() {
            private android.content.SharedPreferences prefs() {
                return context.getSharedPreferences("security_guard_dynamic_store", Context.MODE_PRIVATE);
            }

            @Override
            public String getStringDDpEx(String key, int flag) {
                return prefs().getString(key, null);
            }

            @Override
            public boolean putStringDDpEx(String key, String value, int flag) {
                // The flag is ignored and the value goes as plain text into the app's private
                // preferences file, unlike the security guard SDK's store, which keeps its values
                // encrypted.
                return prefs().edit().putString(key, value).commit();
            }

            @Override
            public void removeStringDDpEx(String key, int flag) {
                prefs().edit().remove(key).commit();
            }
        };
    }
}
