// Stand-in for the IM SDK's contract of the associating input table.
package com.alibaba.mobileim.lib.model.provider;

import android.net.Uri;

public class AssociatingInputContract {
    public static final Uri CONTENT_URI = Uri.parse("content://com.alibaba.mobileim/associating_input");
    public static final String SELLER_NICK = "sellerNick";
    public static final String ENABLE = "enable";
    public static final String LAST_REQUEST_TIME = "lastRequestTime";
    public static final String REQUEST_INTERVAL = "requestInterval";
}
