// Stand-in for the IM SDK's login bridge of the open SDK: keeps the open SDK's context.
package com.alibaba.mobileim.login;

import com.alibaba.sdk.android.app.AppContext;

public class LoginByIM {
    private static final LoginByIM sInstance = new LoginByIM();
    private AppContext mAppContext;

    public static LoginByIM getInstance() {
        return sInstance;
    }

    public void init(AppContext appContext) {
        mAppContext = appContext;
    }
}
