/*
 * Default ILogger that forwards each call straight to the matching android.util.Log level. The
 * loge overload that takes an exception passes it on so the stack trace is logged too.
 */
package com.alibaba.android.resourcelocator.impl;

import android.util.Log;

import com.alibaba.android.common.ILogger;

/**
 * @Package com.alibaba.android.resourcelocator.impl
 * 
 *          日志工具默认类
 * 
 */
public class Logger implements ILogger {
	@Override
	public void logd(String tag, String info) {
		Log.d(tag, info);
	}

	@Override
	public void logi(String tag, String info) {
		Log.i(tag, info);
	}

	@Override
	public void loge(String tag, String info, Exception e) {
		Log.e(tag, info, e);
	}

	@Override
	public void loge(String tag, String info) {
		Log.e(tag, info);
	}

	@Override
	public void logw(String tag, String info) {
		Log.w(tag, info);
	}
}
