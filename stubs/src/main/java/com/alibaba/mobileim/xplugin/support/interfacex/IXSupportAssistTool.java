// Stand-in for the IM SDK's assist tool plugin interface.
package com.alibaba.mobileim.xplugin.support.interfacex;

public interface IXSupportAssistTool {
}
