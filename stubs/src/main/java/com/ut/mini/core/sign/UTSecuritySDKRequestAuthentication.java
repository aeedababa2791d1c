// Stand-in for the user-track analytics SDK (com.ut.mini.core.sign): signing through the security guard
// (no request is signed, as nothing is sent).
package com.ut.mini.core.sign;

public class UTSecuritySDKRequestAuthentication implements IUTRequestAuthentication {
    public UTSecuritySDKRequestAuthentication(String appKey) {
    }
}
