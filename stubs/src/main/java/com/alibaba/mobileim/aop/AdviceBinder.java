// Stand-in for the IM SDK's advice binder: the app binds its customisation class to a point.
package com.alibaba.mobileim.aop;

import java.util.HashMap;
import java.util.Map;

public class AdviceBinder {
    private static final Map<PointCutEnum, Class<?>> sAdvices = new HashMap<PointCutEnum, Class<?>>();

    public static synchronized void bindAdvice(PointCutEnum pointcut, Class<?> adviceClass) {
        sAdvices.put(pointcut, adviceClass);
    }

    static synchronized Class<?> getAdvice(PointCutEnum pointcut) {
        return sAdvices.get(pointcut);
    }
}
