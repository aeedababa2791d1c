// Stand-in for the tlog SDK (com.taobao.tao.log): start-up of the log; logs are accepted and dropped.
package com.taobao.tao.log;

import android.content.Context;

public class TLogInitializer {
    public static void setEnvironment(IEnvironment environment) {
    }

    public static void setTLogController(TLogController controller) {
    }

    public static void init(Context context, String namePrefix, String appName) {
    }
}
