// Stand-in for the speech service SDK's request body.
package com.alibaba.idst.nls.internal.protocol;

public class NlsRequestProto {
    private String appUserId;

    public void setApp_user_id(String appUserId) {
        this.appUserId = appUserId;
    }
}
