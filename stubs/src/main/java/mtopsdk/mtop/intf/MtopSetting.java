// Stand-in for the mtop gateway SDK's static settings: kept in SDKConfig, no remote domain is used.
package mtopsdk.mtop.intf;

import mtopsdk.mtop.global.SDKConfig;

public class MtopSetting {
    public static void setAppKeyIndex(int onlineIndex, int dailyIndex) {
        SDKConfig.getInstance().appKeyIndex = onlineIndex;
    }

    public static void setAppVersion(String appVersion) {
        SDKConfig.getInstance().appVersion = appVersion;
    }

    public static void setMtopDomain(String online, String pre, String daily) {
    }
}
