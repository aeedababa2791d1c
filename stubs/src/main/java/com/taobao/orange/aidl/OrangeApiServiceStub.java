// Stand-in for the config SDK's service implementation (com.taobao.orange.aidl): hands each call to ConfigCenter.
package com.taobao.orange.aidl;

import android.content.Context;

import com.taobao.orange.ConfigCenter;

import java.util.Map;

public class OrangeApiServiceStub extends IOrangeApiService.Stub {
    private final Context context;

    public OrangeApiServiceStub(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void init() {
        ConfigCenter.getInstance().init(context);
    }

    @Override
    public void addFail(String groupName) {
        ConfigCenter.getInstance().addFail(groupName);
    }

    @Override
    public void registerListener(String[] groupnames, ParcelableConfigListener listener) {
        ConfigCenter.getInstance().registerListener(groupnames, listener);
    }

    @Override
    public void registerListenerV1(String[] groupnames, ParcelableConfigListenerV1 listener) {
        ConfigCenter.getInstance().registerListener(groupnames, listener);
    }

    @Override
    public void unregisterListener(String[] groupnames) {
        ConfigCenter.getInstance().unregisterListener(groupnames);
    }

    @Override
    public String getConfig(String groupName, String key, String defaultValue) {
        return ConfigCenter.getInstance().getConfig(groupName, key, defaultValue);
    }

    @Override
    public Map<String, String> getConfigs(String groupName) {
        return ConfigCenter.getInstance().getConfigs(groupName);
    }

    @Override
    public void enterForeground() {
        ConfigCenter.getInstance().enterForeground();
    }

    @Override
    public void enterBackground() {
        ConfigCenter.getInstance().enterBackground();
    }
}
