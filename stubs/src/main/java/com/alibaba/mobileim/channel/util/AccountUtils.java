// Stand-in for the IM SDK's account id helper. A long user id is the appKey prefix
// (AccountInfoTools.getPrefix) followed by the short user id.
package com.alibaba.mobileim.channel.util;

public class AccountUtils {
    public static String getShortUserID(String longUserId) {
        if (longUserId == null) {
            return null;
        }
        int i = longUserId.indexOf('#');
        return longUserId.startsWith("im") && i >= 0 ? longUserId.substring(i + 1) : longUserId;
    }
}
