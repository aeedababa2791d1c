// Stand-in for the Huawei push agent (com.huawei.android.pushagent.model): the answer of a query to the
// device's push agent; valid only when the agent answered a value.
package com.huawei.android.pushagent.model;

import android.content.Context;

public class PushQueryResult {
    private final String value;

    public PushQueryResult(Context context) {
        this(context, null);
    }

    public PushQueryResult(Context context, String value) {
        this.value = value;
    }

    public boolean isValid() {
        return value != null;
    }

    public String getValue() {
        return value;
    }
}
