// Stand-in for the WindVane hybrid web container SDK: its web views are android.webkit.WebViews,
// which need no set-up.
package android.taobao.windvane;

import android.content.Context;
import android.taobao.windvane.config.EnvEnum;
import android.taobao.windvane.config.WVAppParams;

public class WindVaneSDK {
    public static void openLog(boolean open) {
    }

    public static void setEnvMode(EnvEnum mode) {
    }

    public static void init(Context context, WVAppParams appParams) {
    }
}
