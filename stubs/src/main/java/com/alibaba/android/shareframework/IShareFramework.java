// Stand-in for the share framework's entry: share plugins are registered, listed and used by key.
package com.alibaba.android.shareframework;

import android.content.Context;

import com.alibaba.android.shareframework.data.ShareInfo;
import com.alibaba.android.shareframework.plugin.IShareCallback;
import com.alibaba.android.shareframework.plugin.ISharePlugin;
import com.alibaba.android.shareframework.plugin.SharePluginInfo;

import java.util.List;

public interface IShareFramework {
    void setShouldShortenUrl(boolean shouldShortenUrl);

    void registerSharePlugin(ISharePlugin plugin);

    List<SharePluginInfo> getPluginInfos();

    boolean share(String pluginKey, ShareInfo info, Context context, IShareCallback callback);
}
