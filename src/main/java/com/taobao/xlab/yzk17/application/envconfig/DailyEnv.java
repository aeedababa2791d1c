/*
 * Daily (test) environment settings that build on the pre-release ones. Only the values that
 * differ are overridden. getChannel, getTtid, getVersion and getExtraData are inherited from
 * PreReleaseEnv and ReleaseEnv.
 */
package com.taobao.xlab.yzk17.application.envconfig;

import android.content.ContextWrapper;
import android.taobao.windvane.config.EnvEnum;

import com.taobao.login4android.constants.LoginEnvType;
import com.taobao.securityjni.StaticDataStore;
import com.taobao.xlab.yzk17.application.GlobalServiceProxy;

import mtopsdk.mtop.domain.EnvModeEnum;

public class DailyEnv extends PreReleaseEnv implements IEnvProperties {
    @Override
    public EnvModeEnum getMTopEnv() {
        return EnvModeEnum.TEST;
    }

    @Override
    public int getAccsEnv() {
        // The ACCS, AnyNetwork and app-key indices are 2 here, against 1 for pre-release and 0 for
        // release.
        return 2;
    }

    @Override
    public LoginEnvType getLoginEnvType() {
        return LoginEnvType.DEV;
    }

    @Override
    public String getAppKey() {
        // The cast assumes the global context is a ContextWrapper. The call throws if
        // GlobalServiceProxy has not been constructed yet.
        StaticDataStore securityComp = new StaticDataStore((ContextWrapper) GlobalServiceProxy.getGlobalContext());
        return securityComp.getAppKeyByIndex(2);
    }

    @Override
    public EnvConfig.LocalEnv getLocalEnv() {
        return EnvConfig.LocalEnv.Daily;
    }

    @Override
    public int getAnyNetworkEnv() {
        return 2;
    }

    @Override
    public EnvEnum getWindVaneEnv() {
        return EnvEnum.DAILY;
    }

    @Override
    public boolean isDebug() {
        return true;
    }

    @Override
    public String getH5Prefix() {
        // Unlike the release prefix, this one uses plain http.
        return "http://wapp.waptest.taobao.com";
    }
}
