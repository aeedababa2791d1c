// Stand-in for the AliUser SDK's token signer (com.ali.user.mobile.login.data.AlibabaSecurityTokenService):
// an HMAC-SHA1 of the text under the account's token key, in hex.
package com.ali.user.mobile.login.data;

import com.alibaba.wireless.security.open.SecException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AlibabaSecurityTokenService {
    public static String sign(String key, String text) throws SecException {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new SecException("sign failed", e);
        }
    }
}
