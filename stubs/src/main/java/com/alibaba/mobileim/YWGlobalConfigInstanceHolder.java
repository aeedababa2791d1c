// Stand-in for the IM SDK's holder of the global configuration advice YWAPI makes once.
package com.alibaba.mobileim;

import com.alibaba.mobileim.aop.custom.YWSDKGlobalConfig;

class YWGlobalConfigInstanceHolder {
    static YWSDKGlobalConfig instance;
}
