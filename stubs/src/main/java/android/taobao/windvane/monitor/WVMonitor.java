// Stand-in for WindVane's performance monitor (accepts and drops).
package android.taobao.windvane.monitor;

public class WVMonitor {
    public static void init() {
    }
}
