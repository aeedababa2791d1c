// Stand-in for com.andview.refreshview.utils.Utils: string formatting for the header's time text.
package com.andview.refreshview.utils;

import java.util.Locale;

public class Utils {
    public static String format(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }
}
