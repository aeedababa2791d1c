/*
 * Holds process-wide client settings: a static application Context and a singleton instance that
 * mirrors app key, app version and environment from the mtop SDKConfig. Each of these getters
 * re-reads SDKConfig and replaces its cached field only when SDKConfig returns a non-null,
 * different value, so a null from SDKConfig leaves the last known value in place. getEnv also
 * clears the ConfigCenter cache whenever the environment it sees has changed. The background flag
 * is a plain field that only callers set.
 */
package com.taobao.orange;

import android.content.Context;

import com.taobao.orange.util.OLog;

import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.global.SDKConfig;

public class GlobalOrange {
    private static final String TAG = "GlobalOrange";
    /**
     * 环境配置
     */
    public enum ENV{
        ONLINE(0,"online"),
        PREPARE(1,"pre"),
        TEST(2,"test");
        private int envMode;
        private String des;
        private ENV(int envMode,String des){
            this.envMode = envMode;
            this.des = des;
        }

        public int getModeValue(){
            return envMode;
        }
        public String getDes(){
            return this.des;
        }
    }

    /**
     * Initialization-on-demand holder: the JVM creates mInstance lazily and once, on the first
     * getInstance call.
     */
    private static class SingletonHolder{
        static GlobalOrange mInstance = new GlobalOrange();
    }

    public static GlobalOrange getInstance(){
        return SingletonHolder.mInstance;
    }

    private static Context mContext;
    /**
     * 通用版本关键字
     */
    public static final  String ANY_VERSION = "*";
    /**
     * The ONLINE initial value is replaced in the constructor by the mode read from SDKConfig.
     */
    private ENV mEnv = ENV.ONLINE;
    private String mAppkey = null;
    private String mAppVersion = null;
    private boolean mIsBackground = false;

    public GlobalOrange() {
        mEnv = getEnvFromMtop();
    }

    public static void setContext(Context context) {
        // Keeps the application context rather than the one passed in, so an Activity is not
        // retained; a null argument throws NullPointerException here.
        mContext = context.getApplicationContext();
    }

    public static Context getContext() {
        if(mContext == null){
            OLog.e(TAG,"getContext context is null");
        }
        return mContext;
    }

    public String getAppkey(){
        String key = SDKConfig.getInstance().getGlobalAppKey();
        if(key != null && !key.equals(mAppkey)){
            mAppkey = key;
            OLog.i(TAG,"getAppkey"+mAppkey);
        }
        return mAppkey;
    }

    public String getAppVersion(){
        try {
            String version = SDKConfig.getInstance().getGlobalAppVersion();
            if (version != null && !version.equals(mAppVersion)) {
                mAppVersion = version;
                OLog.i(TAG, "getAppVersion" + mAppVersion);
            }
        } catch (Exception e){
            OLog.e(TAG, "getAppVersion", e);
        }
        return mAppVersion;
    }

    public ENV getEnv() {
        ENV temp = getEnvFromMtop();
        // On a change, for example from ONLINE to PREPARE, the cache built for the old environment
        // is cleared before PREPARE is returned.
        if(mEnv != temp){
            mEnv = temp;
            ConfigCenter.getInstance().clearCache();
            OLog.i(TAG,"env switch to"+ mEnv);
        }
        return mEnv;

    }

    public void setBackground(boolean mIsBackground) {
        this.mIsBackground = mIsBackground;
    }

    public boolean getBackground() {
        return this.mIsBackground;
    }

    private ENV getEnvFromMtop(){
        EnvModeEnum mtopEnv = SDKConfig.getInstance().getGlobalEnvMode();
        ENV temp = ENV.ONLINE;
        // Any other mode, including null, falls back to ONLINE; TEST_SANDBOX is reported as TEST.
        if(mtopEnv == EnvModeEnum.ONLINE){
            temp = ENV.ONLINE;
        }else if(mtopEnv == EnvModeEnum.PREPARE){
            temp = ENV.PREPARE;
        }else if(mtopEnv == EnvModeEnum.TEST || mtopEnv == EnvModeEnum.TEST_SANDBOX){
            temp = ENV.TEST;
        }
        return temp;
    }
}
