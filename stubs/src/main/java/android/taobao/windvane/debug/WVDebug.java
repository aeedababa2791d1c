// Stand-in for WindVane's debug tools (none on this host).
package android.taobao.windvane.debug;

public class WVDebug {
    public static void init() {
    }
}
