// Stand-in for the IM SDK's action link registry: the parser bound to each action name.
package com.alibaba.mobileim.gingko.plugin.action;

import java.util.HashMap;
import java.util.Map;

public class ActionRuleManager {
    private static final ActionRuleManager sInstance = new ActionRuleManager();
    private final Map<String, Object> mParsers = new HashMap<String, Object>();

    public static ActionRuleManager getInstance() {
        return sInstance;
    }

    public synchronized void bindActionParser(String action, Object parser) {
        mParsers.put(action, parser);
    }
}
