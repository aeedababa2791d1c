/*
 * Receives ACCS service callbacks for bind, unbind, send results, responses, incoming data,
 * connection changes and anti-brush results, and only writes each one to the debug log.
 */
package com.taobao.xlab.yzk17;

import android.content.Context;

import com.taobao.accs.base.TaoBaseService;
import com.taobao.accs.utl.ALog;

/***
 * 继承TaoBaseService，自定义自己的回调服务
 *
 */
public class CallbackService extends TaoBaseService {
    private final static String TAG = "CallbackService";
    private Context mContext;
    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
    }
    @Override
    public void onBind(String serviceId, int error, ExtraInfo extraInfo) {
        ALog.d(TAG, "Service " + serviceId + " onBind, errcode:" + error);
    }

    @Override
    public void onUnbind(String serviceId, int error, ExtraInfo extraInfo) {
        ALog.d(TAG, "onUnbind");
    }

    @Override
    public void onSendData(String serviceId, String dataId, int error, ExtraInfo extraInfo) {
        ALog.d(TAG, "Service " + serviceId + " onSendData:" + error + " dataId:" + dataId);
    }

    @Override
    public void onResponse(String serviceId, String dataId, int code, byte[] response, ExtraInfo extraInfo) {
        // A null response is logged as "null"; otherwise the bytes are decoded with the platform
        // default charset.
        ALog.d(TAG, "Service " + serviceId + " onResponse:" + (response == null ? "null" : new String(response)) + "errorCode:" + code);
    }

    @Override
    public void onData(String serviceId, String userId, String dataId, byte[] data, ExtraInfo extraInfo) {
        // The payload bytes are decoded with the platform default charset for logging.
        ALog.d(TAG, "Service " + serviceId + " userId:" + userId + " onMessage:" + new String(data));
    }

    @Override
    public void onConnected(ConnectInfo info) {
        ALog.d(TAG, info.host + " isInapp:" + info.isInapp + " isCenterHost:" + info.isCenterHost);
    }

    @Override
    public void onDisconnected(ConnectInfo info) {
        // Adds the disconnect error code and detail to the same host fields that onConnected logs.
        ALog.d(TAG, info.host + " isInapp:" + info.isInapp + " isCenterHost:" + info.isCenterHost + "errorCode:" + info.errorCode + " detail:" + info.errordetail );
    }

    @Override
    public void onAntiBrush(boolean isBlocked, ExtraInfo extraInfo) {
        ALog.d(TAG, "anti brush result:" + isBlocked);
    }
}
