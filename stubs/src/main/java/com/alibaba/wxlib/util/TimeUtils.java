// Stand-in for the IM SDK's base-library time helper: today's bounds in seconds.
package com.alibaba.wxlib.util;

import java.util.Calendar;

public class TimeUtils {
    public static long getCurDay0ClockInSec() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    public static long getCurDay24ClockInSec() {
        return getCurDay0ClockInSec() + 24 * 3600;
    }
}
