// Stand-in for the security JNI wrapper (com.taobao.securityjni): the global app key; this app sets
// none, so callers fall back to the static data store.
package com.taobao.securityjni;

public class GlobalInit {
    private static String sAppKey;

    public static String GetGlobalAppKey() {
        return sAppKey;
    }
}
