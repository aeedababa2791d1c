// Stand-in for the IM SDK's storage folders, under the app's own files folder.
package com.alibaba.wxlib.config;

import com.alibaba.wxlib.util.SysUtil;

import java.io.File;

public class StorageConstant {
    public static String getFilePath() {
        File dir = new File(SysUtil.sApp.getFilesDir(), "im");
        dir.mkdirs();
        return dir.getPath();
    }

    public static String getCustomExpressionPath() {
        File dir = new File(getFilePath(), "expression");
        dir.mkdirs();
        return dir.getPath();
    }
}
