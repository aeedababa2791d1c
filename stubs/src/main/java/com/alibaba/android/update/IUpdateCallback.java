// Stand-in for the update SDK (com.alibaba.android.update): the app's callback of an update check.
package com.alibaba.android.update;

import android.content.Context;

public interface IUpdateCallback {
    void onPreExecute(Context context);

    void onPostExecute(Context context, Object object);

    void execute(Context context, Object object);
}
