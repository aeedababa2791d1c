// Stand-in for the push channel's server clock: there is no push server, so the device clock.
package com.alibaba.tcms.utils;

public class TcmsTimeUtils {
    public static long getServerTimeInSec() {
        return System.currentTimeMillis() / 1000;
    }
}
