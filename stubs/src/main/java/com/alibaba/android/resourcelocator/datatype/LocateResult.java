// Stand-in for the vendor's resource locator (com.alibaba.android.resourcelocator): result of a locate call.
package com.alibaba.android.resourcelocator.datatype;

import android.content.Intent;

public class LocateResult {
    public static final LocateResult FAIL_RESULT = new LocateResult(false, null);
    public static final LocateResult SUCCESS_RESULT = new LocateResult(true, null);

    public final boolean success;
    public final Intent intent;

    public LocateResult(boolean success, Intent intent) {
        this.success = success;
        this.intent = intent;
    }
}
