// Stand-in for OSS's ServiceException: an error the storage service answers. The local store
// never answers one; the getters are those the app logs.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    private String errorCode;
    private String requestId;
    private String hostId;
    private String rawMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getHostId() {
        return hostId;
    }

    public String getRawMessage() {
        return rawMessage;
    }
}
