// Stand-in for the ACCS push channel SDK (com.taobao.accs): one client of the channel, per app key.
// No server is reached: binding succeeds at once, and receiveData is the channel's arrival of a message,
// which starts the service the app's receiver maps the service id to, as the channel does.
package com.taobao.accs;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.taobao.accs.base.TaoBaseService;

import java.util.HashMap;
import java.util.Map;

public class ACCSClient {
    private static final Map<String, ACCSClient> CLIENTS = new HashMap<String, ACCSClient>();
    private static int sEnvironment;

    private final Context context;
    private IAppReceiver receiver;
    private String userId;
    private ILoginInfo loginInfo;

    private ACCSClient(Context context) {
        this.context = context;
    }

    public static void setEnvironment(Context context, int environment) {
        sEnvironment = environment;
    }

    public static synchronized void init(Context context, AccsClientConfig config) throws AccsException {
        if (context == null || config == null) {
            throw new AccsException("context or config null");
        }
        if (!CLIENTS.containsKey(config.getAppKey())) {
            CLIENTS.put(config.getAppKey(), new ACCSClient(context.getApplicationContext()));
        }
    }

    public static synchronized ACCSClient getAccsClient(String appKey) throws AccsException {
        ACCSClient client = CLIENTS.get(appKey);
        if (client == null) {
            throw new AccsException("no client for appkey " + appKey + ", call init first");
        }
        return client;
    }

    public void bindApp(String ttid, IAppReceiver receiver) {
        this.receiver = receiver;
        receiver.onBindApp(200);
    }

    public void bindUser(String userId) {
        this.userId = userId;
        if (receiver != null) {
            receiver.onBindUser(userId, 200);
        }
    }

    public void unbindUser() {
        userId = null;
        loginInfo = null;
        if (receiver != null) {
            receiver.onUnbindUser(200);
        }
    }

    public void setLoginInfo(ILoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    /** A message for serviceId arrives; false when the app maps no service to it. */
    public boolean receiveData(String serviceId, String dataId, byte[] data) {
        String service = receiver == null ? null : receiver.getService(serviceId);
        if (TextUtils.isEmpty(service)) {
            return false;
        }
        Intent intent = new Intent(TaoBaseService.ACTION_RECEIVE_DATA)
                .setClassName(context, service)
                .putExtra(TaoBaseService.EXTRA_SERVICE_ID, serviceId)
                .putExtra(TaoBaseService.EXTRA_USER_ID, userId)
                .putExtra(TaoBaseService.EXTRA_DATA_ID, dataId)
                .putExtra(TaoBaseService.EXTRA_DATA, data);
        return context.startService(intent) != null;
    }
}
