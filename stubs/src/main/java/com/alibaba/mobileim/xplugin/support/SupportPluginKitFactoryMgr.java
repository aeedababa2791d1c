// Stand-in for the IM SDK's support plugin lookup: the app ships without the plugin.
package com.alibaba.mobileim.xplugin.support;

import com.alibaba.mobileim.xplugin.support.interfacex.IXSupportPluginKitFactory;

public class SupportPluginKitFactoryMgr {
    private static final SupportPluginKitFactoryMgr sInstance = new SupportPluginKitFactoryMgr();

    public static SupportPluginKitFactoryMgr getInstance() {
        return sInstance;
    }

    public IXSupportPluginKitFactory getPluginFactory() {
        return null;
    }

    public String getPluginNotFoundHint() {
        return "the IM support plugin (conversation list, contacts) is not in this app";
    }
}
