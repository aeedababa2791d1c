// Stand-in for the open SDK's plugin context.
package com.alibaba.sdk.android.plugin;

public interface PluginContext {
    PluginConfigurations getPluginConfigurations();
}
