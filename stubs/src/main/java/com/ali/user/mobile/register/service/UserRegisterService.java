// Stand-in for the AliUser SDK's sign-up service contract (com.ali.user.mobile.register.service.UserRegisterService).
package com.ali.user.mobile.register.service;

import com.ali.user.mobile.rpc.register.model.MtopRegisterH5ResponseData;
import com.ali.user.mobile.rpc.register.model.MtopRegisterResponseData;

public interface UserRegisterService {
    MtopRegisterH5ResponseData getRegisterH5Url(String regFrom);

    MtopRegisterResponseData register(String token, String password);
}
