// Stand-in for the login4android SDK's login-in-progress flag (com.taobao.login4android.constants.LoginStatus).
package com.taobao.login4android.constants;

import android.content.Context;

public class LoginStatus {
    private static volatile boolean isLogining;
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static boolean isLogining() {
        return isLogining;
    }

    public static void setLogining(boolean logining) {
        isLogining = logining;
    }

    public static void resetLoginFlag() {
        isLogining = false;
    }
}
