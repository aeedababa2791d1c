/*
 * Configures the AnyNetwork request layer from the current environment and installs an "AllInOne"
 * service on its global instance; AppUpdaterInitJob later names the same service. The Mtop app key
 * index is chosen first. Then one ANConfig collects the debug flag, environment, app key, version,
 * device identifiers, ttid and login session, and is set globally before the service is installed.
 */
package com.taobao.xlab.yzk17.application.init.jobs;

import com.alibaba.android.anynetwork.core.ANConfig;
import com.alibaba.android.anynetwork.core.AnyNetworkManager;
import com.alibaba.android.anynetwork.plugin.allinone.AllInOneANService;
import com.alibaba.android.initscheduler.IInitJob;
import com.taobao.xlab.yzk17.application.GlobalServiceProxy;
import com.taobao.xlab.yzk17.application.envconfig.EnvConfig;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.application.utils.DeviceUtils;

import mtopsdk.mtop.global.SwitchConfig;
import mtopsdk.mtop.intf.Mtop;

public class AnyNetworkInitJob implements IInitJob {
    @Override
    public void execute(String action) {
        // Daily maps to index 2, pre-release to 1, and anything else to 0. For example, a
        // pre-release build calls setAppKeyIndex(0, 1).
        int appkeyIndex = 0;
        if (EnvConfig.isDaily()) {
            appkeyIndex = 2;
        } else if (EnvConfig.isPreRelease()) {
            appkeyIndex = 1;
        }
        Mtop.setAppKeyIndex(0, appkeyIndex);

        // Sid and ecode are read once here, so the config holds whatever session UserLogin has at
        // the moment this job runs.
        ANConfig anConfig = new ANConfig()
                .setDebug(EnvConfig.EnvProperties().isDebug())
                .setNetworkMtopEnvironment(EnvConfig.EnvProperties().getAnyNetworkEnv())
                .setNetworkMtopAppKey(EnvConfig.EnvProperties().getAppKey())
                .setNetworkMtopAppVersion(EnvConfig.EnvProperties().getVersion())
                .setNetworkMtopImei(DeviceUtils
                        .getIMEI(GlobalServiceProxy.getGlobalContext()))
                .setNetworkMtopImsi(DeviceUtils
                        .getIMSI(GlobalServiceProxy.getGlobalContext()))
                .setNetworkMtopTtid(EnvConfig.EnvProperties().getTtid())
                .setNetworkMtopSid(UserLogin.getSid())
                .setNetworkMtopEcode(UserLogin.getEcode());
        AnyNetworkManager.setConfig(anConfig);

        AnyNetworkManager.getGlobalAnyNetwork().installService("AllInOne",
                new AllInOneANService(GlobalServiceProxy.getGlobalContext()));
        if (EnvConfig.EnvProperties().isDebug()) {
            SwitchConfig.getInstance().setGlobalSpdySslSwitchOpen(false).setGlobalSpdySwitchOpen(false);
        }
    }
}
