// Stand-in for the SMS checker's device-bound decryption of the rule server's answer. No rule
// server exists here, so there is no sealed content: the content is taken as sent.
package com.taobao.infsword.tools;

import android.content.Context;

public class DeviceInfo {
    public static String decrypt(Context context, String key, String content) {
        return content;
    }
}
