// Stand-in for the Alipay mobile RPC client (com.alipay.android.phone.mrpc.core.DefaultRpcClient).
// The gateway can't be reached here: every call on a proxy fails as a network error would.
package com.alipay.android.phone.mrpc.core;

import android.content.Context;

import com.ali.user.mobile.rpc.exception.RpcException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class DefaultRpcClient {
    public DefaultRpcClient(Context context) {
    }

    @SuppressWarnings("unchecked")
    public <T> T getRpcProxy(Class<T> service, final RpcParams params) {
        // Every call throws here, even toString and hashCode; the real client sends calls to the
        // gateway.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                throw new RpcException(2, params.getGwUrl() + " unreachable");
            }
        });
    }
}
