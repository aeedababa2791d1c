/*
 * Holds the app's push-receive permission name as a string constant.
 */
package com.taobao.xlab.yzk17;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.taobao.xlab.yzk17.permission.MIPUSH_RECEIVE";
    }
}
