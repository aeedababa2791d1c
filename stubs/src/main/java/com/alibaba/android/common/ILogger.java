// Stand-in for the vendor's common service library (com.alibaba.android.common): logger service interface.
package com.alibaba.android.common;

public interface ILogger {
    void logd(String tag, String message);

    void logi(String tag, String message);

    void logw(String tag, String message);

    void loge(String tag, String message);

    void loge(String tag, String message, Exception e);
}
