// Stand-in for the any-network SDK (com.alibaba.android.anynetwork.core): network settings of the app.
package com.alibaba.android.anynetwork.core;

public class ANConfig {
    private boolean debug;
    private int mtopEnvironment;
    private String appKey;
    private String appVersion;
    private String imei;
    private String imsi;
    private String ttid;
    private String sid;
    private String ecode;

    public ANConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public ANConfig setNetworkMtopEnvironment(int environment) {
        this.mtopEnvironment = environment;
        return this;
    }

    public ANConfig setNetworkMtopAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public ANConfig setNetworkMtopAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public ANConfig setNetworkMtopImei(String imei) {
        this.imei = imei;
        return this;
    }

    public ANConfig setNetworkMtopImsi(String imsi) {
        this.imsi = imsi;
        return this;
    }

    public ANConfig setNetworkMtopTtid(String ttid) {
        this.ttid = ttid;
        return this;
    }

    public ANConfig setNetworkMtopSid(String sid) {
        this.sid = sid;
        return this;
    }

    public ANConfig setNetworkMtopEcode(String ecode) {
        this.ecode = ecode;
        return this;
    }
}
