// Stand-in for the any-network SDK (com.alibaba.android.anynetwork.core): keeps the network settings the
// app set (none until then) and its named network services.
package com.alibaba.android.anynetwork.core;

import java.util.HashMap;
import java.util.Map;

public class AnyNetworkManager {
    private static ANConfig sConfig;
    private static final AnyNetworkManager GLOBAL = new AnyNetworkManager();
    private final Map<String, Object> services = new HashMap<String, Object>();

    public static void setConfig(ANConfig config) {
        sConfig = config;
    }

    public static ANConfig getConfig() {
        return sConfig;
    }

    public static AnyNetworkManager getGlobalAnyNetwork() {
        return GLOBAL;
    }

    public synchronized void installService(String name, Object service) {
        services.put(name, service);
    }
}
