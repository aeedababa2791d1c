package com.taobao.xlab.yzk17.mvp.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Navigate Activity Utils
 */
public class Navigator {

    /**
     * 跳转Activity
     *      kv:k-v键对无值空数组
     *
     * @param activity Activity Context
     * @param cls      Target Activity Class
     * @param kv       读值的键对
     */
    public static void navigateActivity(Activity activity, Class<?> cls, String... kv) {
        // kv is read as alternating key, value pairs. For example, ("a","1","b","2") gives extras
        // a=1 and b=2.
        Intent intent = collectIntent(activity, cls, kv);
        activity.startActivity(intent);
    }

    /**
     * 跳转Activity
     *      flags：如：Intent.FLAG_ACTIVITY_CLEAR_TOP
     *      kv:k-v键对无值空数组
     * @param activity Activity Context
     * @param cls      Target Activity Class
     * @param flags    Target Activity Flag
     * @param kv       读值的键对
     */
    public static void navigateActivity(Activity activity, Class<?> cls, int flags, String... kv) {
        Intent intent = collectIntent(activity, cls, kv);
        // setFlags replaces any flags already on the Intent rather than adding to them.
        intent.setFlags(flags);
        activity.startActivity(intent);
    }

    /**
     * 跳转Activity
     *
     * @param activity Activity Context
     * @param cls      Target Activity Class
     * @param extras   Bundle Extras
     */
    public static void navigateActivity(Activity activity, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(activity, cls);
        // extras are copied into the Intent as given. This overload adds no key/value pairs.
        intent.putExtras(extras);
        activity.startActivity(intent);
    }

    public static void navigateActivityForResult(Activity activity, Class<?> cls, int requestCode, String... kv) {
        Intent intent = collectIntent(activity, cls, kv);
        activity.startActivityForResult(intent, requestCode);
    }


    public static void navigateActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent=new Intent(activity,cls);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,requestCode);
    }

    private static Intent collectIntent(Activity activity, Class<?> cls, String... kv) {
        Intent intent = new Intent(activity, cls);
        // If kv is null or has fewer than two items, no Bundle is attached. With an odd count, the
        // last key has no value and is dropped, since length / 2 rounds down. For example, 3 items
        // give 1 pair.
        if (kv != null && kv.length / 2 > 0) {
            Bundle bundle = new Bundle();
            for (int i = 0, length = kv.length / 2; i < length; i++) {
                // A repeated key overwrites the earlier value, so the last pair wins.
                bundle.putString(kv[i * 2], kv[i * 2 + 1]);
            }
            intent.putExtras(bundle);
        }
        return intent;
    }
}
