// Stand-in for the IM SDK's thread pool manager: one background executor.
package com.alibaba.wxlib.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WXThreadPoolMgr {
    private static final WXThreadPoolMgr sInstance = new WXThreadPoolMgr();
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public static WXThreadPoolMgr getInstance() {
        return sInstance;
    }

    public void doAsyncRun(Runnable runnable) {
        mExecutor.execute(runnable);
    }

    /** The flag is the SDK's scheduling hint; the one executor here serves both kinds alike. */
    public void doAsyncRun(Runnable runnable, boolean hint) {
        mExecutor.execute(runnable);
    }
}
