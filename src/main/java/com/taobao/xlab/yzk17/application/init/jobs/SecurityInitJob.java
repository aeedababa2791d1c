/*
 * Initializes the security guard SDK with the global context. Any Exception is printed and
 * swallowed, so it never propagates out of the job to the scheduler.
 */
package com.taobao.xlab.yzk17.application.init.jobs;

import com.alibaba.android.initscheduler.IInitJob;
import com.taobao.wireless.security.sdk.SecurityGuardManager;
import com.taobao.xlab.yzk17.application.GlobalServiceProxy;

/**
 * 加密初始化
 */

public class SecurityInitJob implements IInitJob {
    @Override
    public void execute(String action) {
        try {
            SecurityGuardManager.getInitializer().initialize(GlobalServiceProxy.getGlobalContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
