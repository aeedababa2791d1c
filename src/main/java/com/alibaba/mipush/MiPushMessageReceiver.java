/*
 * Receives Xiaomi push SDK callbacks and passes them on as broadcasts with the action
 * "com.alibaba.mipush.MSG_BROADCAST". The "mi_push_type" extra gives the kind: 1 for a clicked
 * notification, 2 for a pass-through message and 3 for a register result. "mi_push_data" carries
 * the MiPushMessage itself for the first two kinds and a JSON string for the third. Arrived
 * notifications, and commands other than register, are only logged when DEBUG is on.
 */
package com.alibaba.mipush;

import android.content.Context;
import android.content.Intent;

import com.alibaba.mipush.utils.MiPushLog;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MiPushMessageReceiver extends PushMessageReceiver {
    public static final String TAG = "MiPushMessageReceiver";

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        if(MiPushManager.DEBUG) {
            MiPushLog.d(TAG, "onReceivePassThroughMessage--" + miPushMessage.getContent() + "----------------");
        }

        Intent intent = new Intent("com.alibaba.mipush.MSG_BROADCAST");
        intent.putExtra("mi_push_type", 2);
        intent.putExtra("mi_push_data", miPushMessage);

        // Limits delivery to receivers inside this app's own package.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        if(MiPushManager.DEBUG) {
            MiPushLog.d(TAG, "onNotificationMessageArrived--" + miPushMessage.getContent() + "----------------");
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        if(MiPushManager.DEBUG) {
            MiPushLog.d(TAG, "onNotificationMessageClicked--" + miPushMessage.getContent() + "----------------");
        }

        Intent intent = new Intent("com.alibaba.mipush.MSG_BROADCAST");
        intent.putExtra("mi_push_type", 1);
        intent.putExtra("mi_push_data", miPushMessage);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);

    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {

        if(MiPushManager.DEBUG) {
            MiPushLog.d(TAG, "onCommandResult--" + miPushCommandMessage.getCommand() + "----------------");
        }

        String cmdStr = miPushCommandMessage.getCommand();
        List<String> argList = miPushCommandMessage.getCommandArguments();
        // The first command argument is read as the registration id and the second as the alias;
        // each stays null when the list is too short.
        String token = null;
        String alias = null;
        if(argList != null && argList.size() > 0) {
            token = argList.get(0);
        }
        if (argList != null && argList.size() > 1) {
            alias = argList.get(1);
        }

        // An intent is built for every command, but only the register case sends it.
        Intent intent = new Intent("com.alibaba.mipush.MSG_BROADCAST");

        JSONObject result = new JSONObject();
        try {
            if ("register".equals(cmdStr)) {
                intent.putExtra("mi_push_type", 3);

                // A result code of 0 means success and yields {"retCode":0,"miPushRegId":token};
                // any other code yields only {"retCode":code}, with no id.
                if (miPushCommandMessage.getResultCode() == 0L) {
                    result.put("retCode", 0);
                    result.put("miPushRegId", token);
                } else {
                    result.put("retCode", miPushCommandMessage.getResultCode());
                }
                intent.putExtra("mi_push_data", result.toString());

                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
