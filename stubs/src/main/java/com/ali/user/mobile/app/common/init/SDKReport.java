// Stand-in for the AliUser SDK's install report (com.ali.user.mobile.app.common.init.SDKReport):
// there is no account service to report to, so nothing is sent.
package com.ali.user.mobile.app.common.init;

public class SDKReport {
    private static final SDKReport instance = new SDKReport();

    public static SDKReport getInstance() {
        return instance;
    }

    public void reportAlipayInfo() {
    }
}
