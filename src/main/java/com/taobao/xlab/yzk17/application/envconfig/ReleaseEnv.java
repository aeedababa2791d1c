/*
 * Release (online) settings and the base class for the other environments. Most values are
 * constants, while getAppKey, getExtraData and getChannel read from the security store or
 * resources through the global context set by GlobalServiceProxy. getVersion caches the package
 * version name, and getTtid combines channel, app name and that version.
 */
package com.taobao.xlab.yzk17.application.envconfig;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.taobao.windvane.config.EnvEnum;
import android.text.TextUtils;

import com.taobao.login4android.constants.LoginEnvType;
import com.taobao.securityjni.StaticDataStore;
import com.taobao.wireless.security.sdk.SecurityGuardManager;
import com.taobao.wireless.security.sdk.staticdatastore.IStaticDataStoreComponent;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.GlobalServiceProxy;

import mtopsdk.mtop.domain.EnvModeEnum;

public class ReleaseEnv implements IEnvProperties {

    /**
     * The field is volatile so a version computed on one thread is visible on others. Two threads
     * racing may both compute it, but they store the same value.
     */
    private volatile String versionName = null;

    @Override
    public EnvModeEnum getMTopEnv() {
        return EnvModeEnum.ONLINE;
    }

    @Override
    public int getAccsEnv() {
        return 0;
    }

    @Override
    public LoginEnvType getLoginEnvType() {
        return LoginEnvType.ONLINE;
    }

    @Override
    public EnvConfig.LocalEnv getLocalEnv() {
        return EnvConfig.LocalEnv.Release;
    }

    @Override
    public String getVersion() {
        // The field is read once into a local so the null check and the return see the same value.
        String versionName = this.versionName;

        if (versionName != null)
            return versionName;

        // The fallback "0.0.0" is used when the version name is empty or the package lookup throws
        // NameNotFoundException.
        String version = "0.0.0";

        try {
            // This throws NullPointerException if GlobalServiceProxy has not been constructed.
            Application globalApplication = GlobalServiceProxy.getGlobalApplication();
            PackageManager pm = globalApplication.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(globalApplication.getPackageName(), 0);
            if (!TextUtils.isEmpty(pi.versionName)) {
                version = pi.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        this.versionName = version;
        return this.versionName;

    }

    @Override
    public String getAppKey() {
        StaticDataStore securityComp = new StaticDataStore((ContextWrapper) GlobalServiceProxy.getGlobalContext());
        return securityComp.getAppKeyByIndex(0);
    }

    @Override
    public String getChannel() {
        // The channel is the ttid string resource.
        return GlobalServiceProxy.getGlobalContext().getString(R.string.ttid);
    }

    @Override
    public String getTtid() {
        return String.format("%s@%s_android_%s",
                getChannel(),
                GlobalServiceProxy.getGlobalContext().getString(R.string.app_name),
                getVersion());
    }

    @Override
    public int getAnyNetworkEnv() {
        // AnyNetwork uses 4 for release, while the subclasses return 1 or 2.
        return 4;
    }

    @Override
    public EnvEnum getWindVaneEnv() {
        return EnvEnum.ONLINE;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public String getH5Prefix() {
        return "https://h5.m.taobao.com";
    }

    @Override
    public String getExtraData(String key) {
        SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(GlobalServiceProxy.getGlobalContext());
        // If the manager or its data store is unavailable, the method returns an empty string
        // instead of failing.
        if (securityGuardManager != null) {
            IStaticDataStoreComponent stDataComp = securityGuardManager.getStaticDataStoreComp();
            if (stDataComp != null) {
                return stDataComp.getExtraData(key);
            }
        }
        return "";
    }
}
