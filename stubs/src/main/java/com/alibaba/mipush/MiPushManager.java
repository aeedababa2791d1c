// Stand-in for the Xiaomi push bridge's manager (com.alibaba.mipush): its debug switch.
package com.alibaba.mipush;

public class MiPushManager {
    public static boolean DEBUG = false;
}
