// Stand-in for the IM SDK's chat link handler: a web chat link with a "touid" parameter names the
// user to chat with.
package com.alibaba.mobileim;

import android.net.Uri;

class TbWwChatOverrideHandler {
    protected String host() {
        return "amos.im.alisoft.com";
    }

    public String handle(String url) {
        try {
            Uri uri = Uri.parse(url);
            if (uri.getHost() != null && uri.getHost().endsWith(host())) {
                return uri.getQueryParameter("touid");
            }
        } catch (Exception e) {
            // not a link
        }
        return null;
    }
}
