// Stand-in for the IM SDK's advice factory: makes the class bound to a point, through its
// (Pointcut) constructor; null when the app bound none.
package com.alibaba.mobileim.aop;

public class AdviceObjectInitUtil {
    public static Object initAdvice(PointCutEnum pointcut, Pointcut connect) {
        Class<?> clazz = AdviceBinder.getAdvice(pointcut);
        if (clazz == null) {
            return null;
        }
        try {
            return clazz.getConstructor(Pointcut.class).newInstance(connect != null ? connect : pointcut);
        } catch (Exception e) {
            throw new RuntimeException("advice " + clazz.getName() + " can't be made", e);
        }
    }
}
