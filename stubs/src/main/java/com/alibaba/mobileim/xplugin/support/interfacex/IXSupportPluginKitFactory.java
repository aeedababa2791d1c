// Stand-in for the IM SDK's support plugin factory.
package com.alibaba.mobileim.xplugin.support.interfacex;

public interface IXSupportPluginKitFactory {
    IXSupportKit createSupportKit();
}
