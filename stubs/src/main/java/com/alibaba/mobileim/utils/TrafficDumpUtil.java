// Stand-in for the IM SDK's traffic statistics: nothing is measured.
package com.alibaba.mobileim.utils;

public class TrafficDumpUtil {
    private static final TrafficDumpUtil sInstance = new TrafficDumpUtil();

    public static TrafficDumpUtil getInstance() {
        return sInstance;
    }

    public void startStatistics() {
    }
}
