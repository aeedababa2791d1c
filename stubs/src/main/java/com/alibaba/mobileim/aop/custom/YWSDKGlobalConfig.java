// Stand-in for the IM SDK's global configuration advice.
package com.alibaba.mobileim.aop.custom;

import com.alibaba.mobileim.aop.Pointcut;

public class YWSDKGlobalConfig {
    public YWSDKGlobalConfig(Pointcut pointcut) {
    }

    public boolean enableShortcutBadger() {
        return false;
    }

    /** null: the SDK's own folder. */
    public String getIMCacheDirectory() {
        return null;
    }
}
