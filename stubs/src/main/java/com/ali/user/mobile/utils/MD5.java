// Stand-in for the AliUser SDK's digest helper (com.ali.user.mobile.utils.MD5): hex MD5 of a string.
package com.ali.user.mobile.utils;

import java.security.MessageDigest;

public class MD5 {
    public static String getMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
