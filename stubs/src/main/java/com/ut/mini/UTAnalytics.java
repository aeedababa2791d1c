// Stand-in for the user-track analytics SDK (com.ut.mini): accepts the app's setup and hits and drops them (nothing is sent).
package com.ut.mini;

import android.app.Application;
import android.content.Context;

import com.ut.mini.core.sign.IUTRequestAuthentication;

public class UTAnalytics {
    private static final UTAnalytics INSTANCE = new UTAnalytics();
    private final UTTracker tracker = new UTTracker();

    public static UTAnalytics getInstance() {
        return INSTANCE;
    }

    public UTTracker getDefaultTracker() {
        return tracker;
    }

    public void setAppApplicationInstance(Application application) {
    }

    public void setAppApplicationInstance(Application application, IUTApplication utApplication) {
    }

    public void setContext(Context context) {
    }

    public void setRequestAuthentication(IUTRequestAuthentication authentication) {
    }

    public void turnOffCrashHandler() {
    }

    public void turnOnDebug() {
    }
}
