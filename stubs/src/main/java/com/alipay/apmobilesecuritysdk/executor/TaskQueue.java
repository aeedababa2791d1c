// Stand-in for the security SDK's executor (com.alipay.apmobilesecuritysdk.executor): tasks run one after
// another on a TaskQueueDrainer thread.
package com.alipay.apmobilesecuritysdk.executor;

import java.util.LinkedList;

public final class TaskQueue {
    final LinkedList<Runnable> tasks = new LinkedList<Runnable>();
    private boolean draining;

    public synchronized void addTask(Runnable task) {
        tasks.addLast(task);
        if (!draining) {
            draining = true;
            new Thread(new TaskQueueDrainer(this)).start();
        }
    }

    synchronized void drainQueue() {
        draining = false;
        if (!tasks.isEmpty()) {
            draining = true;
            new Thread(new TaskQueueDrainer(this)).start();
        }
    }
}
