// Stand-in for the share framework's plugin base that shares through another app's share screen
// (an ACTION_SEND intent to the package and activity the plugin resolved). A picture goes along as
// a JPEG file under the app's cache folder.
package com.alibaba.android.shareframework.plugin.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;

import com.alibaba.android.shareframework.IQueryShareEntryService;
import com.alibaba.android.shareframework.data.ShareInfo;
import com.alibaba.android.shareframework.plugin.IShareCallback;
import com.alibaba.android.shareframework.plugin.ISharePlugin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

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
        if (info.mImageBitmap != null) {
            File picture = new File(context.getCacheDir(), "share/share.jpg");
            picture.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(picture)) {
                info.mImageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                return false;
            }
            intent.setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture));
        }
        context.startActivity(intent);
        callback.onShareFinish();
        return true;
    }
}
