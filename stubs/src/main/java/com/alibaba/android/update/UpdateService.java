// Stand-in for the update SDK (com.alibaba.android.update): downloads the new apk into the update
// download folder and, for ACTION_DOWNLOAD_INSTALL, opens the installer on it.
package com.alibaba.android.update;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.update4mtl.Update4MTL;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class UpdateService extends IntentService {
    public UpdateService() {
        super("UpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("extra_update_download_url");
        String name = intent.getStringExtra("extra_update_download_file_name");
        String dir = Update4MTL.getInstance().getDownloadDirectory();
        if (url == null || name == null) {
            return;
        }
        File apk = new File(dir != null ? new File(dir) : getCacheDir(), name);
        try {
            InputStream in = new URL(url).openStream();
            OutputStream out = new FileOutputStream(apk);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
        } catch (Exception e) {
            apk.delete();
            return;
        }
        if (UpdateActionType.ACTION_DOWNLOAD_INSTALL.toString().equals(intent.getAction())) {
            Intent install = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(install);
        }
    }
}
