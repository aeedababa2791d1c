// Stand-in for the AliUser SDK's token answer (com.ali.user.mobile.rpc.login.model.MtopMLoginTokenServiceResponseData).
package com.ali.user.mobile.rpc.login.model;

public class MtopMLoginTokenServiceResponseData {
    public String code;
    public String message;
    public String returnValue;
}
