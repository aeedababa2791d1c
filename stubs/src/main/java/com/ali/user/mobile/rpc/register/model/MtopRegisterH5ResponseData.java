// Stand-in for the AliUser SDK's sign-up page answer (com.ali.user.mobile.rpc.register.model.MtopRegisterH5ResponseData).
package com.ali.user.mobile.rpc.register.model;

public class MtopRegisterH5ResponseData {
    public String returnValue;
    public String message;
}
