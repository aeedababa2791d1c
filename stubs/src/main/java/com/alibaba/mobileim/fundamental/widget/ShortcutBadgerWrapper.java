// Stand-in for the IM SDK's launcher badge: a device feature; the stand-in keeps the count.
package com.alibaba.mobileim.fundamental.widget;

import android.content.Context;

public class ShortcutBadgerWrapper {
    private static int sCount;

    public static void applyCount(Context context, int count) {
        sCount = count;
    }
}
