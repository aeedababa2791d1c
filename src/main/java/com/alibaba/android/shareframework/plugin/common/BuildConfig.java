package com.alibaba.android.shareframework.plugin.common;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
