// Stand-in for the IM SDK's group plugin factory.
package com.alibaba.mobileim.xplugin.tribe.interfacex;

public interface IXTribePluginKitFactory {
    IXTribeKit createTribeKit();
}
