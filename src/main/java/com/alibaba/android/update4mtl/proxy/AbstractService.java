/*
 * Reads the host app's version name from the package manager so that subclasses share one version
 * lookup. Any suffix after the first underscore is dropped, and a fixed default is returned when
 * the lookup fails.
 */
package com.alibaba.android.update4mtl.proxy;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public abstract class AbstractService {

    /**
     * 获取应用版本号
     *
     * @param context 上下文
     * @return 版本号
     */
    public String getClientVersion(Context context) {
        // The default is kept when the package is not found, when the version name is empty, or
        // when the part before the first underscore is empty.
        String versionName = "0.0.1";
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (pinfo != null && !TextUtils.isEmpty(pinfo.versionName)) {
                // versionName 中含有 "_" 时，只取第一段作为版本号
                if (pinfo.versionName.contains("_")) {
                    // For example, "3.2.1_beta" splits into ["3.2.1", "beta"] and yields "3.2.1",
                    // while "_x" gives an empty first part, so the default stays.
                    String[] versions = pinfo.versionName.split("_");
                    if (versions != null && versions.length > 0 && !TextUtils.isEmpty(versions[0])) {
                        versionName = versions[0];
                    }
                } else {
                    versionName = pinfo.versionName;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
