/*
 * Pre-release settings layered on ReleaseEnv. It overrides the server modes, login type, app key
 * index, network value, debug flag and H5 prefix. getChannel, getTtid and getVersion come from
 * ReleaseEnv, and DailyEnv extends this class in turn.
 */
package com.taobao.xlab.yzk17.application.envconfig;

import android.content.ContextWrapper;
import android.taobao.windvane.config.EnvEnum;

import com.taobao.login4android.constants.LoginEnvType;
import com.taobao.securityjni.StaticDataStore;
import com.taobao.wireless.security.sdk.SecurityGuardManager;
import com.taobao.wireless.security.sdk.staticdatastore.IStaticDataStoreComponent;
import com.taobao.xlab.yzk17.application.GlobalServiceProxy;

import mtopsdk.mtop.domain.EnvModeEnum;

public class PreReleaseEnv extends ReleaseEnv implements IEnvProperties {
    @Override
    public EnvModeEnum getMTopEnv() {
        return EnvModeEnum.PREPARE;
    }

    @Override
    public int getAccsEnv() {
        return 1;
    }

    @Override
    public LoginEnvType getLoginEnvType() {
        return LoginEnvType.PRE;
    }

    @Override
    public String getAppKey() {
        StaticDataStore securityComp = new StaticDataStore((ContextWrapper) GlobalServiceProxy.getGlobalContext());
        // This reads the app key at index 1, where ReleaseEnv uses 0 and DailyEnv uses 2.
        return securityComp.getAppKeyByIndex(1);
    }

    @Override
    public EnvConfig.LocalEnv getLocalEnv() {
        return EnvConfig.LocalEnv.PreRelease;
    }

    @Override
    public int getAnyNetworkEnv() {
        // The AnyNetwork value is 1 here, between release's 4 and daily's 2.
        return 1;
    }

    @Override
    public EnvEnum getWindVaneEnv() {
        return EnvEnum.PRE;
    }

    @Override
    public boolean isDebug() {
        return true;
    }

    @Override
    public String getH5Prefix() {
        return "http://wapp.wapa.taobao.com";
    }

    @Override
    public String getExtraData(String key) {
        // The body matches ReleaseEnv.getExtraData.
        SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(GlobalServiceProxy.getGlobalContext());
        if (securityGuardManager != null) {
            IStaticDataStoreComponent stDataComp = securityGuardManager.getStaticDataStoreComp();
            if (stDataComp != null) {
                return stDataComp.getExtraData(key);
            }
        }
        // An empty string comes back when either the security manager or its static data store is
        // null.
        return "";
    }
}
