/*
 * Receives pushed data as a TaoBaseService subclass. onData logs the metadata and passes non-null
 * payloads to AccsPushManager.dispatchMessage, which decodes them and notifies the listeners. The
 * bind, unbind, send and response callbacks only write log lines.
 */
package com.taobao.xlab.yzk17.application.push;

import android.util.Log;

import com.taobao.accs.base.TaoBaseService;

/**
 * 广告推送服务
 */
public class AdveriseAccsService extends TaoBaseService {

    public static final String TAG = AdveriseAccsService.class.getSimpleName();

    @Override
    public void onData(String serviceId, String userId, String dataId, byte[] data, ExtraInfo info) {
        // A null payload is dropped before logging, so listeners never see it.
        if (data == null) {
            return;
        }
        // Only the payload length is logged here; AccsPushManager logs the decoded text.
        Log.i(TAG, "ACCS -------> serviceId:" + serviceId
                + " , userId:" + userId
                + " , dataId: " + dataId
                + ", data len: " + data.length
                + " ,info: " + info);

        // userId becomes the userID argument every listener receives.
        AccsPushManager.dispatchMessage(data, userId);
    }

    @Override
    public void onBind(String serviceId, int errorCode, ExtraInfo info) {
        Log.i(TAG, "ACCS -------> serviceId: " + serviceId
                + " ,errorCode: " + errorCode
                + " ,info: " + info);
    }

    @Override
    public void onUnbind(String serviceId, int errorCode, ExtraInfo info) {
        Log.i(TAG, "ACCS -------> serviceId: " + serviceId
                + " ,errorCode: " + errorCode
                + " ,info: " + info);
    }

    @Override
    public void onSendData(String serviceId, String dataId, int errorCode, ExtraInfo info) {
        // dataId is received but left out of this log line.
        Log.i(TAG, "ACCS -------> serviceId: " + serviceId
                + " ,errorCode: " + errorCode
                + " ,info: " + info);
    }

    @Override
    public void onResponse(String serviceId, String dataId, int errorCode, byte[] response, ExtraInfo info) {
        // The response bytes are logged as text; a null response is logged as
        // null.
        Log.i(TAG, "ACCS -------> serviceId: " + serviceId
                + " ,dataId: " + dataId
                + " ,errorCode: " + errorCode
                + " ,response: " + (response == null ? null : new String(response))
                + " ,info: " + info);
    }
}
