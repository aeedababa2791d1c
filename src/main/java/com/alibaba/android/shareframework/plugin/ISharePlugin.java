/*
 * Contract for one share target: getSharePluginInfo describes the target with help from a query
 * service, and share sends a ShareInfo, reporting through an IShareCallback.
 */
package com.alibaba.android.shareframework.plugin;

import android.content.Context;

import com.alibaba.android.shareframework.IQueryShareEntryService;
import com.alibaba.android.shareframework.data.ShareInfo;

public interface ISharePlugin {
	SharePluginInfo getSharePluginInfo(IQueryShareEntryService service);
	boolean share(ShareInfo info,Context context,IShareCallback callback);
}
