package com.taobao.xlab.yzk17.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.server.Server;
import com.taobao.xlab.yzk17.server.ServerTests;
import com.taobao.xlab.yzk17.server.Store;

import mtopsdk.mtop.intf.Mtop;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddRequestActivityTest {

    @Before
    public void setUp() {
        Store.reset();
        Mtop.instance(RuntimeEnvironment.getApplication()).registerSessionInfo("sid", "1001", "me");
        UserLogin.yzkUser.setContactLoad(false);
    }

    static JSONArray requests(String userId, String nick, String type) throws Exception {
        Map<String, String> p = new HashMap<>();
        p.put("type", type);
        p.put("status", "0");
        JSONObject data = Server.call("mtop.tao.guard.im.contact.listRequest", "1.0", p, userId, nick, 0).getDataJsonObject();
        return data.getJSONArray("result");
    }

    /**
     * Add a friend by their QR code: the scan screen opens the form with the friend found by the
     * code; a one-letter name sends nothing, a proper name and a note send the request, which the
     * friend then finds among the requests to them.
     */
    @Test
    public void sendAFriendRequestFromAScannedCode() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddRequestActivity.class);
        intent.putExtra("userId", "2002");
        intent.putExtra("taobaoNick", "friend");
        intent.putExtra("avatar", "http://avatar.example/friend.png");
        AddRequestActivity activity = Robolectric.buildActivity(AddRequestActivity.class, intent).setup().get();
        EditText nick = activity.findViewById(R.id.et_nick);
        EditText comment = activity.findViewById(R.id.et_comment);
        Button send = activity.findViewById(R.id.btn_agree);

        nick.setText("  小");
        comment.setText("我是小红");
        assertEquals("小", nick.getText().toString());
        send.performClick();
        ServerTests.settle();
        assertEquals(0, requests("1001", "me", "from").length());
        assertFalse(activity.isFinishing());

        Thread.sleep(1100);
        nick.setText("小明");
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ServerTests.settle();

        assertTrue(activity.isFinishing());
        assertTrue(UserLogin.yzkUser.isContactLoad());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("添加申请成功"));
        JSONObject mine = requests("1001", "me", "from").getJSONObject(0);
        assertEquals("小明", mine.getString("nick"));
        assertEquals(2002, mine.getLong("friendUserId"));
        JSONObject theirs = requests("2002", "friend", "to").getJSONObject(0);
        assertEquals("我是小红", theirs.getString("comment"));
        assertEquals("me", theirs.getString("nick"));
    }
}
