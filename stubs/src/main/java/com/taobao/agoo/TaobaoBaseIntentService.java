// Stand-in for the agoo push SDK (com.taobao.agoo): base of the app's push message service; a message intent (sent by
// org.android.agoo.accs.AgooService) is handed to onMessage.
package com.taobao.agoo;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class TaobaoBaseIntentService extends Service {
    public static final String ACTION_MESSAGE = "org.agoo.android.intent.action.RECEIVE";

    protected abstract void onError(Context context, String error);

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onRegistered(Context context, String deviceID);

    protected abstract void onUnregistered(Context context, String deviceID);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGE.equals(intent.getAction())) {
            onMessage(this, intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
