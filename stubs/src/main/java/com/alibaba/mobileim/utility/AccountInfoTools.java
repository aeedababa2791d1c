// Stand-in for the IM SDK's account prefix helper: the prefix "im<appKey>#" joins an appKey and a
// short user id into a long user id.
package com.alibaba.mobileim.utility;

public class AccountInfoTools {
    public static String getPrefix(String appKey) {
        return "im" + (appKey == null ? "" : appKey) + "#";
    }

    public static String getAppkeyFromUserId(String longUserId) {
        int i = longUserId == null ? -1 : longUserId.indexOf('#');
        return longUserId != null && longUserId.startsWith("im") && i >= 2 ? longUserId.substring(2, i) : "";
    }
}
