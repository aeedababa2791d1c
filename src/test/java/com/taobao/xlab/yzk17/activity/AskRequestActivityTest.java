/*
 * Tests answering friend requests end to end. Two users first send requests to user 2002,
 * "friend". The test then sets up a login session, a chat login for "me" and a server session, all
 * as the signed-in side. It lists the incoming requests into an AskRequestBox. It opens the first
 * request, gives it a name and accepts it. Then it checks both contact lists and the asker's chat.
 * Last, it rejects the second request from its card twice; only the first reject succeeds.
 */
package com.taobao.xlab.yzk17.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.taobao.login4android.Login;
import com.taobao.login4android.session.SessionManager;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.YWLogin;
import com.taobao.xlab.yzk17.model.mtop.ImListRequestRequest;
import com.taobao.xlab.yzk17.server.Server;
import com.taobao.xlab.yzk17.server.ServerTests;
import com.taobao.xlab.yzk17.server.Store;
import com.taobao.xlab.yzk17.view.holder.contact.AskRequestHolder;
import com.taobao.xlab.yzk17.widget.contact.AskRequestBox;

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
public class AskRequestActivityTest {

    /**
     * Sends a friend request as the given user, always to 2002 "friend", with the name and note
     * given and group type "2".
     */
    static void ask(String fromId, String fromNick, String name, String comment) {
        Map<String, String> p = new HashMap<>();
        p.put("toUserId", "2002");
        p.put("toUserTaobaoNick", "friend");
        p.put("toUserNick", name);
        p.put("requestComment", comment);
        p.put("groupType", "2");
        Server.call("mtop.tao.guard.im.contact.addRequest", "1.0", p, fromId, fromNick, 0);
    }

    /**
     * Returns the given user's contacts, read straight from the server.
     */
    static JSONArray contacts(String userId, String nick) throws Exception {
        return Server.call("mtop.tao.guard.im.contact.listContact", "1.0", new HashMap<String, String>(), userId, nick, 0)
                .getDataJsonObject().getJSONArray("result");
    }

    @Before
    public void setUp() {
        Store.reset();
    }

    /**
     * Friend requests: two people asked; the contact tab lists both requests, a tap on the first
     * opens it, a name and the accept make both friends (the asker's chat gets the friends card);
     * the second is swiped away, and rejecting it again fails with a note.
     */
    @Test
    public void acceptOneRequestAndRejectAnother() throws Exception {
        ask("1001", "me", "小明", "我是小红");
        ask("3003", "bob", "明明", "一起跑步");
        Application app = RuntimeEnvironment.getApplication();
        // A session is built by hand under the nick "friend", so the accept runs as the user the
        // requests were sent to.
        Login.session = new SessionManager();
        Login.session.setmContext(app);
        Login.session.setNick("friend");
        Login.session.setOneTimeToken("token");
        YWLogin.getInstance().init(app, null);
        YWIMKit me = YWAPI.getIMKitInstance("me", YWLogin.getAppKey());
        // Signs "me" in to the chat kit, so the friends card that the accept sends can be read
        // from me's conversation (726).
        me.getLoginService().login(YWLoginParam.createLoginParam("me", "token"), null);
        // The server session is user 2002, so the "to" listing returns the two requests sent to
        // them.
        Mtop.instance(app).registerSessionInfo("sid", "2002", "friend");

        ImListRequestRequest list = new ImListRequestRequest();
        list.setType("to");
        JSONArray requests = Mtop.instance(app).build(list, null).syncRequest().getDataJsonObject().getJSONArray("result");
        Activity tab = Robolectric.setupActivity(Activity.class);
        AskRequestBox box = new AskRequestBox(tab, null);
        tab.setContentView(box);
        for (int i = 0; i < requests.length(); i++) {
            // Each card is filled straight from one request's JSON; card 0 holds the first request
            // and card 1 the second.
            box.getCardHolder(i).fill(requests.getJSONObject(i));
        }
        // The note is shown inside curly quotes.
        assertEquals("“一起跑步”", ((TextView) box.getChildAt(1).findViewById(R.id.tv_comment)).getText().toString());

        box.getChildAt(0).findViewById(R.id.rl_container).performClick();
        Intent intent = shadowOf(tab).getNextStartedActivity();
        AskRequestActivity activity = Robolectric.buildActivity(AskRequestActivity.class, intent).setup().get();
        assertEquals("“我是小红”", ((TextView) activity.findViewById(R.id.tv_comment)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_nick)).setText("小红");
        activity.findViewById(R.id.btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The accept is posted to the main looper and then sent to the server, so both waits are
        // needed before reading the contacts.
        ServerTests.settle();

        assertTrue(activity.isFinishing());
        JSONObject mine = contacts("2002", "friend").getJSONObject(0);
        assertEquals("小红", mine.getString("nick"));
        // The two sides get different groups: the one who accepted and the asker each have their
        // own.
        assertEquals("朋友", mine.getString("groupName"));
        JSONObject theirs = contacts("1001", "me").getJSONObject(0);
        assertEquals("小明", theirs.getString("nick"));
        assertEquals("家人", theirs.getString("groupName"));
        assertEquals("friend", theirs.getString("friendTaobaoNick"));
        // The asker's conversation with "friend" ends with the friends card.
        assertEquals("[我们已经是好友了]",
                me.getConversationService().getConversationByUserId("friend", YWLogin.getAppKey()).getLatestContent());

        // The view is kept, so the same card can be rejected a second time below.
        TextView reject = box.getChildAt(1).findViewById(R.id.tv_reject);
        reject.performClick();
        ServerTests.settle();
        // After rejecting, bob has no contacts and no request to "friend" is still open; the
        // accepted one is gone from the list too.
        assertEquals(0, contacts("3003", "bob").length());
        assertEquals(0, Mtop.instance(app).build(list, null).syncRequest().getDataJsonObject().getJSONArray("result").length());
        reject.performClick();
        ServerTests.settle();
        // The request is already handled, so the second reject fails and shows a failure toast.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("操作失败"));
    }
}
