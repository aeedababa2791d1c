/*
 * Delegates login setup entirely to UserLogin.initLogin when the scheduler runs this second-phase
 * job.
 */
package com.taobao.xlab.yzk17.application.init.jobs;

import com.alibaba.android.initscheduler.IInitJob;
import com.taobao.xlab.yzk17.application.login.UserLogin;

public class LoginInitJob implements IInitJob {

    @Override
    public void execute(String className) {
        UserLogin.initLogin();
    }
}
