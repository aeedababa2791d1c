// Stand-in for the share framework's plugin base that shares through another app's share screen
// (an ACTION_SEND intent to the package and activity the plugin resolved).
package com.alibaba.android.shareframework.plugin.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.alibaba.android.shareframework.IQueryShareEntryService;
import com.alibaba.android.shareframework.data.ShareInfo;
import com.alibaba.android.shareframework.plugin.IShareCallback;
import com.alibaba.android.shareframework.plugin.ISharePlugin;

public abstract class BaseComponentSharePlugin implements ISharePlugin {
    protected String mPackageName;
    protected String mActivityName;

    protected ResolveInfo getShareResolveInfo(IQueryShareEntryService service, String packageName) {
        for (ResolveInfo info : service.queryShareEntries()) {
            if (info.activityInfo != null && packageName.equals(info.activityInfo.packageName)) {
                return info;
            }
        }
        return null;
    }

    @Override
    public boolean share(ShareInfo info, Context context, IShareCallback callback) {
        callback.onSharePrepare();
        String text = info.mUrl == null ? info.mContent : info.mContent + " " + info.mUrl;
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, info.mTitle)
                .putExtra(Intent.EXTRA_TEXT, text)
                .setClassName(mPackageName, mActivityName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        callback.onShareFinish();
        return true;
    }
}
