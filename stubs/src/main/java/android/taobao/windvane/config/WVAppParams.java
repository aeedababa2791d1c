// Stand-in for WindVane's app parameters.
package android.taobao.windvane.config;

public class WVAppParams {
    public String imei;
    public String imsi;
    public String appKey;
    public String ttid;
    public String appVersion;
    public String appTag;
}
