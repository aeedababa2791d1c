// Stand-in for com.dalnotro.netmonitorlibrary.netStateLib.NetChangeObserver: told when the
// network comes or goes.
package com.dalnotro.netmonitorlibrary.netStateLib;

public interface NetChangeObserver {
    void onNetConnected(NetUtils.NetType type);

    void onNetDisConnect();
}
