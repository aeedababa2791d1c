// Stand-in for the security SDK's failure (com.alibaba.wireless.security.open.SecException).
package com.alibaba.wireless.security.open;

public class SecException extends Exception {
    public SecException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
