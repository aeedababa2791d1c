// Stand-in for OSS's ClientConfiguration: timeouts of the network client (the local store has none).
package com.alibaba.sdk.android.oss;

public class ClientConfiguration {
    private int socketTimeout;
    private int connectionTimeout;

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }
}
