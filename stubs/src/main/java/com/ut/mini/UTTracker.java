// Stand-in for the user-track analytics SDK (com.ut.mini): the tracker; page and hit calls are accepted and dropped.
package com.ut.mini;

import java.util.Map;

public class UTTracker {
    public void send(Map<String, String> hit) {
    }

    public void setGlobalProperty(String key, String value) {
    }

    public void pageAppear(Object page) {
    }

    public void pageAppear(Object page, String pageName) {
    }

    public void pageAppearDonotSkip(Object page, String pageName) {
    }

    public void pageDisAppear(Object page) {
    }

    public void skipPage(Object page) {
    }
}
