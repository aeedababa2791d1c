// Stand-in for WindVane's phone identifiers: the platform lets apps read no IMEI/IMSI, so none is answered.
package android.taobao.windvane.util;

import android.content.Context;

public class PhoneInfo {
    public static String getImei(Context context) {
        return "";
    }

    public static String getImsi(Context context) {
        return "";
    }
}
