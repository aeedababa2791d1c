/*
 * Registers the app with UT analytics and then turns on crash reporting. The app key, channel and
 * version are read once from EnvConfig and reused both by the IUTApplication answers and by the
 * crash reporter. UT's own crash handler is disabled, so crashes go to MotuCrashReporter, which is
 * configured to dump logs and threads, to catch ANRs on the main thread, and to call a listener
 * that returns a map for each caught crash.
 */
package com.taobao.xlab.yzk17.application.init.jobs;

import android.content.Context;

import com.alibaba.android.initscheduler.IInitJob;
import com.alibaba.motu.crashreporter.IUTCrashCaughtListener;
import com.alibaba.motu.crashreporter.MotuCrashReporter;
import com.alibaba.motu.crashreporter.ReporterConfigure;
import com.alibaba.motu.watch.MotuWatch;
import com.taobao.xlab.yzk17.application.GlobalServiceProxy;
import com.taobao.xlab.yzk17.application.envconfig.EnvConfig;
import com.ut.mini.IUTApplication;
import com.ut.mini.UTAnalytics;
import com.ut.mini.core.sign.IUTRequestAuthentication;
import com.ut.mini.core.sign.UTSecurityThridRequestAuthentication;
import com.ut.mini.crashhandler.IUTCrashCaughtListner;

import java.util.HashMap;
import java.util.Map;

public class UTInitJob implements IInitJob {
    @Override
    public void execute(String action) {
        Context context = GlobalServiceProxy.getGlobalContext();
        // Declared final so the anonymous IUTApplication below can capture them; its getters
        // return these values as they were when the job ran.
        final String appkey = EnvConfig.EnvProperties().getAppKey();
        final String channel = EnvConfig.EnvProperties().getChannel();
        final String appVersion = EnvConfig.EnvProperties().getVersion();
        UTAnalytics.getInstance().setAppApplicationInstance(GlobalServiceProxy
                        .getGlobalApplication(),
                new IUTApplication() {
                    @Override
                    public String getUTAppVersion() {
                        return appVersion;
                    }

                    @Override
                    public String getUTChannel() {
                        return channel;
                    }

                    // 如果不使用阿里云(Aliyun) ，请返回false
                    @Override
                    public boolean isAliyunOsSystem() {
                        return false;
                    }

                    /*
                     * 如果不使用UserTrack 提供的crash捕获机制，请返回true，
                     * 则不进行UserTrack 提供的crash捕获
                     */
                    @Override
                    public boolean isUTCrashHandlerDisable() {
                        return true;
                    }

                    @Override
                    public IUTCrashCaughtListner getUTCrashCraughtListener() {
                        // No UT crash listener is supplied; crash handling is left to the
                        // MotuCrashReporter configured below.
                        return null;
                    }

                    /*
                     * 安全鉴权融合
                     */
                    @Override
                    public IUTRequestAuthentication getUTRequestAuthInstance() {
                        return new UTSecurityThridRequestAuthentication(appkey, "");
                    }

                    /*
                     * 在Debug环境下返回true，便于及时发现问题
                     */
                    @Override
                    public boolean isUTLogEnable() {
                        // Read on every call instead of being captured, unlike the version and
                        // channel above.
                        return EnvConfig.EnvProperties().isDebug();
                    }
                });

        // 全局属性
        UTAnalytics.getInstance().getDefaultTracker().setGlobalProperty("", "");

        // Every dump and ANR option is switched on. Only the debug flag depends on the
        // environment, and ANR catching is limited to the main thread.
        ReporterConfigure config = new ReporterConfigure();
        config.setEnableDebug(EnvConfig.EnvProperties().isDebug());
        config.setEnableDumpSysLog(true);
        config.setEnableDumpRadioLog(true);
        config.setEnableDumpEventsLog(true);
        config.setEnableCatchANRException(true);
        config.setEnableANRMainThreadOnly(true);
        config.setEnableDumpAllThread(true);

        config.enableDeduplication = false;
        // Main looper sampling is closed before the reporter is enabled. enable identifies the app
        // as the app key plus "@android", for example "12345@android".
        MotuWatch.getInstance().closeMainLooperSampling();

        //Crash SDK需要在UTAnalytics 后面初始化
        MotuCrashReporter.getInstance().enable(context, appkey + "@android", appkey,
                appVersion, EnvConfig.EnvProperties().getChannel(), "", config);

        //设置当前用户信息
        MotuCrashReporter.getInstance().setUserNick(null);
        // Called once per caught crash and returns a new map each time; the try block stops a
        // failure while filling the map from escaping the crash path.
        MotuCrashReporter.getInstance().setCrashCaughtListener(new IUTCrashCaughtListener() {

            @Override
            public Map<String, Object> onCrashCaught(Thread thread, Throwable ex) {
                HashMap<String, Object> retMap = new HashMap<String, Object>();
                try {
                    retMap.put("", "");
                } catch (Exception e) {
                }
                return retMap;
            }
        });
    }
}
