// Stand-in for the AliUser SDK's request failure (com.ali.user.mobile.rpc.exception.RpcException).
package com.ali.user.mobile.rpc.exception;

public class RpcException extends RuntimeException {
    private int code;

    public RpcException(String msg) {
        super(msg);
    }

    public RpcException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return getMessage();
    }
}
