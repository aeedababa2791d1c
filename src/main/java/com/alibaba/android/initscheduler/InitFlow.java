package com.alibaba.android.initscheduler;

import android.text.TextUtils;

import com.alibaba.android.common.ILogger;
import com.alibaba.android.common.IThreadPool;
import com.alibaba.android.common.ServiceProxyFactory;
import com.alibaba.android.common.util.Util;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Component initialization mechanism, including one or more job lists.
 */
public class InitFlow implements IInitJob {
    protected String processName;
    /**
     * Iterating a TreeMap visits levels in ascending order, so lower levels start first; a plain
     * HashMap would lose that order.
     */
    protected Map<Integer, JobList> jobListMap; // Use the TreeMap to keep levels ordered ascending
    /**
     * In milliseconds. It bounds how long execute() waits for the whole flow, not how long the
     * jobs may run.
     */
    protected int timeout = 2000; // total time when executing all job Lists

    protected String name = "Main Flow";

    // keep all the init status with the action
    protected Map<String, InitStatus> statusMap;

    // Logger for log output
    protected ILogger logger;

    public InitFlow() {
        init();
    }

    public InitFlow(String flowName) {
        this.name = flowName;
        init();
    }

    protected void init() {
        this.statusMap = new HashMap<String, InitStatus>();
        this.jobListMap = new TreeMap<Integer, JobList>();
        // Read once here. Each JobList copies the name when it is created, so setProcessName()
        // after addInitJob() does not affect levels that already exist.
        this.processName = Util.getProcessName(ServiceProxyFactory.getProxy("proxy_init_scheduler").getApplicationContext());
        this.logger = (ILogger) ServiceProxyFactory.getProxy("proxy_init_scheduler").getService("common_logger");
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Set the timeout period of the flow.
     *
     * @param timeout The timeout period.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Set current processName
     */
    public void setProcessName(String name) {
        this.processName = name;
    }

    /**
     * Get current action's init status of the flow
     *
     * @param action The action.
     * @return The init status.
     */
    public InitStatus getStatus(String action) {
        // A null or empty action, or one never executed, reports UNSTART.
        InitStatus status = InitStatus.UNSTART;
        if (!TextUtils.isEmpty(action)) {
            status = statusMap.get(action);
        }
        if (status != null) {
            return status;
        } else {
            return InitStatus.UNSTART;
        }
    }

    /**
     * Add an Init Job to the job list.
     *
     * @param level      The job list level.
     * @param jobName    the init job's name
     * @param initJob    The IInitJob object.
     * @param selector   The process selector.
     * @param isKeyJob   Indicate its importance when defining the execute mode(parallel or blocking ).
     * @param delayedMs  Indicate the delayed time ms before executing.
     */
    public void addInitJob(int level, String jobName, IInitJob initJob, IProcessSelector selector,
                           boolean isKeyJob, long delayedMs) {
        if (initJob == null) {
            return;
        }
        if (TextUtils.isEmpty(jobName)) {
            // Fallback name used only in log output, built from the job's toString().
            jobName = "Job" + initJob.toString();
        }
        // Lists are created lazily per level, so setJobListTimeout() must come after the first job
        // of that level has been added.
        JobList jobList = jobListMap.get(level);
        if (jobList == null) {
            jobList = new JobList(level, this.processName);
            jobListMap.put(level, jobList);
        }
        WrappedInitJob job = new WrappedInitJob(jobName, initJob, selector, isKeyJob, delayedMs);
        jobList.addInitJob(job);
    }

    /**
     * Set the timeout period of the flow's level job list.
     *
     * @param level   The job list level.
     * @param timeout The timeout period.
     */
    public void setJobListTimeout(int level, int timeout) {
        JobList jobList = jobListMap.get(level);
        // Levels with no jobs yet are silently ignored.
        if (jobList != null) {
            jobList.setTimeout(timeout);
        }
    }

    /**
     * execute the current init flow with parameter action.
     * This function will be blocked till one flow is finished.
     * One component is allowed to execute many times in diff action.
     */
    @Override
    synchronized public void execute(String action) {
        // execute() is synchronized, so each action runs at most once per flow; later calls only
        // log the current status and return.
        InitStatus status = getStatus(action);
        if (status != InitStatus.UNSTART) {
            logger.logd("INIT_SCHEDULER", "Cannot execute init process for action: " + action + ", current status: " + (status.toString()));
            return;
        }
        if (canHandleAction(action)) {
            statusMap.put(action, InitStatus.INITING);
            executeFlow(action);
            // Set even when the wait in executeFlow timed out, so INITED can appear while jobs are
            // still running on the pool.
            statusMap.put(action, InitStatus.INITED);
        } else {
            // 对于不处理的 action 打上标记，以便其它组件各依赖做出相应处理
            statusMap.put(action, InitStatus.NONE);
        }
    }

    /**
     * Whether this flow handles the given action; subclasses may override.
     */
    protected boolean canHandleAction(String action) {
        return true;
    }

    /**
     * Execute the whole flow by traversing the job list in the ascending level order.
     * If exceeding the flow's timeout, the interface will return directly
     */
    protected void executeFlow(final String action) {
        logger.logd("INIT_SCHEDULER", processName + "---Start init flow: " + name);
        final long startTime = System.currentTimeMillis();
        Callable<Boolean> executeCallable = new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Levels run one after another on a single pool thread. Each startWork() blocks
                // for that level's key jobs, up to its own timeout, before the next level starts.
                // Example: three levels at the default 1000 ms each can take 3000 ms, past the
                // 2000 ms flow timeout. The caller then returns while the remaining levels keep
                // running.
                for (Integer level : jobListMap.keySet()) {
                    JobList jobList = jobListMap.get(level);
                    if (jobList != null) {
                        jobList.startWork(action);
                    }
                }
                return true;
            }
        };
        IThreadPool threadPoolService = (IThreadPool)ServiceProxyFactory.getProxy("proxy_init_scheduler").getService("common_thread_pool");
        Future<Boolean> future = threadPoolService.submit(executeCallable, 0);
        try {
            // A timeout, an exception thrown by a job list, and an interrupt all end up in this
            // catch; none of them cancels the work.
            future.get(timeout, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            logger.logd("INIT_SCHEDULER", "Warning: Timeout when executing flow: " + name + "!!!!!");
        }

        long timeCost = System.currentTimeMillis() - startTime;
        logger.logd("INIT_SCHEDULER", processName + "---Finish init flow: " + name + ", time cost(ms): " + timeCost);
    }
}
