// Stand-in for the AliUser SDK's login response filter (com.ali.user.mobile.login.filter.LoginFilter).
package com.ali.user.mobile.login.filter;

import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;

public interface LoginFilter {
    boolean filter(MtopMloginServiceLoginResponseData res);
}
