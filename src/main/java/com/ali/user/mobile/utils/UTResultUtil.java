/*
 * Attaches a one-shot scene value to a UT event. A scene set before sendUT is added as the UTScene
 * property and then cleared, so it applies only to the next event sent through this class.
 */
package com.ali.user.mobile.utils;

import android.text.TextUtils;

import java.util.Properties;

/**
 * UT埋点result相关
 */
public class UTResultUtil {

    /**
     * 场景信息
     */
    private static String ResultScene;

    public static String getResultScene() {
        return ResultScene;
    }

    public static void setResultScene(String resultScene) {
        ResultScene = resultScene;
    }

    public static void sendUT(String name, Properties props) {
        if (props == null) {
            props = new Properties();
        }

        if (!TextUtils.isEmpty(getResultScene())) {
            props.put("UTScene", getResultScene());
        }
        UTUtil.sendUT(name, props);
        // Cleared even when it was empty, so a later event never reuses an old scene.
        setResultScene(null);
    }
}
