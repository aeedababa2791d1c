/*
 * Looks for an installed Weibo client among a set of candidate packages and describes it as a
 * share plugin, leaving the sharing to subclasses. The first package that resolves supplies the
 * package and activity names, which are stored in inherited fields. Null is returned when no
 * candidate resolves.
 */
package com.alibaba.android.shareframework.plugin.common;

import android.content.pm.ResolveInfo;

import com.alibaba.android.shareframework.IQueryShareEntryService;
import com.alibaba.android.shareframework.plugin.SharePluginInfo;

import java.util.HashSet;
import java.util.Set;

public abstract class WeiboSharePlugin extends BaseComponentSharePlugin {
	public static final String PLUGIN_KEY = "weibo_plugin";

	public static final String NAME = "微博";

	protected SharePluginInfo mPluginInfo;

	/**
	 * A HashSet has no fixed iteration order, so when both packages resolve, which one is used is
	 * unspecified.
	 */
	public static Set<String> WEIBO_PACKAGENAMES = new HashSet<String>();
	static {
		WEIBO_PACKAGENAMES.add("com.sina.weibo");
		WEIBO_PACKAGENAMES.add("com.sina.weibog3");
	}

	@Override
	public SharePluginInfo getSharePluginInfo(IQueryShareEntryService queryShareEntryService) {
		ResolveInfo info = null;
		for (String packageName : WEIBO_PACKAGENAMES) {
			info = getShareResolveInfo(queryShareEntryService, packageName);
			if (info != null) {
				break;
			}
		}

		if (info == null) {
			return null;
		}
		// Cached after the first success, so later resolutions, even of the other package, don't
		// change the stored names.
		if (mPluginInfo == null) {
			mPackageName = info.activityInfo.packageName;
			mActivityName = info.activityInfo.name;
			mPluginInfo = new SharePluginInfo();
			mPluginInfo.mPluginKey = PLUGIN_KEY;
			mPluginInfo.mName = NAME;
			mPluginInfo.mIconResource = R.drawable.weibo_share_icon;
		}
		return mPluginInfo;
	}

}
