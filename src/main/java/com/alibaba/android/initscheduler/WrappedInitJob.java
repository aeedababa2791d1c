/*
 * Holds one job with its scheduling settings: JobList reads the process selector, key flag and
 * delay to decide whether, how and when to run it, then calls execute, which forwards the action
 * to the wrapped job.
 */
package com.alibaba.android.initscheduler;

public class WrappedInitJob {
    protected String name;
    protected IInitJob job;
    protected IProcessSelector selector;
    protected boolean isKeyJob;
    protected long delay;

    public String getName() {
        return name;
    }

    public boolean isKeyJob() {
        return isKeyJob;
    }

    public long getDelay() {
        return this.delay;
    }

    /**
     * With no selector the job runs in every process.
     */
    public boolean isSelectedProcess(String processName) {
        boolean result = true;
        if (selector != null) {
            result = selector.isSelectedProcess(processName);
        }
        return result;
    }

    public WrappedInitJob(String name, IInitJob job, IProcessSelector selector, boolean isKeyJob, long delay) {
        this.name = name;
        this.job = job;
        this.selector = selector;
        this.isKeyJob = isKeyJob;
        this.delay = delay;
    }

    public void execute(String action) {
        job.execute(action);
    }
}
