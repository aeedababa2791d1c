/*
 * Sets up TLog file logging. The shared TLogController is opened according to the debug flag, set
 * to the Info level and initialized. TLogInitializer then gets an environment that supplies device
 * and app identifiers, plus that same controller, before it is initialized with "logs" and "YZK".
 */
package com.taobao.xlab.yzk17.application.init.jobs;

import android.content.Context;

import com.alibaba.android.initscheduler.IInitJob;
import com.taobao.tao.log.IEnvironment;
import com.taobao.tao.log.TLogController;
import com.taobao.tao.log.TLogInitializer;
import com.taobao.xlab.yzk17.application.GlobalServiceProxy;
import com.taobao.xlab.yzk17.application.envconfig.EnvConfig;
import com.ut.device.UTDevice;

public class TLogInitJob implements IInitJob {
    @Override
    public void execute(String action) {
        Context context = GlobalServiceProxy.getGlobalContext();
        TLogController.getInstance().openLog(EnvConfig.EnvProperties().isDebug());
        TLogController.getInstance().setLogLevel("Info");
        TLogController.getInstance().init(context);

        // Each getter reads EnvConfig or UTDevice at call time rather than caching, and only
        // getUtdid uses the context it is given.
        TLogInitializer.setEnvironment(new IEnvironment() {
            @Override
            public String getUtdid(Context context) {
                return UTDevice.getUtdid(context);
            }

            @Override
            public String getAppkey(Context context) {
                return EnvConfig.EnvProperties().getAppKey();
            }

            @Override
            public String getTTID(Context context) {
                return EnvConfig.EnvProperties().getTtid();
            }

            @Override
            public String getAppVersion(Context context) {
                return EnvConfig.EnvProperties().getVersion();
            }
        });
        TLogInitializer.setTLogController(TLogController.getInstance());
        TLogInitializer.init(context, "logs", "YZK");
    }
}
