/*
 * Reads the IMEI and IMSI from TelephonyManager and never returns null: a null value and a
 * SecurityException both become an empty string.
 */
package com.taobao.xlab.yzk17.application.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The device identifiers the network layer sends. Without the phone-state permission the
 * system gives none, and they are empty.
 */
public class DeviceUtils {

    public static String getIMEI(Context context) {
        try {
            // getDeviceId also returns null when no such id is available, and the null check
            // covers that.
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getIMSI(Context context) {
        try {
            String imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }
}
