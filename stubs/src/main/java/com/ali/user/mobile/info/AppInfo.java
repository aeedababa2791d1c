// Stand-in for the AliUser SDK's device identity (com.ali.user.mobile.info.AppInfo):
// no security SDK here issues device tokens.
package com.ali.user.mobile.info;

public class AppInfo {
    private static final AppInfo instance = new AppInfo();

    public static AppInfo getInstance() {
        return instance;
    }

    public String getApdid() {
        return null;
    }

    public String getUmidToken() {
        return null;
    }
}
