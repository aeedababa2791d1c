/*
 * Wraps one Intent per router. init creates it for the target class, put and setFlags add to it
 * and return the same router for chaining, and navigate starts it from the stored activity.
 */
package com.taobao.xlab.yzk17.mvp.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the intent that opens a screen: IRouter.init(activity, Target.class).put(key, value)
 * .navigate() starts it, navigate(requestCode) starts it for a result.
 */
public class IRouter {

    private Activity mActivity;

    private Intent mIntent;

    private IRouter(Activity activity, Class<?> target) {
        mActivity = activity;
        mIntent = new Intent(activity, target);
    }

    public static IRouter init(Activity activity, Class<?> target) {
        return new IRouter(activity, target);
    }

    /**
     * Puts the value as the extra type its receiver reads: lists of strings as a string list,
     * other lists as a parcelable list.
     */
    public IRouter put(String key, Object value) {
        // Checks run top to bottom and the first match wins; String comes first because a String
        // is also Serializable.
        if (value instanceof String) {
            mIntent.putExtra(key, (String) value);
        } else if (value instanceof Integer) {
            mIntent.putExtra(key, (Integer) value);
        } else if (value instanceof Long) {
            mIntent.putExtra(key, (Long) value);
        } else if (value instanceof Double) {
            mIntent.putExtra(key, (Double) value);
        } else if (value instanceof Float) {
            mIntent.putExtra(key, (Float) value);
        } else if (value instanceof Boolean) {
            mIntent.putExtra(key, (Boolean) value);
        } else if (value instanceof Parcelable) {
            mIntent.putExtra(key, (Parcelable) value);
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            // Only the first element decides: an empty list goes as a parcelable list, and a list
            // that starts with a String goes as a string list.
            if (!list.isEmpty() && list.get(0) instanceof String) {
                mIntent.putStringArrayListExtra(key, new ArrayList<>((List<String>) list));
            } else {
                mIntent.putParcelableArrayListExtra(key, new ArrayList<>((List<Parcelable>) list));
            }
        } else if (value instanceof Serializable) {
            mIntent.putExtra(key, (Serializable) value);
        }
        // A null value, or one of no listed type, adds nothing, and the router is returned either
        // way.
        return this;
    }

    public IRouter setFlags(int flags) {
        // Replaces any flags set earlier rather than adding to them.
        mIntent.setFlags(flags);
        return this;
    }

    public void navigate() {
        mActivity.startActivity(mIntent);
    }

    public void navigate(int requestCode) {
        mActivity.startActivityForResult(mIntent, requestCode);
    }
}
