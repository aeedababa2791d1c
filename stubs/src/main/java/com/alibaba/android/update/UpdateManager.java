// Stand-in for the update SDK (com.alibaba.android.update): download helpers.
package com.alibaba.android.update;

import android.net.Uri;

public class UpdateManager {
    /** The file name a download URL ends with. */
    public static String getFileNameByString(String url) {
        return url == null ? null : Uri.parse(url).getLastPathSegment();
    }
}
