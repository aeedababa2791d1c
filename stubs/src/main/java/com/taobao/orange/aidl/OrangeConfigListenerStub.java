// Stand-in for the config SDK's service interface (com.taobao.orange.aidl): wraps the app's listener.
package com.taobao.orange.aidl;

import com.taobao.orange.OrangeConfigListener;

public class OrangeConfigListenerStub implements ParcelableConfigListener {
    private final OrangeConfigListener listener;

    public OrangeConfigListenerStub(OrangeConfigListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfigUpdate(String namespace) {
        listener.onConfigUpdate(namespace);
    }
}
