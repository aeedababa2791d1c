// Stand-in for the IM SDK's store of the last signed-in IM user.
package com.alibaba.mobileim.utility;

public class IMAutoLoginInfoStoreUtil {
    private static volatile String sLoginUserId;

    public static String getLoginUserId() {
        return sLoginUserId;
    }

    public static void setLoginUserId(String userId) {
        sLoginUserId = userId;
    }
}
