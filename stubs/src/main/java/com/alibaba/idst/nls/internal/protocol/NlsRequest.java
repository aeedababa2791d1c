// Stand-in for the speech service SDK's request: app key, codec and credentials of a recognition.
package com.alibaba.idst.nls.internal.protocol;

public class NlsRequest {
    private final NlsRequestProto proto;
    private String appKey;
    private String asrSc;

    public NlsRequest(NlsRequestProto proto) {
        this.proto = proto;
    }

    public void setApp_key(String appKey) {
        this.appKey = appKey;
    }

    public void setAsr_sc(String asrSc) {
        this.asrSc = asrSc;
    }

    public void authorize(String accessKeyId, String accessKeySecret) {
    }
}
