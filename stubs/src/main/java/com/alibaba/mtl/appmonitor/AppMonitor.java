// Stand-in for the app monitor SDK (com.alibaba.mtl.appmonitor): alarms are accepted and dropped.
package com.alibaba.mtl.appmonitor;

public class AppMonitor {
    public static class Alarm {
        public static void commitSuccess(String module, String monitorPoint) {
        }

        public static void commitSuccess(String module, String monitorPoint, String arg) {
        }

        public static void commitFail(String module, String monitorPoint, String errorCode, String errorMsg) {
        }

        public static void commitFail(String module, String monitorPoint, String arg, String errorCode, String errorMsg) {
        }
    }
}
