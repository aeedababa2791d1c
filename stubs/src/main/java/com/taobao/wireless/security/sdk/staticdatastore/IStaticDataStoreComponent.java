// Stand-in for the security guard SDK (com.taobao.wireless.security.sdk): static keys of the app.
package com.taobao.wireless.security.sdk.staticdatastore;

public interface IStaticDataStoreComponent {
    String getAppKeyByIndex(int index);

    String getExtraData(String key);
}
