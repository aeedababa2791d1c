/*
 * Adapts the framework thread-pool interface to one cached executor per instance. Both submit
 * forms return that executor's Future, and shutdown stops it from accepting new tasks.
 */
package com.taobao.xlab.yzk17.application.proxy;

import com.alibaba.android.common.IThreadPool;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 线程池代理实现, 优先级参数被忽略, 所有任务都提交到同一个缓存线程池.
 */
public class ThreadPool implements IThreadPool {

    ExecutorService pool;

    public ThreadPool() {
        // A cached pool starts threads on demand and reuses idle ones, with no fixed thread limit.
        pool = Executors.newCachedThreadPool();
    }

    @Override
    public <T> Future<T> submit(Callable<T> task, int priority) {
        return pool.submit(task);
    }

    @Override
    public Future<?> submit(Runnable task, int priority) {
        return pool.submit(task);
    }

    @Override
    public void shutdown() {
        pool.shutdown();
    }
}
