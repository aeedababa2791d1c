package com.alibaba.android.initscheduler;

import com.alibaba.android.common.ILogger;
import com.alibaba.android.common.IThreadPool;
import com.alibaba.android.common.ServiceProxyFactory;

import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Each JobList contains several jobs at the same level.
 */
public class JobList {
    protected Vector<WrappedInitJob> jobList;
    protected static final long DEFAULT_TIMEOUT = 1000L;
    /**
     * In milliseconds. It applies only to waiting for key jobs; non-key jobs are never waited for.
     */
    protected long timeout = DEFAULT_TIMEOUT; // total time when executing job list
    protected String processName;
    protected int level;
    protected ILogger logger;

    public JobList(int jobListLevel, String currentProcessName) {
        jobList = new Vector<WrappedInitJob>();
        this.processName = currentProcessName;
        this.level = jobListLevel;
        logger = (ILogger) ServiceProxyFactory.getProxy("proxy_init_scheduler").getService("common_logger");
    }

    /**
     * Set the timeout period of the current job list.
     *
     * @param timeout The timeout period.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Add an init Job to the job list.
     *
     * @param job The init job.
     */
    public void addInitJob(WrappedInitJob job) {
        jobList.add(job);
    }

    /**
     * Start executing the job list. Once exceeding the job list's timeout, the calling thread will return directly.
     *
     * @param action The action
     */
    public void startWork(String action) {
        logger.logd("INIT_SCHEDULER", processName + "---Start job list: " + level);
        final long startTime = System.currentTimeMillis();
        // Non-key jobs are submitted to the pool without waiting;
        // key jobs are collected and waited for afterwards.
        Vector<WrappedInitJob> waitJobs = new Vector<WrappedInitJob>();
        IThreadPool threadPoolService = (IThreadPool)ServiceProxyFactory.getProxy("proxy_init_scheduler").getService("common_thread_pool");
        for (WrappedInitJob job : jobList) {
            // Jobs not selected for this process are skipped entirely and are not counted in the
            // latch.
            if (job.isSelectedProcess(this.processName)) {
                if (job.isKeyJob()) {
                    waitJobs.add(job);
                } else {
                    ParallelTask parallelTask = new ParallelTask(job, action);
                    threadPoolService.submit(parallelTask, 0);
                }
            }
        }
        // Submit the key jobs and wait for them up to the timeout
        if (waitJobs.size() > 0) {
            // Sized to the selected key jobs only; each of their tasks counts down once after its
            // job returns.
            final CountDownLatch counter = new CountDownLatch(waitJobs.size());
            for (WrappedInitJob job : waitJobs) {
                ParallelTask parallelTask = new ParallelTask(job, counter, action);
                threadPoolService.submit(parallelTask, 0);
            }
            try {
                // The wait is bounded and its return value is ignored, so key jobs still running
                // after the timeout keep running while the next level starts.
                counter.await(timeout, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                logger.logd("INIT_SCHEDULER", "Warning: Timeout when executing job list: " + level + "!!!!!");
            }
        }
        long timeCost = System.currentTimeMillis() - startTime;
        logger.logd("INIT_SCHEDULER", processName + "---Finish job list: " + level + ", time cost(ms): " + timeCost);
    }

    private class ParallelTask implements Runnable {
        private WrappedInitJob job;
        private CountDownLatch counter;
        private String action;

        public ParallelTask(WrappedInitJob job, String action) {
            this.job = job;
            this.action = action;
        }

        public ParallelTask(WrappedInitJob job, CountDownLatch countDownLatch, String action) {
            this.job = job;
            this.counter = countDownLatch;
            this.action = action;
        }

        @Override
        public void run() {
            // The delay runs on the pool thread and is counted inside the key-job wait. For
            // example, a 1500 ms delay on a key job always exceeds the default 1000 ms list
            // timeout.
            if (job.getDelay() > 0) {
                logger.logd("INIT_SCHEDULER", processName + "---Job list " + level + ", job :" + job.getName() + " sleep " + job.getDelay() + "ms before executing.");
                try {
                    // If the sleep is interrupted, the job simply runs early.
                    java.lang.Thread.sleep(job.getDelay());
                } catch (InterruptedException e) {
                }
            }
            long startTime = System.currentTimeMillis();
            logger.logd("INIT_SCHEDULER", processName + "---" + "Job list " + level + ", start "
                    + (counter != null ? "blocking" : "") + " job :" + job.getName());
            job.execute(action);
            // Non-key tasks have no latch to count down.
            if (counter != null) {
                counter.countDown();
            }
            long timeCost = System.currentTimeMillis() - startTime;
            logger.logd("INIT_SCHEDULER", processName + "---" + "Job list " + level + ", finish "
                    + (counter != null ? "blocking" : "") + " job :" + job.getName() + ", time cost(ms): " + timeCost);
        }
    }
}
