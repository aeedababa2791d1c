// Stand-in for the open SDK's application context: the Android application and the services
// registered under a class and filter.
package com.alibaba.sdk.android.app;

import android.app.Application;

import java.util.Map;

public interface AppContext {
    Application getAndroidContext();

    Object getService(Class<?> type, Map<String, String> filter);
}
