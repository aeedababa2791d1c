/*
 * Plays both ends of an IM chat in one process. The test first sets up the contact link on the
 * server side: user 1001 (walker) asks 2002 (runningmate) and is accepted. It then gives walker
 * both a gateway session and a login session, starts walker's IM through YWLogin, and logs the
 * friend into a second IM kit. Walker sends messages from the chat screen and the friend's kit
 * counts them. After the chat is closed, the friend's replies must raise walker's unread count and
 * the notification, and tapping that notification reopens the chat with all four messages.
 */
package com.taobao.xlab.yzk17.openim.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.ui.WxChattingActvity;
import com.taobao.login4android.Login;
import com.taobao.login4android.session.SessionManager;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.YWLogin;

import com.taobao.xlab.yzk17.server.Server;
import com.taobao.xlab.yzk17.server.ServerTests;
import com.taobao.xlab.yzk17.server.Store;

import mtopsdk.mtop.intf.Mtop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class YWSampleHelperTest {

    /**
     * Chat with a friend: after sign-in the app logs into IM, opens the chat as it does from a
     * contact, sends two messages (a blank one is not sent) and sees them listed; the friend's
     * replies while the chat is closed raise the unread count the app's notification shows, under
     * the name the user gave the friend; a tap on it opens the chat again.
     */
    @Test
    public void chatWithAFriend() throws Exception {
        // Empties the store, so the contact request added next is the one the askRequest below
        // answers as id "1".
        Store.reset();
        Map<String, String> p = new HashMap<>();
        p.put("toUserId", "2002");
        p.put("toUserTaobaoNick", "runningmate");
        p.put("toUserNick", "跑友");
        p.put("requestComment", "一起跑");
        p.put("groupType", "5");
        // Walker asks runningmate to be a contact and names them "跑友"; that name is what the
        // notification text shows later.
        Server.call("mtop.tao.guard.im.contact.addRequest", "1.0", p, "1001", "walker", 0);
        p.clear();
        p.put("id", "1");
        p.put("userNick", "walker");
        p.put("groupType", "5");
        p.put("status", "1");
        // Sent as runningmate, with status "1", this answers walker's request.
        Server.call("mtop.tao.guard.im.contact.askRequest", "1.0", p, "2002", "runningmate", 0);
        Application app = RuntimeEnvironment.getApplication();
        // IM login for walker needs the gateway session and the Login session below to agree on
        // the nick "walker".
        Mtop.instance(app).registerSessionInfo("sid", "1001", "walker");
        Login.session = new SessionManager();
        Login.session.setmContext(app);
        Login.session.setNick("walker");
        Login.session.setOneTimeToken("token");
        // Starts walker's IM, which the chat screen and getIMKit use from here on.
        YWLogin.getInstance().init(app, null);
        // A second kit logged in as the friend lets the test send the replies and read the
        // friend's unread count.
        YWIMKit friend = YWAPI.getIMKitInstance("runningmate", YWLogin.getAppKey());
        friend.getLoginService().login(YWLoginParam.createLoginParam("runningmate", "token"), null);
        // Runs the login callbacks that were posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        // A plain Activity launches the chat the way a contact screen would; the started intent is
        // then used to build WxChattingActvity.
        Activity contact = Robolectric.setupActivity(Activity.class);
        YWSampleHelper.getInstance().openChattingActivity(contact, "runningmate");
        Intent intent = shadowOf(contact).getNextStartedActivity();
        ActivityController<WxChattingActvity> chat = Robolectric.buildActivity(WxChattingActvity.class, intent).setup();
        EditText input = chat.get().findViewById(R.id.chat_inputtext);
        Button send = chat.get().findViewById(R.id.chat_send);
        // The blank "  " is clicked too; a list of 2 shows it was never sent.
        for (String text : new String[]{"早上好", "  ", "一起跑步吧"}) {
            input.setText(text);
            send.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListView list = chat.get().findViewById(R.id.chat_list);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is the second message actually sent, and its first child holds the text.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(1, null, list);
        assertEquals("一起跑步吧", ((TextView) row.getChildAt(0)).getText().toString());
        // Both sent messages are unread on the friend's side.
        assertEquals(2, friend.getUnreadCount());

        // Closing the chat means walker is no longer viewing it, so incoming replies count as
        // unread and raise a notification.
        chat.pause().stop().destroy();
        for (String text : new String[]{"好啊", "几点？"}) {
            friend.getConversationService().getConversationByUserId("walker", YWLogin.getAppKey()).getMessageSender()
                    .sendMessage(YWMessageChannel.createTextMessage(text), 0, null);
            // Waits after each reply until the gateway has nothing in flight, so each reply is
            // delivered before the next is sent.
            ServerTests.settle();
        }
        // Both replies are unread and belong to a single conversation.
        assertEquals(2, YWLogin.getIMKit().getUnreadCount());
        assertEquals(1, YWSampleHelper.getInstance().getUnreadConversationList().size());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = null;
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            // The text combines the contact's given name with the unread count: "跑友" and 2.
            if ("跑友发来2条消息".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) shown = n;
        }
        assertNotNull(shown);

        // A tap on the notification opens the chat with the friend, their replies in it.
        shown.contentIntent.send();
        // The pending intent is delivered through the main looper, and the activity it starts is
        // recorded on the application.
        shadowOf(Looper.getMainLooper()).idle();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(WxChattingActvity.class.getName(), tapped.getComponent().getClassName());
        ListView reopened = Robolectric.buildActivity(WxChattingActvity.class, tapped).setup().get().findViewById(R.id.chat_list);
        // Four rows are the two sent messages and the two replies; row 3, the last, is the second
        // reply.
        assertEquals(4, reopened.getAdapter().getCount());
        row = (ViewGroup) reopened.getAdapter().getView(3, null, reopened);
        assertEquals("几点？", ((TextView) row.getChildAt(0)).getText().toString());
    }
}
