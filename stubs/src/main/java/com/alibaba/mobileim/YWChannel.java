// Stand-in for the IM SDK's channel base of YWAPI: the application, app id and account adapter.
package com.alibaba.mobileim;

import android.app.Application;

import com.alibaba.wxlib.util.SysUtil;

public class YWChannel {
    private static YWChannelAdapter sOpenAccountAdapter;

    public static Application getApplication() {
        return SysUtil.sApp;
    }

    public static int getAppId() {
        return SysUtil.sAPPID;
    }

    public static boolean isDebug() {
        return SysUtil.isDebug();
    }

    protected static void prepareImpl(Application app, int appId, String domain, String appKey, String ttid) {
        SysUtil.sTTID = ttid;
    }

    public static void setOpenAccountAdapter(YWChannelAdapter adapter) {
        sOpenAccountAdapter = adapter;
    }
}
