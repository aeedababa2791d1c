// Stand-in for the tlog SDK (com.taobao.tao.log): the app's identity given to the log.
package com.taobao.tao.log;

import android.content.Context;

public interface IEnvironment {
    String getUtdid(Context context);

    String getAppkey(Context context);

    String getTTID(Context context);

    String getAppVersion(Context context);
}
