// Stand-in for the vendor's init scheduler (com.alibaba.android.initscheduler): picks the processes a job runs in.
package com.alibaba.android.initscheduler;

public interface IProcessSelector {
    boolean isSelectedProcess(String currentProcessName);
}
