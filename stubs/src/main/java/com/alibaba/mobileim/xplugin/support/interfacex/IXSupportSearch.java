// Stand-in for the IM SDK's search plugin interface.
package com.alibaba.mobileim.xplugin.support.interfacex;

public interface IXSupportSearch {
}
