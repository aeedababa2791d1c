// Stand-in for the vendor's common service library (com.alibaba.android.common): base proxy that builds
// each service through createServiceDelegate and asks its parent for ids it does not know.
// A proxy made without a parent is the root: ServiceProxyFactory hands it out.
package com.alibaba.android.common;

import android.content.Context;

public abstract class ServiceProxyBase implements ServiceProxy {
    protected ServiceProxy parentProxy;
    protected Context applicationContext;

    public ServiceProxyBase(ServiceProxy parentProxy) {
        this.parentProxy = parentProxy;
        if (parentProxy == null) {
            ServiceProxyFactory.registerProxy(this);
        }
    }

    protected abstract Object createServiceDelegate(String serviceId);

    @Override
    public Object getService(String serviceId) {
        Object service = createServiceDelegate(serviceId);
        if (service == null && parentProxy != null) {
            service = parentProxy.getService(serviceId);
        }
        return service;
    }

    @Override
    public Context getApplicationContext() {
        return applicationContext;
    }
}
