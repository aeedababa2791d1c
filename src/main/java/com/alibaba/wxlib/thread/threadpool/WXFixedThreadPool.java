package com.alibaba.wxlib.thread.threadpool;

import android.net.TrafficStats;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Fixed-size pool whose threads, including core threads, exit after one idle minute, so an idle
 * pool holds no threads.
 */
public class WXFixedThreadPool implements WXExecutor {
    private static final int KEEP_ALIVE_TIME = 1;//单位：分

    private static final String TAG = "DefaultWxExecutor";

    private ThreadFactory threadFactory;

    private ThreadPoolExecutor executor;//线程池对象

    public ThreadPoolExecutor getThreadPoolExecutor() {
        return executor;
    }

    public WXFixedThreadPool(String threadNamePrefix) {
        this(threadNamePrefix, 1);
    }

    public WXFixedThreadPool(String threadNamePrefix, int nThreads) {
        threadFactory = new MyThreadFactory(threadNamePrefix);
        initExecutor(nThreads);
    }

    private void initExecutor(int nThreads) {
        executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(nThreads, threadFactory);
        executor.setKeepAliveTime(KEEP_ALIVE_TIME, TimeUnit.MINUTES);
        // Without this the keep-alive above would not apply, since a fixed pool's threads are all
        // core threads.
        executor.allowCoreThreadTimeOut(true);//允许核心线程超时退出
    }

    @Override
    public void execute(Runnable runnable) {
        if (runnable != null) {
            executor.execute(runnable);
        }
    }

    private static class MyThreadFactory implements ThreadFactory {
        private int num = 0;

        private String threadNamePrefix;

        MyThreadFactory(String threadNamePrefix) {
            this.threadNamePrefix = threadNamePrefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            // Thread names are the prefix plus a counter starting at 0, e.g. "prefix0", "prefix1";
            // the counter is not synchronized.
            return new Thread(r, threadNamePrefix + (num++)) {
                @Override
                public void run() {//重写run方法，为了给当前线程打上tag
                    try {
                        int TAG = 0x3000000;
                        // Any exception or error from tagging is swallowed so the task still runs.
                        TrafficStats.setThreadStatsTag(TAG);
                    } catch (Exception e) {
                    } catch (Error e) {
                    }
                    super.run();
                }
            };
        }
    }
}
