// Stand-in for the AliUser SDK's sign-up service (com.ali.user.mobile.register.service.impl.UserRegisterServiceImpl).
// The sign-up service can't be reached here: every request fails as a network error would.
package com.ali.user.mobile.register.service.impl;

import com.ali.user.mobile.register.service.UserRegisterService;
import com.ali.user.mobile.rpc.exception.RpcException;
import com.ali.user.mobile.rpc.register.model.MtopRegisterH5ResponseData;
import com.ali.user.mobile.rpc.register.model.MtopRegisterResponseData;

public class UserRegisterServiceImpl implements UserRegisterService {
    private static final UserRegisterServiceImpl instance = new UserRegisterServiceImpl();

    public static UserRegisterServiceImpl getInstance() {
        return instance;
    }

    @Override
    public MtopRegisterH5ResponseData getRegisterH5Url(String regFrom) {
        throw new RpcException(2, "sign-up service unreachable");
    }

    @Override
    public MtopRegisterResponseData register(String token, String password) {
        throw new RpcException(2, "sign-up service unreachable");
    }
}
