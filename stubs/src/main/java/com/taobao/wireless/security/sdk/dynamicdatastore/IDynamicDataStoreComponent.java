// Stand-in for the security guard SDK's encrypted key-value store (com.taobao.wireless.security.sdk.dynamicdatastore.IDynamicDataStoreComponent).
package com.taobao.wireless.security.sdk.dynamicdatastore;

public interface IDynamicDataStoreComponent {
    String getStringDDpEx(String key, int flag);

    boolean putStringDDpEx(String key, String value, int flag);

    void removeStringDDpEx(String key, int flag);
}
