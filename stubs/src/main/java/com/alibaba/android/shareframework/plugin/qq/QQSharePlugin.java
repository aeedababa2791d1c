// Stand-in for the share framework's QQ plugin: shares through the QQ app's share screen when it
// is installed, after the preparation the subclass asks for.
package com.alibaba.android.shareframework.plugin.qq;

import android.content.Context;
import android.content.pm.ResolveInfo;

import com.alibaba.android.shareframework.IQueryShareEntryService;
import com.alibaba.android.shareframework.data.ShareInfo;
import com.alibaba.android.shareframework.plugin.IShareCallback;
import com.alibaba.android.shareframework.plugin.SharePluginInfo;
import com.alibaba.android.shareframework.plugin.common.BaseComponentSharePlugin;
import com.alibaba.android.shareframework.plugin.common.R;

public abstract class QQSharePlugin extends BaseComponentSharePlugin {
    public static final String PLUGIN_KEY = "qq_plugin";

    public abstract String getAppId();

    public abstract boolean needPrepare(ShareInfo shareInfo, Context context);

    public abstract int prepare(ShareInfo shareInfo, Context context);

    @Override
    public SharePluginInfo getSharePluginInfo(IQueryShareEntryService service) {
        ResolveInfo info = getShareResolveInfo(service, "com.tencent.mobileqq");
        if (info == null) {
            return null;
        }
        mPackageName = info.activityInfo.packageName;
        mActivityName = info.activityInfo.name;
        SharePluginInfo pluginInfo = new SharePluginInfo();
        pluginInfo.mPluginKey = PLUGIN_KEY;
        pluginInfo.mName = "QQ";
        pluginInfo.mIconResource = R.drawable.qzone_share_icon;
        return pluginInfo;
    }

    @Override
    public boolean share(ShareInfo info, Context context, IShareCallback callback) {
        if (needPrepare(info, context) && prepare(info, context) != 0) {
            return false;
        }
        return super.share(info, context, callback);
    }
}
