// Stand-in for the login4android SDK's login-in-progress flag (com.taobao.login4android.constants.LoginStatus).
// A login is in progress from the opening of the login screen until its sign-in succeeds, fails or
// is cancelled; while it is, no second login screen is opened.
package com.taobao.login4android.constants;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public class LoginStatus {
    private static final AtomicBoolean isLogining = new AtomicBoolean(false);

    public static void init(Context context) {
    }

    /** Sets the flag to update if it is expect; says whether it did. */
    public static boolean compareAndSetLogining(boolean expect, boolean update) {
        return isLogining.compareAndSet(expect, update);
    }

    public static void resetLoginFlag() {
        isLogining.set(false);
    }
}
