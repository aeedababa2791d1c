/*
 * Downloads an image from a URL and decodes it into a Drawable, returning null for an empty URL or
 * on any failure. A failure also sends a UT event and an AppMonitor alarm that report the image
 * check code fetch as failed.
 */
package com.ali.user.mobile.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.alibaba.mtl.appmonitor.AppMonitor;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class DrawableUtil {

    public static Drawable getDrawableFromUrl(String url) {
        Drawable d = null;
        if (!TextUtils.isEmpty(url)) {
            InputStream is = null;
            try {
                is = new URL(url).openStream();
                d = Drawable.createFromStream(is, "");
            } catch (Exception e) {
                e.printStackTrace();
                UTUtil.sendUT("Event_RefreshImgCheckCodeFail", null);
                AppMonitor.Alarm.commitFail("Page_EmailReg", "getImgCheckCode", "checkcode_500", "图形验证码获取失败");
            } finally {
                // The stream stays null if parsing the URL or opening it failed, so only a stream
                // that was opened gets closed.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return d;
    }

}
