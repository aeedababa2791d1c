// Stand-in for the IM SDK's push channel (TCMS) wrapper: there is no separate push process.
package com.alibaba.mobileim.xplugin.tcms;

public class TcmsOperWrapper {
    private static final TcmsOperWrapper sInstance = new TcmsOperWrapper();
    private boolean mCrashHandlerEnable;

    public static TcmsOperWrapper getInstance() {
        return sInstance;
    }

    public static void doCheck(String ttid) {
    }

    public void setTcmsCrashHandlerEnable(boolean enable) {
        mCrashHandlerEnable = enable;
    }
}
