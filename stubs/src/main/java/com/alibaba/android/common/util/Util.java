// Stand-in for the vendor's common service library (com.alibaba.android.common.util): process helpers.
package com.alibaba.android.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class Util {
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
