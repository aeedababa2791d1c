/*
 * Initializes the Update4MTL updater for the group "yzk4android", with downloads going to the
 * app's external cache directory and requests going through an AllInOne network service. It then
 * installs a silent-update callback and turns silent updating on.
 */
package com.taobao.xlab.yzk17.application.init.jobs;

import android.content.Context;

import com.alibaba.android.anynetwork.plugin.allinone.AllInOneANService;
import com.alibaba.android.initscheduler.IInitJob;
import com.alibaba.android.update4mtl.Update4MTL;
import com.alibaba.android.update4mtl.Utils;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.GlobalServiceProxy;
import com.taobao.xlab.yzk17.application.envconfig.EnvConfig;
import com.taobao.xlab.yzk17.application.update.DefaultSilentUpdateCallback;

public class AppUpdaterInitJob implements IInitJob {
    /**
     * Shared with HotPatchInitJob, which queries for patches under this same group.
     */
    public static final String APP_GROUP = "yzk4android";

    @Override
    public void execute(String action) {
        Context context = GlobalServiceProxy.getGlobalContext();
        String downloadDir = context.getExternalCacheDir().getAbsolutePath();
        String ttid = context.getResources().getString(R.string.ttid) + "@" + APP_GROUP + "_android_" + Utils.getClientVersion(context);
        Update4MTL.getInstance()
                .setDownloadDirectory(context, downloadDir)
                .init(context, APP_GROUP, ttid, EnvConfig.EnvProperties()
                        .getAnyNetworkEnv(), "AllInOne", new AllInOneANService
                        (context));


        Update4MTL.getInstance().setSilentCallback(null, // context
                new DefaultSilentUpdateCallback());
        // turn on
        Update4MTL.getInstance().switchSilentOn(context, true);
    }
}
