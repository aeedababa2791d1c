// Stand-in for the update SDK (com.alibaba.android.update): what UpdateService does with a download.
package com.alibaba.android.update;

public enum UpdateActionType {
    ACTION_DOWNLOAD_SILENT, ACTION_DOWNLOAD_INSTALL
}
