/*
 * Lazily creates two shared scheduled executors: a two-thread pool for general work, and a
 * one-thread pool whose tasks run one after another in submission order. The execute helpers catch
 * any Throwable from submission, such as a rejection, and log it instead of passing it to the
 * caller. Threads in both pools are named "Orange:" plus a counter shared by both pools, so names
 * stay unique, e.g. Orange:0, Orange:1.
 */
package com.taobao.orange;

import com.taobao.orange.util.OLog;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class OThreadPoolExecutorFactory {
    private static final String TAG = "OThreadPoolExecutorFactory";
    /**
     * Shared by every TBThreadFactory instance, so numbering continues across both pools.
     */
    private static final AtomicInteger integer = new AtomicInteger();

    static class TBThreadFactory implements ThreadFactory {

        public TBThreadFactory() {
        }

        public Thread newThread(Runnable r) {
            int index = integer.getAndIncrement();
            Thread thread = new Thread(r, "Orange:" + index);
            thread.setPriority(Thread.NORM_PRIORITY);
            return thread;
        }
    }

    /**
     * volatile is needed for the double-checked locking below; without it another thread could see
     * a non-null but not fully constructed executor.
     */
    private static volatile ScheduledThreadPoolExecutor scheduleThreadPoolExecutor;
    private static volatile ScheduledThreadPoolExecutor singleThreadPoolExecutor;

    public static ScheduledThreadPoolExecutor getScheduledExecutor() {
        if (scheduleThreadPoolExecutor == null) {
            synchronized (OThreadPoolExecutorFactory.class) {
                if (scheduleThreadPoolExecutor == null) {
                    scheduleThreadPoolExecutor = new ScheduledThreadPoolExecutor(2, new TBThreadFactory());
                }
            }
        }
        return scheduleThreadPoolExecutor;
    }

    public static ScheduledThreadPoolExecutor getSingleExecutor() {
        if (singleThreadPoolExecutor == null) {
            synchronized (OThreadPoolExecutorFactory.class) {
                if (singleThreadPoolExecutor == null) {
                    // Core size 1, so tasks submitted through executeInSingle never run at the
                    // same time as each other.
                    singleThreadPoolExecutor = new ScheduledThreadPoolExecutor(1, new TBThreadFactory());
                }
            }
        }
        return singleThreadPoolExecutor;
    }

    public static void execute(Runnable command) {
        try {
            getScheduledExecutor().execute(command);
        } catch (Throwable t) {
            OLog.e(TAG, "execute", t);
        }
    }

    public static void executeInSingle(Runnable command) {
        try {
            getSingleExecutor().execute(command);
        } catch (Throwable t) {
            OLog.e(TAG, "executeInSingle", t);
        }
    }
}
