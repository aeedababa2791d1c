/*
 * Starts hot patching for the main application using the environment's version and ttid, then asks
 * for new patches in the updater's group. appendInit runs before startHotPatch, and the patch
 * query is made only after both.
 */
package com.taobao.xlab.yzk17.application.init.jobs;

import android.app.Application;

import com.alibaba.android.initscheduler.IInitJob;
import com.taobao.updatecenter.hotpatch.HotPatchManager;
import com.taobao.xlab.yzk17.application.GlobalServiceProxy;
import com.taobao.xlab.yzk17.application.envconfig.EnvConfig;

public class HotPatchInitJob implements IInitJob {
    @Override
    public void execute(String action) {
        Application application = GlobalServiceProxy.getGlobalApplication();
        String version = EnvConfig.EnvProperties().getVersion();
        String ttid = EnvConfig.EnvProperties().getTtid();

        HotPatchManager.getInstance().appendInit(application, version, ttid, null);
        HotPatchManager.getInstance().startHotPatch();

        // check hotpatch
        String group = AppUpdaterInitJob.APP_GROUP; // 热更新group与update的group一致
        HotPatchManager.getInstance().queryNewHotPatch(group);
    }
}
