// Stand-in for the vendor's common service library (com.alibaba.android.common): gives out the root service
// proxy; the app has a single proxy, so every proxy name answers it.
package com.alibaba.android.common;

public class ServiceProxyFactory {
    private static ServiceProxy sProxy;

    public static void registerProxy(ServiceProxy proxy) {
        sProxy = proxy;
    }

    public static ServiceProxy getProxy() {
        return sProxy;
    }

    public static ServiceProxy getProxy(String name) {
        return sProxy;
    }
}
