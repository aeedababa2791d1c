// Stand-in for the config SDK's process helper (com.taobao.orange.util).
package com.taobao.orange.util;

import android.content.Context;

import com.alibaba.android.common.util.Util;

public class AndroidUtil {
    public static boolean isMainProcess(Context context) {
        return context != null && context.getPackageName().equals(Util.getProcessName(context));
    }
}
