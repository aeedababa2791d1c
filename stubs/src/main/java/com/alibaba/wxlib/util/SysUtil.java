// Stand-in for the IM SDK's base-library process and application helper.
package com.alibaba.wxlib.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class SysUtil {
    public static Application sApp;
    public static int sAPPID;
    public static String sTTID;
    public static String sSignature;
    public static boolean doCheckVersion;
    private static int sShareChannelDomain;

    public static void setApplication(Application app) {
        sApp = app;
    }

    public static Application getApplication() {
        return sApp;
    }

    /** The stand-in has no native libraries to load. */
    public static void loadSO() {
    }

    public static boolean isTCMSServiceProcess(Context context) {
        String name = com.alibaba.mobileim.channel.util.WXUtil.getCurProcessName(context);
        return name != null && name.endsWith(":TcmsService");
    }

    public static boolean isDebug() {
        return sApp != null && (sApp.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void setShareChannelDomain(int domain) {
        sShareChannelDomain = domain;
    }

    public static boolean checkNetAvailable() {
        if (sApp == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) sApp.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void invokeVoidStaticMethodWithException(String className, String method, Class[] types, Object... args) throws Exception {
        Class.forName(className).getMethod(method, types).invoke(null, args);
    }
}
