// Stand-in for the config SDK's service interface (com.taobao.orange.aidl): wraps the app's listener.
package com.taobao.orange.aidl;

import com.taobao.orange.OrangeConfigListenerV1;

public class OrangeConfigListenerStubV1 implements ParcelableConfigListenerV1 {
    private final OrangeConfigListenerV1 listener;

    public OrangeConfigListenerStubV1(OrangeConfigListenerV1 listener) {
        this.listener = listener;
    }

    @Override
    public void onConfigUpdate(String namespace, boolean fromCache) {
        listener.onConfigUpdate(namespace, fromCache);
    }
}
