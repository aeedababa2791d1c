// Stand-in for the AliUser SDK's find-password answer (com.ali.user.mobile.rpc.h5.MtopFoundPasswordResponseData).
package com.ali.user.mobile.rpc.h5;

public class MtopFoundPasswordResponseData {
    public String passwordFindUrl;
    public String mobileLoginUrl;
    public String secMobile;
    public String message;
}
