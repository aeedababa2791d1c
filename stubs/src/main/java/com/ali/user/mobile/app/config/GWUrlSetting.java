// Stand-in for the AliUser SDK's gateway addresses (com.ali.user.mobile.app.config.GWUrlSetting).
package com.ali.user.mobile.app.config;

public class GWUrlSetting {
    public static String getAlipayGW() {
        return "https://mobilegw.alipay.example/mgw.htm";
    }
}
