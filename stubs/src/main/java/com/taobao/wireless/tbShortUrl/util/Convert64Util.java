// Stand-in for the short-URL library's id codec: writes a numeric id in the letters and digits
// the short-URL patterns accept ([0-9a-zA-Z]), and reads it back.
package com.taobao.wireless.tbShortUrl.util;

public class Convert64Util {
    private static final String DIGITS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public static String encode(Long id) {
        long value = id;
        StringBuilder sb = new StringBuilder();
        do {
            sb.append(DIGITS.charAt((int) (value % DIGITS.length())));
            value /= DIGITS.length();
        } while (value > 0);
        return sb.reverse().toString();
    }

    public static long decode(String text) {
        long value = 0;
        for (int i = 0; i < text.length(); i++) {
            value = value * DIGITS.length() + DIGITS.indexOf(text.charAt(i));
        }
        return value;
    }
}
