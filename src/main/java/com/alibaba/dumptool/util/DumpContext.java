/*
 * Static holder for the application context, set by DumpToolService on creation.
 */
package com.alibaba.dumptool.util;

import android.content.Context;

public class DumpContext {
    public static Context context;
    private static Boolean rootAvailable = null;
}
