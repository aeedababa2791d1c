// Stand-in for the vendor's common service library (com.alibaba.android.common): thread pool service interface.
package com.alibaba.android.common;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public interface IThreadPool {
    <T> Future<T> submit(Callable<T> task, int priority);

    Future<?> submit(Runnable task, int priority);

    void shutdown();
}
