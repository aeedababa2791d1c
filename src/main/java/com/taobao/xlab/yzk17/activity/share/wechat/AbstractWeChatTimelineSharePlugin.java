/*
 * Builds the timeline share entry. It resolves a share activity of the package com.tencent.mm
 * through the framework and keeps that activity's package and class names in the inherited fields.
 * It then returns the entry's own key, label and icon, or null when nothing resolves; subclasses
 * supply only the app id.
 */
package com.taobao.xlab.yzk17.activity.share.wechat;

import com.alibaba.android.shareframework.IQueryShareEntryService;
import com.alibaba.android.shareframework.plugin.SharePluginInfo;
import com.alibaba.android.shareframework.plugin.common.BaseComponentSharePlugin;
import com.taobao.xlab.yzk17.R;

import android.content.pm.ResolveInfo;

/**
 * Shares to the WeChat timeline through WeChat's share screen; offered only when WeChat is installed. The
 * screen that registers it gives the WeChat app id.
 */
public abstract class AbstractWeChatTimelineSharePlugin extends BaseComponentSharePlugin {
    /**
     * Differs from the friend plugin's key, so the two entries stay apart.
     */
    public static final String PLUGIN_KEY = "wechat_timeline_plugin";

    public abstract String getAppId();

    @Override
    public SharePluginInfo getSharePluginInfo(IQueryShareEntryService service) {
        ResolveInfo info = getShareResolveInfo(service, "com.tencent.mm");
        // A null result hides the entry, and mPackageName and mActivityName keep their earlier
        // values.
        if (info == null) {
            return null;
        }
        mPackageName = info.activityInfo.packageName;
        mActivityName = info.activityInfo.name;
        SharePluginInfo pluginInfo = new SharePluginInfo();
        pluginInfo.mPluginKey = PLUGIN_KEY;
        pluginInfo.mName = "朋友圈";
        pluginInfo.mIconResource = R.drawable.wechat_timeline_share_icon;
        return pluginInfo;
    }
}
