// Stand-in for the networking library's request queue: runs the requests on a few background
// threads through the given HTTP stack.
package com.alibaba.android.volley;

import com.alibaba.android.volley.toolbox.HttpStack;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class RequestQueue {
    private final HttpStack stack;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    public RequestQueue(HttpStack stack) {
        this.stack = stack;
    }

    public HttpStack getStack() {
        return stack;
    }

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }
}
