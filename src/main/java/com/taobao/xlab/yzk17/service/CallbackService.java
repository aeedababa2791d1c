/*
 * Receives ACCS callbacks as a TaoBaseService: bind and unbind results, send results, server
 * responses, pushed data, connection changes and anti-brush results. Each callback formats a text
 * description of its arguments and passes it, with mContext, to startMainActivity. That method
 * only creates a Calendar for the current time and does not read either argument. So the callbacks
 * build their strings and nothing further happens.
 */
package com.taobao.xlab.yzk17.service;

import android.content.Context;

import com.taobao.accs.base.TaoBaseService;

import java.util.Calendar;

public class CallbackService extends TaoBaseService {
    private final static String TAG = "CallbackService";
    private Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();

        // The service itself serves as the context handed to startMainActivity by every callback.
        mContext = this;
    }

    @Override
    public void onUnbind(String serviceId, int errCode, ExtraInfo extraInfo) {
        String msg = "Service " + serviceId + " onUnbind, errcode:" + errCode;
        startMainActivity(mContext, msg);
    }

    @Override
    public void onBind(String serviceId, int errCode, ExtraInfo extraInfo) {
        String msg = "Service " + serviceId + " onBind, errcode:" + errCode;
        startMainActivity(mContext, msg);
    }

    @Override
    public void onSendData(String serviceId, String dataId, int errCode, ExtraInfo extraInfo) {
        String msg = "Service " + serviceId + " onSendData:" + errCode + " dataId:" + dataId;
        startMainActivity(mContext, msg);
    }

    /**
     * 接收服务端反馈
     */
    @Override
    public void onResponse(String serviceId, String dataId, int errCode, byte[] response, ExtraInfo extraInfo) {
        // A null response becomes the text "null". Otherwise the bytes are decoded with the
        // platform default charset.
        String msg = "Service " + serviceId + " onResponse:" + (response == null ? "null" : new String(response)) + "errorCode:" + errCode;
        startMainActivity(mContext, msg);
    }

    /**
     * 接收服务端发送数据
     */
    @Override
    public void onData(String serviceId, String userId, String dataId, byte[] data, ExtraInfo extraInfo) {
        // The pushed bytes are decoded with the platform default charset.
        String msg = "Service " + serviceId + " userId:" + userId + " onMessage:" + new String(data);
        startMainActivity(mContext, msg);

    }


    // 目前只取当前时间，消息不做处理
    private void startMainActivity(Context context, String message) {
        // Only the current time is fetched; context and message are not read.
        Calendar calendar = Calendar.getInstance();
    }

    /**
     * 长连接状态变化
     */
    @Override
    public void onConnected(ConnectInfo conninfo) {
        String msg = conninfo.host + " isInapp:" + conninfo.isInapp + " isCenterHost:" + conninfo.isCenterHost;
        startMainActivity(mContext, msg);
    }

    @Override
    public void onDisconnected(ConnectInfo conninfo) {
        // The disconnect text adds the error code and detail to the fields printed on connect.
        String msg = conninfo.host + " isInapp:" + conninfo.isInapp + " isCenterHost:" + conninfo.isCenterHost + "errorCode:" + conninfo.errorCode + " detail:" + conninfo.errordetail;
        startMainActivity(mContext, msg);
    }

    @Override
    public void onAntiBrush(boolean ret, ExtraInfo extraInfo) {
        String msg = "anti brush result:" + ret;
        startMainActivity(mContext, msg);
    }
}
