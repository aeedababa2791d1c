package com.huawei.android.pushagent.query;

import com.huawei.android.pushagent.model.PushQueryResult;
import com.huawei.android.pushagent.common.log.PushLogger;
import com.huawei.android.pushagent.common.query.PushDbQuery;

class QueryThread extends Thread {
    private final QueryTask task;

    QueryThread(QueryTask task, String str) {
        super(str);
        this.task = task;
    }

    @Override
    public void run() {
        // A null result is replaced by a fresh result for the context, so the validity check below
        // always has an object.
        try {
            PushQueryResult queryResult = PushDbQuery.query(this.task.context, this.task.getQueryKey());
            if (queryResult == null) {
                queryResult = new PushQueryResult(this.task.context);
            }
            // Only a valid result reaches the task; otherwise the task description is logged
            // instead.
            if (queryResult.isValid()) {
                this.task.handleQueryResult(queryResult);
            } else {
                PushLogger.log("PushLogSC2705", "query trs error:" + this.task.getDescription());
            }
        } catch (Exception e) {
            PushLogger.logException("PushLogSC2705", e.toString(), e);
        }
    }
}
