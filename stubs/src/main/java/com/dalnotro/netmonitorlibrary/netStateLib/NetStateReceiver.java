// Stand-in for com.dalnotro.netmonitorlibrary.netStateLib.NetStateReceiver: receives the
// connectivity-change broadcast and tells every registered observer whether the network is up.
package com.dalnotro.netmonitorlibrary.netStateLib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class NetStateReceiver extends BroadcastReceiver {

    private static final List<NetChangeObserver> OBSERVERS = new ArrayList<>();

    public static void registerObserver(NetChangeObserver observer) {
        if (observer != null && !OBSERVERS.contains(observer)) {
            OBSERVERS.add(observer);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = NetUtils.isNetworkAvailable(context);
        for (NetChangeObserver observer : new ArrayList<>(OBSERVERS)) {
            if (connected) {
                observer.onNetConnected(NetUtils.getNetType(context));
            } else {
                observer.onNetDisConnect();
            }
        }
    }
}
