// Stand-in for the AliUser SDK's account-centre page answer (com.ali.user.mobile.rpc.h5.MtopAccountCenterUrlResponseData).
package com.ali.user.mobile.rpc.h5;

public class MtopAccountCenterUrlResponseData {
    public String h5Url;
    public String errorMesssage;
}
