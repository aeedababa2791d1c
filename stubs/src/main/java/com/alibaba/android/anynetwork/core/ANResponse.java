// Stand-in for the any-network SDK (com.alibaba.android.anynetwork.core): answer of a network call.
package com.alibaba.android.anynetwork.core;

public class ANResponse {
    private final boolean success;
    private final byte[] body;

    public ANResponse(boolean success, byte[] body) {
        this.success = success;
        this.body = body;
    }

    public boolean getNetworkIsSuccess() {
        return success;
    }

    public byte[] getNetworkResponseByteBody() {
        return body;
    }
}
