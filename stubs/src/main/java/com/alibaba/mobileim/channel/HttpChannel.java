// Stand-in for the IM SDK's HTTP channel: the kind of network the device is on.
package com.alibaba.mobileim.channel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.mobileim.channel.constant.WXType;

public class HttpChannel {
    private static final HttpChannel sInstance = new HttpChannel();

    public static HttpChannel getInstance() {
        return sInstance;
    }

    public WXType.WXCommuType getCommuType() {
        ConnectivityManager cm = (ConnectivityManager) IMChannel.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return WXType.WXCommuType.commu_null;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? WXType.WXCommuType.commu_wifi : WXType.WXCommuType.commu_net;
    }
}
