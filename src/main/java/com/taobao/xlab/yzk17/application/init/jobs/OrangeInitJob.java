/*
 * Initializes Orange configuration with the global Application object, not a plain Context, when
 * the first-phase flow runs this job.
 */
package com.taobao.xlab.yzk17.application.init.jobs;

import com.alibaba.android.initscheduler.IInitJob;
import com.taobao.orange.OrangeConfig;
import com.taobao.xlab.yzk17.application.GlobalServiceProxy;

public class OrangeInitJob implements IInitJob {
    @Override
    public void execute(String action) {
        OrangeConfig.getInstance().init(GlobalServiceProxy.getGlobalApplication());
    }
}
