// Stand-in for the vendor's init scheduler (com.alibaba.android.initscheduler): one start-up job.
package com.alibaba.android.initscheduler;

public interface IInitJob {
    void execute(String action);
}
