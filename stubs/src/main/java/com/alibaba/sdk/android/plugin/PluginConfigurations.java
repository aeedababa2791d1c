// Stand-in for the open SDK's plugin configuration values.
package com.alibaba.sdk.android.plugin;

public interface PluginConfigurations {
    boolean getBooleanValue(String key, boolean defaultValue);
}
