/*
 * Receives agoo push messages and turns each JSON body into a notification that opens
 * HomeMainActivity. An "add_request" message also sets a friend-request flag in shared
 * preferences. Registration and unregistration are only logged.
 */
package com.taobao.xlab.yzk17;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.taobao.agoo.TaobaoBaseIntentService;
import com.taobao.xlab.yzk17.mvp.view.home.HomeMainActivity;

import java.util.Random;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class TaobaoIntentService extends TaobaoBaseIntentService {


    private final static String TAG="TaobaoIntentService";
    @Override
    protected void onError(Context context, String error) {

    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        //消息到达的处理
        String body = intent.getStringExtra("body");
        Log.d(TAG, "onMessage():[" + body + "]");
        // Null or empty bodies produce no notification.
        if(!TextUtils.isEmpty(body)) {
            notify(context, body);
        }
    }

    @Override
    protected void onRegistered(Context context, String deviceID) {
       Log.d(TAG, "onRegistered()[current-thread-name:"+Thread.currentThread().getName()+"][" + deviceID + "]");
    }

    @Override
    protected void onUnregistered(Context context, String deviceID) {
       Log.d(TAG, "onUnregistered()[current-thread-name:"+Thread.currentThread().getName()+"][" + deviceID + "]");
    }

    private final void notify(Context context, String msg) {
        try {
            // A body that is not valid JSON throws JSONException, which is caught below, so no
            // notification is shown.
            JSONObject o = new JSONObject(msg);
            // optString returns "" for missing keys, so a missing title falls back to the app
            // name.
            String title = o.optString("title");
            String text = o.optString("text");
            String ticker = o.optString("ticker");
            String type = o.optString("type");
            // 从系统获取通知管理器
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Random IDs mean each notification usually gets its own slot instead of replacing the
            // previous one.
            Random random = new Random();
            // 构造Intent，用于点击通知后，启动指定界面
            Intent notificationIntent = new Intent(this, HomeMainActivity.class);
            // FLAG_UPDATE_CURRENT with request code 0 means all notifications share one intent,
            // and older ones get the newest instance.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                    this);
            mBuilder.setAutoCancel(true)
                    .setContentTitle(StringUtils.isEmpty(title) ? context.getString(R.string.app_name) : title)
                    .setTicker(ticker)
                    .setContentText(text)
                    .setContentIntent(contentIntent)
                    .setSmallIcon(R.mipmap.small_icon)
                    .setWhen(System.currentTimeMillis());
            // Maximum priority, the default notification sound and public lock-screen visibility
            // make the message stand out.
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            mBuilder.setSound(alarmSound);
            mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            notificationManager.notify(random.nextInt(), mBuilder.build());
            // The flag is set only for "add_request" messages and only after the notification is
            // posted. MODE_MULTI_PROCESS makes other processes reload the file when they read it.
            if ("add_request".equals(type)) {
                SharedPreferences sp = context.getSharedPreferences("sp_add_friend", Context.MODE_MULTI_PROCESS);
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("isAddFriend", true);
                // commit writes synchronously; its boolean result is not checked.
                editor.commit();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
