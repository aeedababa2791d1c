/*
 * Prepares the Mtop SDK for the current environment. It sets the app key index and version, ties
 * Mtop logging and TLog to the debug flag, and changes transport settings for debug builds.
 * Finally it creates the Mtop instance for the global context and ttid and switches it to the
 * configured environment.
 */
package com.taobao.xlab.yzk17.application.init.jobs;

import android.content.Context;

import anet.channel.util.HttpSslUtil;

import anetwork.channel.config.NetworkConfigCenter;

import com.alibaba.android.initscheduler.IInitJob;
import com.taobao.xlab.yzk17.application.GlobalServiceProxy;
import com.taobao.xlab.yzk17.application.envconfig.EnvConfig;

import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.global.SwitchConfig;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopSetting;

public class MtopInitJob implements IInitJob {
    @Override
    public void execute(String action) {
        Context context = GlobalServiceProxy.getGlobalContext();
        boolean debug = EnvConfig.EnvProperties().isDebug();
        String ttid = EnvConfig.EnvProperties().getTtid();

        //设置mtop的appkey索引
        MtopSetting.setAppKeyIndex(0, 2);
        //设置mtop的appVersion
        MtopSetting.setAppVersion(EnvConfig.EnvProperties().getVersion());
        //设置mtop日志级别
        TBSdkLog.setLogEnable(debug ? TBSdkLog.LogEnable.VerboseEnable
                : TBSdkLog.LogEnable.NoneEnable);

        //非debug时开启tlog
        TBSdkLog.setTLogEnabled(!debug);
        // Debug builds only: SPDY is turned off, three Mtop domains are set, SSL is disabled in
        // the network config, and the host name verifier and socket factory are replaced with the
        // library's allow-all ones.
        if (debug) {
            SwitchConfig.getInstance().setGlobalSpdySslSwitchOpen(false).setGlobalSpdySwitchOpen
                    (false);

            MtopSetting.setMtopDomain("acs.m.taobao.com", "acs.wapa.taobao.com", "api.waptest" +
                    ".taobao.com");
            NetworkConfigCenter.setSSLEnabled(false);
            HttpSslUtil.setHostnameVerifier(HttpSslUtil.ALLOW_ALL_HOSTNAME_VERIFIER);
            HttpSslUtil.setSslSocketFactory(HttpSslUtil.TRUST_ALL_SSL_SOCKET_FACTORY);

        }

        //初始化mtop
        Mtop.instance(context, ttid).logSwitch(debug);
        // Called with the same context and ttid as the line above; the environment mode comes from
        // EnvConfig's MTop setting.
        Mtop.instance(context, ttid).switchEnvMode(EnvConfig.EnvProperties().getMTopEnv());

    }
}
