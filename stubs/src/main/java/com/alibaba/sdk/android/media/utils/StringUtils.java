// Stand-in for the media SDK's string helpers.
package com.alibaba.sdk.android.media.utils;

import java.util.UUID;

public class StringUtils {
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
