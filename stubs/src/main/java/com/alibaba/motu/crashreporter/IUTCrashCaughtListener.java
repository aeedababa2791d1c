// Stand-in for the crash reporter SDK (com.alibaba.motu.crashreporter): extra data added to a crash report.
package com.alibaba.motu.crashreporter;

import java.util.Map;

public interface IUTCrashCaughtListener {
    Map<String, Object> onCrashCaught(Thread thread, Throwable ex);
}
