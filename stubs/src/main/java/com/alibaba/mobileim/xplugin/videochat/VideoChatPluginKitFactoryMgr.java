// Stand-in for the IM SDK's video chat plugin lookup: the app ships without the plugin.
package com.alibaba.mobileim.xplugin.videochat;

import com.alibaba.mobileim.xplugin.videochat.interfacex.IXVideoChatPluginKitFactory;

public class VideoChatPluginKitFactoryMgr {
    private static final VideoChatPluginKitFactoryMgr sInstance = new VideoChatPluginKitFactoryMgr();

    public static VideoChatPluginKitFactoryMgr getInstance() {
        return sInstance;
    }

    public IXVideoChatPluginKitFactory getPluginFactory() {
        return null;
    }

    public String getPluginNotFoundHint() {
        return "the IM video chat plugin is not in this app";
    }
}
