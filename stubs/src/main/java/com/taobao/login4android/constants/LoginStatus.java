// Stand-in for the login4android SDK's login-in-progress flag (com.taobao.login4android.constants.LoginStatus).
// The local sign-in finishes at once, so there is no in-progress state to track or reset.
package com.taobao.login4android.constants;

import android.content.Context;

public class LoginStatus {

    public static void init(Context context) {
    }

    public static void resetLoginFlag() {
    }
}
