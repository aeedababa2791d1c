// Stand-in for the ACCS push channel SDK (com.taobao.accs): the app's receiver of channel events and its service map.
package com.taobao.accs;

import java.util.Map;

public interface IAppReceiver {
    void onData(String userId, String dataId, byte[] data);

    void onBindApp(int errorCode);

    void onUnbindApp(int statusCode);

    void onBindUser(String userId, int statusCode);

    void onUnbindUser(int statusCode);

    void onSendData(String dataId, int statusCode);

    String getService(String serviceId);

    Map<String, String> getAllServices();
}
