/*
 * Debounces repeated actions per id with a shared static map of last accepted times. check returns
 * true and records the time only when more than time milliseconds have passed; remove forgets ids
 * so their next check passes.
 */
package com.taobao.xlab.yzk17.mvp.util;

import java.util.HashMap;
import java.util.Map;

public class AntiClickUtil {
    static Map<Integer, Long> clickTimeMap = new HashMap<>();

    public static boolean check(Integer id, int time) {
        long current = System.currentTimeMillis();
        Long lastClick = clickTimeMap.get(id);
        if (lastClick == null || (current - lastClick) > time) {
            clickTimeMap.put(id, current);
            return true;
        } else {
            return false;
        }
    }

    public static void remove(Integer... ids) {
        for (Integer id : ids)
            clickTimeMap.remove(id);
    }
}
