/*
 * Extends ShareInfo with a public Bundle so a share can carry extra data.
 */
package com.taobao.xlab.yzk17.activity.share;

import android.os.Bundle;

import com.alibaba.android.shareframework.data.ShareInfo;

public class CustomShareInfo extends ShareInfo {
    public Bundle bundle;
}
