// Stand-in for the vendor's common service library (com.alibaba.android.common): a proxy that hands out services by id.
package com.alibaba.android.common;

import android.content.Context;

public interface ServiceProxy {
    Object getService(String serviceId);

    Context getApplicationContext();
}
