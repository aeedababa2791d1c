/*
 * Keeps a static map from action string to InitFlow; execute and getStatus delegate to the flow
 * registered for that action, so registration must come first, and execute ignores unregistered
 * actions.
 */
package com.alibaba.android.initscheduler;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class InitScheduler {
    private static HashMap<String, InitFlow> flowMap = new HashMap<String, InitFlow>();

    public static void registerInitFlow(String action, InitFlow flow) {
        if (!TextUtils.isEmpty(action) && flow != null) {
            flowMap.put(action, flow);
        }
    }

    /**
     * Later registrations replace earlier flows for the same action, and this overload does not
     * skip empty keys.
     */
    public static void registerInitFlow(Map<String, InitFlow> flowMapNew) {
        if (flowMapNew != null) {
            flowMap.putAll(flowMapNew);
        }
    }

    public static InitStatus getStatus(String action) {
        InitFlow flow = flowMap.get(action);
        if (flow != null) {
            return flow.getStatus(action);
        } else {
            // Unregistered actions report NONE, while a registered flow reports UNSTART until it
            // runs.
            return InitStatus.NONE;
        }
    }

    public static void execute(String action) {
        if (action == null) { // empty string("") is valid
            return;
        }
        InitFlow flow = flowMap.get(action);
        if (flow != null) {
            flow.execute(action);
        }
    }
}
