// Stand-in for the IM SDK's constants.
package com.alibaba.mobileim.channel.constant;

public class WXConstant {
    public static class APPID {
        public static final int APPID_OPENIM = 2;
    }
}
