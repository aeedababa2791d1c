// Stand-in for the IM SDK's executor interface.
package com.alibaba.wxlib.thread.threadpool;

public interface WXExecutor {
    void execute(Runnable runnable);
}
