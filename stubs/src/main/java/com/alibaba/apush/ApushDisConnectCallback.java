// Stand-in for the apush SDK (com.alibaba.apush): called when the push connection is lost.
package com.alibaba.apush;

public interface ApushDisConnectCallback {
    void onDisConnect(ApushClient client);
}
