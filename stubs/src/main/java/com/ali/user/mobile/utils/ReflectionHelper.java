// Stand-in for the AliUser SDK's reflection helper (com.ali.user.mobile.utils.ReflectionHelper).
package com.ali.user.mobile.utils;

import java.lang.reflect.Method;

public class ReflectionHelper {
    public static Object invokeMethod(Object target, Method method) throws Exception {
        method.setAccessible(true);
        return method.invoke(target);
    }
}
