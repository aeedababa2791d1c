/*
 * Resolves the Tencent Weibo app through the query service and describes it as a share plugin,
 * leaving the sharing itself to subclasses. getSharePluginInfo returns null when nothing resolves
 * for the package. Otherwise it stores the resolved package and activity names in inherited fields
 * and builds the descriptor.
 */
package com.alibaba.android.shareframework.plugin.common;

import android.content.pm.ResolveInfo;

import com.alibaba.android.shareframework.IQueryShareEntryService;
import com.alibaba.android.shareframework.plugin.SharePluginInfo;

public abstract class TencentWeiboSharePlugin extends BaseComponentSharePlugin {

	public static final String PLUGIN_KEY = "tencent_weibo_plugin";
	public static final String NAME = "腾讯微博";
	public static String TENCENT_WEIBO_PACKAGENAME = "com.tencent.wblog";
	protected SharePluginInfo mPluginInfo;

	@Override
	public SharePluginInfo getSharePluginInfo(IQueryShareEntryService queryShareEntryService) {
		ResolveInfo info = getShareResolveInfo(queryShareEntryService, TENCENT_WEIBO_PACKAGENAME);
		if (info == null) {
			return null;
		}
		// Built only once: later calls still resolve the package but return the same object and
		// keep the first package and activity names.
		if (mPluginInfo == null) {
			mPackageName = info.activityInfo.packageName;
			mActivityName = info.activityInfo.name;
			mPluginInfo = new SharePluginInfo();
			mPluginInfo.mPluginKey = PLUGIN_KEY;
			mPluginInfo.mName = NAME;
			mPluginInfo.mIconResource = R.drawable.tx_weibo_share_icon;
		}
		return mPluginInfo;
	}

}
