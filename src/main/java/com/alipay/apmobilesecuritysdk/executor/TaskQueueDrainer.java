package com.alipay.apmobilesecuritysdk.executor;

import android.os.Process;

final class TaskQueueDrainer implements Runnable {
    final TaskQueue owner;

    TaskQueueDrainer(TaskQueue taskQueue) {
        this.owner = taskQueue;
    }

    /**
     * Runs tasks until the deque is empty; drainQueue always runs afterwards, even if a task
     * throws.
     */
    public final void run() {
        // An exception from one task ends this loop; the remaining tasks are left for drainQueue.
        try {
	        Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
            while (!this.owner.tasks.isEmpty()) {
            	Runnable	task = this.owner.tasks.pollFirst();

            	// pollFirst can return null if the deque emptied after the isEmpty check.
            	if (task != null) {
            		task.run();
            	}
            }
        } catch (Exception e) {
        } finally {
            this.owner.drainQueue();
        }
    }
}
