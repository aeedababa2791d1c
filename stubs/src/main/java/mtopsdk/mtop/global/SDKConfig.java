// Stand-in for the mtop gateway SDK's global configuration (app key, version, ttid, environment).
package mtopsdk.mtop.global;

import mtopsdk.mtop.domain.EnvModeEnum;

public class SDKConfig {
    private static final SDKConfig INSTANCE = new SDKConfig();

    public int appKeyIndex;
    public String appVersion;
    public String ttid;
    public EnvModeEnum envMode = EnvModeEnum.ONLINE;

    public static SDKConfig getInstance() {
        return INSTANCE;
    }

    public String getGlobalAppKey() {
        return String.valueOf(appKeyIndex);
    }

    public String getGlobalAppVersion() {
        return appVersion;
    }

    public String getGlobalTtid() {
        return ttid;
    }

    /**
     * Always null here; the real mtop SDK returns the device's UTDID.
     */
    public String getGlobalUtdid() {
        return null;
    }

    public EnvModeEnum getGlobalEnvMode() {
        return envMode;
    }
}
