// Stand-in for the scanner SDK's configuration (app key, device id, debug switch).
package com.taobao.ma.common.config;

public class MaConfig {
    public String appkey;
    public String utdid;
    public boolean isDebug;
}
