// Stand-in for the security guard SDK (com.taobao.wireless.security.sdk): start-up of the SDK.
package com.taobao.wireless.security.sdk.initialize;

import android.content.Context;

public interface IInitializeComponent {
    int initialize(Context context);
}
