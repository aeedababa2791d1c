// Stand-in for the ACCS push channel SDK (com.taobao.accs): error of a channel call.
package com.taobao.accs;

public class AccsException extends Exception {
    public AccsException(String message) {
        super(message);
    }
}
