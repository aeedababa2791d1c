// Stand-in for the user-track analytics SDK (com.ut.mini.core.sign): signing with an app key and secret
// (no request is signed, as nothing is sent).
package com.ut.mini.core.sign;

public class UTSecurityThridRequestAuthentication implements IUTRequestAuthentication {
    public UTSecurityThridRequestAuthentication(String appKey, String authCode) {
    }
}
