// Stand-in for the Huawei push agent (com.huawei.android.pushagent.common.query): a query to the device's
// push agent. There is no push agent here, so no query has an answer.
package com.huawei.android.pushagent.common.query;

import android.content.Context;

import com.huawei.android.pushagent.model.PushQueryResult;

public class PushDbQuery {
    public static PushQueryResult query(Context context, String key) {
        return null;
    }
}
