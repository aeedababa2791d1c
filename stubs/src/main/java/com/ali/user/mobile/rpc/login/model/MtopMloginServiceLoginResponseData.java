// Stand-in for the AliUser SDK's login answer (com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData).
package com.ali.user.mobile.rpc.login.model;

public class MtopMloginServiceLoginResponseData {
    /** SUCCESS, H5, TOAST, ALERT or CHECKCODE. */
    public String actionType;
    public String code;
    public String codeGroup;
    public String message;
    public LoginReturnData returnValue;
}
