// Stand-in for the AliUser SDK's string helpers (com.ali.user.mobile.utils.StringUtil).
package com.ali.user.mobile.utils;

import android.text.TextUtils;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean equals(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
