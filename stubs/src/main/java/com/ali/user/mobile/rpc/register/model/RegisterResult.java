// Stand-in for the AliUser SDK's sign-up result (com.ali.user.mobile.rpc.register.model.RegisterResult).
package com.ali.user.mobile.rpc.register.model;

public class RegisterResult {
    public String activeUrl;
}
