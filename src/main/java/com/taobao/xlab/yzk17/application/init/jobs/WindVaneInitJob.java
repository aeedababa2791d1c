/*
 * Initializes the WindVane web container and decides how its web views handle navigation. execute
 * sets logging and the environment, builds WVAppParams from device IDs and EnvConfig, and
 * initializes the SDK. It then registers the default URL interceptor, the WVUrlFilter handler, the
 * JS bridge, the APIs, monitoring, the Mtop plugins and the debug tool. WVUrlFilter sends login
 * pages to native login through UserLogin and opens non-web schemes in other apps.
 */
package com.taobao.xlab.yzk17.application.init.jobs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.taobao.windvane.WindVaneSDK;
import android.taobao.windvane.config.ModuleConfig;
import android.taobao.windvane.config.WVAppParams;
import android.taobao.windvane.debug.WVDebug;
import android.taobao.windvane.jsbridge.WVJsBridge;
import android.taobao.windvane.jsbridge.api.WVAPI;
import android.taobao.windvane.monitor.WVMonitor;
import android.taobao.windvane.urlintercept.WVURLInterceptData;
import android.taobao.windvane.urlintercept.WVURLInterceptService;
import android.taobao.windvane.urlintercept.WVURLIntercepterDefault;
import android.taobao.windvane.urlintercept.WVURLIntercepterHandler;
import android.taobao.windvane.util.PhoneInfo;
import android.taobao.windvane.webview.IWVWebView;

import com.alibaba.android.initscheduler.IInitJob;
import com.taobao.mtop.statplugin.MtopStatPlugin;
import com.taobao.mtop.wvplugin.MtopWVPlugin;
import com.taobao.xlab.yzk17.application.GlobalServiceProxy;
import com.taobao.xlab.yzk17.application.envconfig.EnvConfig;
import com.taobao.xlab.yzk17.application.login.LoginCallBack;
import com.taobao.xlab.yzk17.application.login.UserLogin;

public class WindVaneInitJob implements IInitJob {
    @Override
    public void execute(String action) {
        WindVaneSDK.openLog(false); // open/close WindVane log
        WindVaneSDK.setEnvMode(EnvConfig.EnvProperties().getWindVaneEnv());
        WVAppParams wvAppParams = new WVAppParams();
        wvAppParams.imei = PhoneInfo.getImei(GlobalServiceProxy.getGlobalContext());
        wvAppParams.imsi = PhoneInfo.getImsi(GlobalServiceProxy.getGlobalContext());
        wvAppParams.appKey = EnvConfig.EnvProperties().getAppKey();
        wvAppParams.ttid = EnvConfig.EnvProperties().getTtid();
        wvAppParams.appVersion = EnvConfig.EnvProperties().getVersion();
        wvAppParams.appTag = "TB";
        WindVaneSDK.init(GlobalServiceProxy.getGlobalContext(), wvAppParams);
        ModuleConfig.getInstance().url_updateConfig = true;
        // 注册默认的拦截器
        WVURLInterceptService.registerWVURLIntercepter(new WVURLIntercepterDefault());

        // 注册url拦截处理
        WVURLInterceptService.registerWVURLInterceptHandler(new WVUrlFilter());
        //根据具体情况，注册不同的Plugin
        WVJsBridge.getInstance().init();
        WVAPI.setup();
        WVMonitor.init();
        MtopWVPlugin.register();
        MtopStatPlugin.register();
        //debug工具
        WVDebug.init();
    }

    /**
     * doURLIntercept returns false only for http and https URLs that are not login pages; every
     * other URL is reported as consumed.
     */
    class WVUrlFilter implements WVURLIntercepterHandler {
        /**
         * Compared case-insensitively, so "NATIVE" and "Native" also count as this scheme.
         */
        private String URI_SCHEME_NATIVE = "native";


        @Override
        public boolean doURLIntercept(final Context context, final IWVWebView iwvWebView, String url, WVURLInterceptData.URLInfo urlInfo) {
            boolean isConsume = true;
            //登录页url交给原生登录处理
            if (url.contains("login.htm?") || url.contains("login.jhtml?")) {
                rebackTaoLoginIfNeed(context, iwvWebView);
            } else {
                Uri nomalUrl = Uri.parse(url);
                String scheme = nomalUrl.getScheme();
                boolean isNativeScheme = scheme.equalsIgnoreCase(URI_SCHEME_NATIVE);
                boolean initializeScheme = true;
                // Traces: "https" and "http" reach the branch that sets isConsume to false;
                // "native" stays consumed and nothing else is done; "tel" or any other scheme is
                // opened through an ACTION_VIEW intent.
                if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https") || isNativeScheme) {
                    initializeScheme = true;
                } else {
                    initializeScheme = false;
                }
                if (!initializeScheme) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri contentUrl = Uri.parse(url);
                    intent.setData(contentUrl);
                    // Android requires NEW_TASK when an activity is started from a non-Activity
                    // context, and this context may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        // When no installed app handles the scheme, the exception is swallowed and
                        // the URL still counts as consumed.
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // no installed app handles this scheme
                    }
                } else if (!isNativeScheme) {
                    isConsume = false;
                }
            }
            return isConsume;
        }


        /**
         * On success, cookies are refreshed before the web view reloads, so the reload happens
         * after the cookies are updated. On cancel, the hosting screen is closed only when the
         * context is an Activity; otherwise nothing happens.
         */
        private void rebackTaoLoginIfNeed(final Context context, final IWVWebView iwvWebView) {
            UserLogin.loginWithUi(new LoginCallBack() {
                        @Override
                        public void onSuccess() {
                            UserLogin.refreshCookies();
                            iwvWebView.refresh();
                        }

                        @Override
                        public void onCancel() {
                            if (context instanceof Activity) {
                                ((Activity) context).finish();
                            }
                        }
                    }
            );
        }
    }
}
