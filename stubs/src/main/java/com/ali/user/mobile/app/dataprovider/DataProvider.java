// Stand-in for the AliUser SDK's app data provider base (com.ali.user.mobile.app.dataprovider):
// what the host app tells the login screens (ttid, app key, environment and feature flags).
package com.ali.user.mobile.app.dataprovider;

public class DataProvider {
    protected String ttid;
    protected String appkey;
    /** 1 daily, 2 pre-release, 3 online. */
    protected int envType = 3;
    protected boolean needWindVaneInit;
    protected boolean needSsoV2Login;
    protected boolean needSsoV2LoginUI;
    protected boolean needSsoLogin;
    protected boolean isTaobaoApp;

    public void setTTID(String ttid) { this.ttid = ttid; }
    public void setAppkey(String appkey) { this.appkey = appkey; }
    public void setEnvType(int envType) { this.envType = envType; }

    public String getTTID() { return ttid; }
    public String getAppkey() { return appkey; }
    public int getEnvType() { return envType; }
    public boolean needSsoV2Login() { return needSsoV2Login; }
    public boolean isTaobaoApp() { return isTaobaoApp; }
    /** 0: Taobao site. */
    public int getSite() { return 0; }
    public boolean needEnterPriseRegister() { return false; }
    public String getTID() { return null; }
    public String getDeviceId() { return null; }
    public String getImei() { return null; }
    public String getImsi() { return null; }
    public String getAlipaySsoDesKey() { return null; }
}
