// Stand-in for the login4android SDK's process helper (com.taobao.login4android.thread.LoginThreadHelper).
package com.taobao.login4android.thread;

import android.app.ActivityManager;
import android.content.Context;

public class LoginThreadHelper {
    public static String getCurProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
