/*
 * Callback handed to ISharePlugin.share, with one hook for preparing a share and one for finishing
 * it.
 */
package com.alibaba.android.shareframework.plugin;

public interface IShareCallback {
	void onSharePrepare();
	void onShareFinish();
}
