// Stand-in for the Alipay mobile RPC settings (com.alipay.android.phone.mrpc.core.RpcParams).
package com.alipay.android.phone.mrpc.core;

public class RpcParams {
    private String gwUrl;

    public void setGwUrl(String gwUrl) {
        this.gwUrl = gwUrl;
    }

    public String getGwUrl() {
        return gwUrl;
    }
}
