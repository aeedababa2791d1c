/*
 * Selects the active environment from a persisted index and caches it for the life of the process.
 * switchEnvConfig lets the user pick a new index, saves it, and ends the process, so the next
 * launch rebuilds the cache from the saved value. The isDaily, isPreRelease and isRelease checks
 * compare getLocalEnv of the cached instance.
 */
package com.taobao.xlab.yzk17.application.envconfig;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.taobao.xlab.yzk17.application.utils.SPHelper;

public class EnvConfig {
    private static final String ENV_KEY = "env_index_key";
    private static final int ENV_PRE = 1;
    private static final int ENV_RELEASE = 0;
    private static final int ENV_DAILY = 2;

    /**
     * This is set once by EnvProperties() and never reset while the process lives.
     */
    private static IEnvProperties mEnvProperties;

    public static IEnvProperties EnvProperties() {
        if (mEnvProperties == null) {

            // Any stored value other than 1 or 2 falls through to ReleaseEnv.
            int env = SPHelper.getInt(ENV_KEY);
            if (env == ENV_DAILY) {
                mEnvProperties = new DailyEnv();
            } else if (env == ENV_PRE) {
                mEnvProperties = new PreReleaseEnv();
            } else {
                mEnvProperties = new ReleaseEnv();
            }
        }
        return mEnvProperties;
    }

    enum LocalEnv {
        Daily, PreRelease, Release
    }

    public static void switchEnvConfig(Context context) {
        // The labels are in index order 0, 1, 2, matching ENV_RELEASE, ENV_PRE and ENV_DAILY as
        // the title mapping below shows. The clicked index is therefore stored directly as the
        // environment value.
        final String actions[] = {"线上环境", "预发环境", "日常环境"};
        String current = "线上";
        int env = SPHelper.getInt(ENV_KEY);
        if (env == ENV_DAILY) {
            current = "日常";
        } else if (env == ENV_PRE) {
            current = "预发";
        } else if (env == ENV_RELEASE) {
            current = "线上";
        }

        String title = String.format("当前环境: %s", current);
        new AlertDialog.Builder(context).setTitle(title)
                .setItems(actions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // commit writes synchronously, so the new index is saved before the
                        // process is killed.
                        SPHelper.getDefault().edit().putInt(ENV_KEY, which).commit();
                        // The process is killed so the cached mEnvProperties cannot keep serving
                        // the old environment.
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }).create().show();
    }

    public static boolean isDaily() {
        return EnvProperties().getLocalEnv() == LocalEnv.Daily;
    }

    public static boolean isPreRelease() {
        return EnvProperties().getLocalEnv() == LocalEnv.PreRelease;
    }

    public static boolean isRelease() {
        return EnvProperties().getLocalEnv() == LocalEnv.Release;
    }
}
