/*
 * Lists every per-environment value the app reads: server modes, login type, app key, channel,
 * ttid, version, WindVane and network settings, debug flag, extra data and H5 prefix.
 */
package com.taobao.xlab.yzk17.application.envconfig;

import android.taobao.windvane.config.EnvEnum;

import com.taobao.login4android.constants.LoginEnvType;

import mtopsdk.mtop.domain.EnvModeEnum;

public interface IEnvProperties {
    EnvModeEnum getMTopEnv();

    int getAccsEnv();

    LoginEnvType getLoginEnvType();

    String getAppKey();

    EnvConfig.LocalEnv getLocalEnv();

    String getChannel();

    String getTtid();

    String getVersion();

    int getAnyNetworkEnv();

    EnvEnum getWindVaneEnv();

    boolean isDebug();

    String getExtraData(String key);

    String getH5Prefix();
}
