// Stand-in for the IM SDK's channel entry: the application and the app id the SDK was started with.
package com.alibaba.mobileim.channel;

import android.app.Application;

import com.alibaba.wxlib.util.SysUtil;

public class IMChannel {
    public static boolean DEBUG;

    public static Application getApplication() {
        return SysUtil.sApp;
    }

    public static int getAppId() {
        return SysUtil.sAPPID;
    }
}
