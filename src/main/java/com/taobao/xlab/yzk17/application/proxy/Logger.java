/*
 * Static logging facade backed by one shared ILogger. Its implementation forwards to
 * android.util.Log only while EnvConfig.isRelease() is false, so release builds print nothing
 * through these methods. getLogger hands the same instance to code that expects an ILogger.
 */
package com.taobao.xlab.yzk17.application.proxy;

import android.util.Log;

import com.alibaba.android.common.ILogger;
import com.taobao.xlab.yzk17.application.envconfig.EnvConfig;

/**
 * Logger 日志实现类
 */
public class Logger {

    /**
     * Created once when the class loads; every static method below delegates to this one instance.
     */
    private static ILogger sLogger = new LoggerImp();

    public static ILogger getLogger() {
        return sLogger;
    }

    public static void d(String TAG, String msg) {
        sLogger.logd(TAG, msg);
    }

    public static void i(String TAG, String msg) {
        sLogger.logi(TAG, msg);
    }

    public static void w(String TAG, String msg) {
        sLogger.logw(TAG, msg);
    }

    public static void e(String TAG, String msg) {
        sLogger.loge(TAG, msg);
    }

    public static void e(String TAG, String msg, Exception exception) {
        sLogger.loge(TAG, msg, exception);
    }

    static private class LoggerImp implements ILogger {

        @Override
        public void logd(String tag, String message) {
            // The release check runs on each call rather than being cached, so output follows
            // whatever EnvConfig reports at that moment.
            if (!EnvConfig.isRelease()) {
                Log.d(tag, message);
            }
        }

        @Override
        public void logi(String tag, String message) {
            if (!EnvConfig.isRelease()) {
                Log.i(tag, message);
            }
        }

        @Override
        public void logw(String tag, String message) {
            if (!EnvConfig.isRelease()) {
                Log.w(tag, message);
            }
        }

        @Override
        public void loge(String tag, String message) {
            if (!EnvConfig.isRelease()) {
                Log.e(tag, message);
            }
        }

        @Override
        public void loge(String tag, String message, Exception e) {
            // The exception variant passes the throwable to Log.e, which adds its stack trace to
            // the output.
            if (!EnvConfig.isRelease()) {
                Log.e(tag, message, e);
            }
        }
    }

}
