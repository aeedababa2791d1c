/*
 * Subclasses QQSharePlugin to supply an app id through getAppId and to report, for every share,
 * that no preparation is needed.
 */
package com.taobao.xlab.yzk17.activity.share;

import android.content.Context;

import com.alibaba.android.shareframework.data.ShareInfo;
import com.alibaba.android.shareframework.plugin.qq.QQSharePlugin;

public class DemoQQPlugin extends QQSharePlugin {

    @Override
    public String getAppId() {
        return "YOUR_QQ_APP_ID"; // 替换自己分配的AppId，请求QQ分享＝
    }

    @Override
    public boolean needPrepare(ShareInfo shareInfo, Context context) {
        return false; // TODO: 这里只是示例，如果需要准备工作的话，可以这里返回True，并在prepare()方法中实现
    }

    /**
     * Ignores both arguments and returns 0.
     */
    @Override
    public int prepare(ShareInfo shareInfo, Context context) {
        return 0;
    }

}
