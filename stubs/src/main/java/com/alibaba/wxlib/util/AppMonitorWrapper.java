// Stand-in for the IM SDK's AppMonitor wrapper: monitoring accepts and drops.
package com.alibaba.wxlib.util;

public class AppMonitorWrapper {
    public static void registerAppMonitorConfig() {
    }
}
