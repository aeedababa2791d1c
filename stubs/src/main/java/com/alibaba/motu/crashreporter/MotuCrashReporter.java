// Stand-in for the crash reporter SDK (com.alibaba.motu.crashreporter): accepts the setup and drops it;
// crashes are left to the platform's own handler (nothing is reported).
package com.alibaba.motu.crashreporter;

import android.content.Context;

public class MotuCrashReporter {
    private static final MotuCrashReporter INSTANCE = new MotuCrashReporter();

    public static MotuCrashReporter getInstance() {
        return INSTANCE;
    }

    /**
     * Returns true but installs no crash handler, unlike the real reporter.
     */
    public boolean enable(Context context, String appId, String appKey, String appVersion, String channel,
                          String userNick, ReporterConfigure configure) {
        return true;
    }

    public void setUserNick(String userNick) {
    }

    public void setCrashCaughtListener(IUTCrashCaughtListener listener) {
    }
}
