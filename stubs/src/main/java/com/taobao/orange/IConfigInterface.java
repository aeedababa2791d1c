// Stand-in for the config SDK (com.taobao.orange): what the config center offers.
package com.taobao.orange;

import android.content.Context;

import com.taobao.orange.aidl.ParcelableConfigListener;

import java.util.Map;

public interface IConfigInterface {
    void init(Context context);

    void registerListener(String[] groupnames, ParcelableConfigListener listener);

    void unregisterListener(String[] groupnames);

    String getConfig(String groupName, String key, String defaultVal);

    Map<String, String> getConfigs(String groupName);

    void enterForeground();

    void enterBackground();
}
