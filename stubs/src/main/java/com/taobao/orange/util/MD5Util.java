// Stand-in for the config SDK's digest helper (com.taobao.orange.util): lower-case hex MD5 of UTF-8 text.
package com.taobao.orange.util;

import java.math.BigInteger;
import java.security.MessageDigest;

public class MD5Util {
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }
}
