// Stand-in for the share framework: keeps the registered plugins in order, lists those that can
// share now, followed by the framework's own Weibo plugin, and hands a share to the plugin of the
// given key. Installed share targets (activities that take an ACTION_SEND) are looked up with the
// application's package manager. Links are shared as given (no shortening).
package com.alibaba.android.shareframework;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.alibaba.android.shareframework.data.ShareInfo;
import com.alibaba.android.shareframework.plugin.IShareCallback;
import com.alibaba.android.shareframework.plugin.ISharePlugin;
import com.alibaba.android.shareframework.plugin.SharePluginInfo;
import com.alibaba.android.shareframework.plugin.common.WeiboSharePlugin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShareFrameworkService implements IShareFramework, IQueryShareEntryService {
    private final Map<String, ISharePlugin> plugins = new LinkedHashMap<>();
    private final List<ISharePlugin> order = new ArrayList<>();
    private final ISharePlugin weibo = new WeiboSharePlugin() {
    };

    @Override
    public void setShouldShortenUrl(boolean shouldShortenUrl) {
    }

    @Override
    public void registerSharePlugin(ISharePlugin plugin) {
        order.add(plugin);
    }

    @Override
    public List<SharePluginInfo> getPluginInfos() {
        List<SharePluginInfo> infos = new ArrayList<>();
        plugins.clear();
        List<ISharePlugin> all = new ArrayList<>(order);
        all.add(weibo);
        for (ISharePlugin plugin : all) {
            SharePluginInfo info = plugin.getSharePluginInfo(this);
            if (info != null) {
                plugins.put(info.mPluginKey, plugin);
                infos.add(info);
            }
        }
        return infos;
    }

    @Override
    public boolean share(String pluginKey, ShareInfo info, Context context, IShareCallback callback) {
        ISharePlugin plugin = plugins.get(pluginKey);
        return plugin != null && plugin.share(info, context, callback);
    }

    @Override
    public List<ResolveInfo> queryShareEntries() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        return ActivityThread.currentApplication().getPackageManager().queryIntentActivities(send, 0);
    }
}
