// Stand-in for the tlog SDK (com.taobao.tao.log): log switch and level; logs are accepted and dropped.
package com.taobao.tao.log;

import android.content.Context;

public class TLogController {
    private static final TLogController INSTANCE = new TLogController();

    public static TLogController getInstance() {
        return INSTANCE;
    }

    public void openLog(boolean open) {
    }

    public void setLogLevel(String level) {
    }

    public void init(Context context) {
    }
}
