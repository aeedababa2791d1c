// Stand-in for the agoo push SDK's channel service (org.android.agoo.accs): takes agoo messages from the
// ACCS channel and hands each one, as its "body", to the app's <package>.TaobaoIntentService.
package org.android.agoo.accs;

import android.content.Intent;

import com.taobao.accs.base.TaoBaseService;
import com.taobao.agoo.TaobaoBaseIntentService;

import java.nio.charset.Charset;

public class AgooService extends TaoBaseService {
    @Override
    public void onData(String serviceId, String userId, String dataId, byte[] data, ExtraInfo info) {
        if (data == null) {
            return;
        }
        Intent intent = new Intent(TaobaoBaseIntentService.ACTION_MESSAGE)
                .setClassName(this, getPackageName() + ".TaobaoIntentService")
                .putExtra("id", dataId)
                .putExtra("body", new String(data, Charset.forName("UTF-8")));
        startService(intent);
    }

    @Override
    public void onBind(String serviceId, int errorCode, ExtraInfo info) {
    }

    @Override
    public void onUnbind(String serviceId, int errorCode, ExtraInfo info) {
    }

    @Override
    public void onSendData(String serviceId, String dataId, int errorCode, ExtraInfo info) {
    }

    @Override
    public void onResponse(String serviceId, String dataId, int errorCode, byte[] response, ExtraInfo info) {
    }
}
