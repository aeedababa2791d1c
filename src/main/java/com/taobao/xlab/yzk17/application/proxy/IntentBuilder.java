/*
 * Maps resource locator parameters and flags onto an Android Intent. putParameter converts a raw
 * string through the attribute type and stores the result as a typed extra. setFlagParameters adds
 * FLAG_ACTIVITY_CLEAR_TOP when the "clear_top" keyword is present. The fragment and external-data
 * hooks return null instead of an intent.
 */
package com.taobao.xlab.yzk17.application.proxy;

import android.content.Intent;

import com.alibaba.android.resourcelocator.IIntentBuilder;
import com.alibaba.android.resourcelocator.datatype.IAttributeType;

import java.util.List;

/**
 * Intent构造类，外部框架的跳转需要构造出Intent,由此类进行实现
 * @see com.alibaba.android.resourcelocator.IIntentBuilder
 */
public class IntentBuilder implements IIntentBuilder {

    /**
     * 回到栈顶时使用的关键字，有这个标记时给Intent加上FLAG_ACTIVITY_CLEAR_TOP
     */
    public static final String VALUE_FLAG_CLEAR_TOP = "clear_top";

    @Override
    public Intent putParameter(Intent intent, String paramKey, IAttributeType attr, String value) {
        if (intent != null) {
            // The attribute type turns the raw string into an object; the instanceof chain then
            // picks the matching putExtra overload. A null result or any other type leaves the
            // intent without that key.
            Object jtp = attr.getValue(value);
            if (jtp != null) {
                if (jtp instanceof Integer) {
                    intent.putExtra(paramKey, (Integer) jtp);
                } else if (jtp instanceof Long) {
                    intent.putExtra(paramKey, (Long) jtp);
                } else if (jtp instanceof String) {
                    intent.putExtra(paramKey, (String) jtp);
                } else if (jtp instanceof Boolean) {
                    intent.putExtra(paramKey, (Boolean) jtp);
                } else if (jtp instanceof Double) {
                    intent.putExtra(paramKey, (Double) jtp);
                } else if (jtp instanceof Float) {
                    intent.putExtra(paramKey, (Float) jtp);
                }
            }
        }
        // The same intent object is returned, so a null intent comes back as null.
        return intent;
    }

    @Override
    public Intent setFragmentParameters(Intent intent, String[] frags) {
        //Activity 目前都支持固定，不支持碎片化
        return null;
    }

    @Override
    public Intent setFlagParameters(Intent intent, List<String> flags) {
        // A null or empty list returns the intent unchanged. Matching is exact and case-sensitive,
        // and unknown flag strings are skipped.
        if (flags != null && flags.size() > 0) {
            for (String flag : flags) {
                if (flag.equals(VALUE_FLAG_CLEAR_TOP)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            }
        }
        return intent;
    }

    @Override
    public Intent setExternalData(Intent originIntent, Object data) {
        //用于其他数据的塞入，暂不支持
        return null;
    }
}
