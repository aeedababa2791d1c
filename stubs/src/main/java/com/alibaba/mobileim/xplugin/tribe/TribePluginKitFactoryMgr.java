// Stand-in for the IM SDK's group plugin lookup: the app ships without the plugin.
package com.alibaba.mobileim.xplugin.tribe;

import com.alibaba.mobileim.xplugin.tribe.interfacex.IXTribePluginKitFactory;

public class TribePluginKitFactoryMgr {
    private static final TribePluginKitFactoryMgr sInstance = new TribePluginKitFactoryMgr();

    public static TribePluginKitFactoryMgr getInstance() {
        return sInstance;
    }

    public IXTribePluginKitFactory getPluginFactory() {
        return null;
    }

    public String getPluginNotFoundHint() {
        return "the IM group plugin is not in this app";
    }
}
