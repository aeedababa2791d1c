// Stand-in for the AliUser SDK's account page service (com.ali.user.mobile.url.service.impl.UrlFetchServiceImpl).
// The account centre can't be reached here: every request fails as a network error would.
package com.ali.user.mobile.url.service.impl;

import com.ali.user.mobile.rpc.exception.RpcException;
import com.ali.user.mobile.rpc.h5.MtopAccountCenterUrlResponseData;
import com.ali.user.mobile.rpc.h5.MtopFoundPasswordResponseData;

public class UrlFetchServiceImpl {
    private static final UrlFetchServiceImpl instance = new UrlFetchServiceImpl();

    public static UrlFetchServiceImpl getInstance() {
        return instance;
    }

    public MtopFoundPasswordResponseData foundPassword(long havanaId, String tokenKey) {
        throw new RpcException(2, "account centre unreachable");
    }

    public MtopAccountCenterUrlResponseData foundH5urls(String scene, String account) {
        throw new RpcException(2, "account centre unreachable");
    }
}
