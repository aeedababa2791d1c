/*
 * Sets up ACCS push when the scheduler runs this job: AccsPushManager is initialized with the
 * global application context, then an ACCSListener built on that same context is registered as its
 * sticky listener.
 */
package com.taobao.xlab.yzk17.application.init.jobs;

import android.content.Context;

import com.alibaba.android.initscheduler.IInitJob;
import com.taobao.xlab.yzk17.application.ACCSListener;
import com.taobao.xlab.yzk17.application.GlobalServiceProxy;
import com.taobao.xlab.yzk17.application.push.AccsPushManager;

public class AccsInitJob implements IInitJob {
    @Override
    public void execute(String className) {
        Context mContext = GlobalServiceProxy.getGlobalContext(); // Get your application Context.
        AccsPushManager.initialize(mContext);
        AccsPushManager.registerStickListener(new ACCSListener(mContext));
    }
}
