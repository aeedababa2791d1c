// Stand-in for the IM SDK's video chat plugin factory.
package com.alibaba.mobileim.xplugin.videochat.interfacex;

public interface IXVideoChatPluginKitFactory {
    IXVideoChatKit createVideoChatKit();
}
