// Stand-in for WindVane's JavaScript bridge.
package android.taobao.windvane.jsbridge;

public class WVJsBridge {
    private static final WVJsBridge INSTANCE = new WVJsBridge();

    public static WVJsBridge getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
