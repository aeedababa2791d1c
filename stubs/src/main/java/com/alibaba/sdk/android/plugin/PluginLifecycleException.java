// Stand-in for the open SDK's plugin start/stop failure.
package com.alibaba.sdk.android.plugin;

public class PluginLifecycleException extends Exception {
    public PluginLifecycleException(String message) {
        super(message);
    }
}
