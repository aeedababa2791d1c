// Stand-in for OSS's ClientException: a local failure (here, the file could not be stored).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(Throwable cause) {
        super(cause);
    }
}
