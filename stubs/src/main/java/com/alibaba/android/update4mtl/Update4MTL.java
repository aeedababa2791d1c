// Stand-in for the update SDK (com.alibaba.android.update4mtl): the app's update check.
// There is no update server: the newest release of the app's group is whatever setLatestRelease gave
// (none at first), so a check answers "no update" unless a newer version than the app's was set.
// The answer reaches the callback on the main thread as an octet-stream ANResponse, as the server's would.
package com.alibaba.android.update4mtl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.anynetwork.core.ANResponse;
import com.alibaba.android.anynetwork.plugin.allinone.AllInOneANService;
import com.alibaba.android.update.IUpdateCallback;
import com.alibaba.android.update4mtl.data.ResponseData;
import com.alibaba.android.update4mtl.data.UpdateInfo;

public class Update4MTL {
    private static final Update4MTL INSTANCE = new Update4MTL();
    private String downloadDirectory;
    private IUpdateCallback silentCallback;
    private UpdateInfo latestRelease;

    public static Update4MTL getInstance() {
        return INSTANCE;
    }

    public Update4MTL setDownloadDirectory(Context context, String directory) {
        this.downloadDirectory = directory;
        return this;
    }

    public String getDownloadDirectory() {
        return downloadDirectory;
    }

    public Update4MTL init(Context context, String group, String ttid, int env, String serviceName,
                           AllInOneANService service) {
        return this;
    }

    public void setSilentCallback(Context context, IUpdateCallback callback) {
        this.silentCallback = callback;
    }

    /** Turned on, the silent check runs now with the silent callback. */
    public void switchSilentOn(Context context, boolean on) {
        if (on && silentCallback != null) {
            execute(context, null, silentCallback);
        }
    }

    /** The update server's newest release for the app's group. */
    public synchronized void setLatestRelease(UpdateInfo release) {
        this.latestRelease = release;
    }

    public void execute(final Context context, Object params, final IUpdateCallback callback) {
        callback.onPreExecute(context);
        final ANResponse response = check(Utils.getClientVersion(context));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onPostExecute(context, response);
            }
        });
    }

    private synchronized ANResponse check(String clientVersion) {
        ResponseData data = new ResponseData();
        data.hasAvailableUpdate = latestRelease != null
                && Utils.compareVersion(latestRelease.version, clientVersion) > 0;
        data.updateInfo = data.hasAvailableUpdate ? latestRelease : null;
        try {
            return new ANResponse(true, Utils.object2Byte(data));
        } catch (java.io.IOException e) {
            return new ANResponse(false, null);
        }
    }
}
