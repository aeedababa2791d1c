// Stand-in for WindVane's built-in JavaScript APIs.
package android.taobao.windvane.jsbridge.api;

public class WVAPI {
    public static void setup() {
    }
}
