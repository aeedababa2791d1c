// Stand-in for the AliUser SDK's sign-up answer (com.ali.user.mobile.rpc.register.model.MtopRegisterResponseData).
package com.ali.user.mobile.rpc.register.model;

public class MtopRegisterResponseData {
    public String actionType;
    public String code;
    public String message;
    public Object returnValue;
}
