// Stand-in for the any-network SDK's all-in-one service (com.alibaba.android.anynetwork.plugin.allinone):
// the network service the app installs by name.
package com.alibaba.android.anynetwork.plugin.allinone;

import android.content.Context;

public class AllInOneANService {
    public AllInOneANService(Context context) {
    }
}
