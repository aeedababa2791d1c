// Stand-in for the Huawei push agent (com.huawei.android.pushagent.query): one query, run by QueryThread.
package com.huawei.android.pushagent.query;

import android.content.Context;

import com.huawei.android.pushagent.model.PushQueryResult;

abstract class QueryTask {
    final Context context;

    QueryTask(Context context) {
        this.context = context;
    }

    abstract String getQueryKey();

    abstract void handleQueryResult(PushQueryResult result);

    abstract String getDescription();
}
