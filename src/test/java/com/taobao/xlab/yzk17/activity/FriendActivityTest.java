/*
 * Tests the friend profile as it opens from a contact card. `setUp` makes user 1001 ("me") and
 * user 2002 friends through the in-process server, then stores three of the friend's meals. It
 * signs the app in as "me" and fills one `AddRequestBox` card, inside a bare activity, from the
 * server's contact list. The tests then click, long-press or hold that card and follow the intents
 * it starts. From there they check the profile's name, circle, photos, rename, delete and chat
 * actions. `contacts()` reads the list back from the server to confirm what the screens changed.
 */
package com.taobao.xlab.yzk17.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.ui.WxChattingActvity;
import com.taobao.login4android.Login;
import com.taobao.login4android.session.SessionManager;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.contact.EditNickActivity;
import com.taobao.xlab.yzk17.application.login.YWLogin;
import com.taobao.xlab.yzk17.server.Server;
import com.taobao.xlab.yzk17.server.ServerTests;
import com.taobao.xlab.yzk17.server.Store;
import com.taobao.xlab.yzk17.view.holder.contact.AddRequestHolder;
import com.taobao.xlab.yzk17.widget.contact.AddRequestBox;

import mtopsdk.mtop.intf.Mtop;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FriendActivityTest {

    /**
     * Pairs the varargs into a key-to-value map; an odd count throws
     * `ArrayIndexOutOfBoundsException`.
     */
    static Map<String, String> params(String... kv) {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return p;
    }

    /**
     * Lists the contacts of user 1001 "me" and returns the `result` array, so tests can check
     * server state directly.
     */
    static JSONArray contacts() throws Exception {
        return Server.call("mtop.tao.guard.im.contact.listContact", "1.0", params(), "1001", "me", 0)
                .getDataJsonObject().getJSONArray("result");
    }

    /**
     * A bare activity that hosts the contact card; the intents the card starts are read from it.
     */
    Activity tab;
    AddRequestBox box;

    /** "me" and "friend" are friends; the friend wrote two meals today and one yesterday. */
    @Before
    public void setUp() throws Exception {
        Store.reset();
        // "me" asks user 2002 to be friends in group type 5, and the friend accepts request id 1.
        // This is the only request, because the store was just reset.
        Server.call("mtop.tao.guard.im.contact.addRequest", "1.0", params("toUserId", "2002", "toUserTaobaoNick", "friend",
                "toUserNick", "小明", "requestComment", "你好", "groupType", "5"), "1001", "me", 0);
        Server.call("mtop.tao.guard.im.contact.askRequest", "1.0", params("id", "1", "userNick", "小红", "groupType", "5",
                "status", "1"), "2002", "friend", 0);
        // Two meals fall on today's date and one on a fixed past day, so only two count as today's
        // photos.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        for (String[] meal : new String[][]{{today, "a.png"}, {today, "b.png"}, {"2020-01-01", "c.png"}}) {
            Server.call("mtop.tao.guard.painichi.add", "1.0", params("writeDate", meal[0], "picUrl", "http://pic.example/" + meal[1],
                    "writeKind", "午餐", "materials", "[]"), "2002", "friend", 0);
        }
        // The app signs in as user 1001 "me" for Mtop and IM alike, as the profile and chat
        // screens need.
        Application app = RuntimeEnvironment.getApplication();
        Login.session = new SessionManager();
        Login.session.setmContext(app);
        Login.session.setNick("me");
        Login.session.setOneTimeToken("token");
        YWLogin.getInstance().init(app, null);
        Mtop.instance(app).registerSessionInfo("sid", "1001", "me");

        // the contact tab's card of the friend, as the list answers it
        tab = Robolectric.setupActivity(Activity.class);
        box = new AddRequestBox(tab, null);
        tab.setContentView(box);
        // The first listed contact, marked with type 1, fills card 0.
        JSONObject contact = contacts().getJSONObject(0).put("type", 1);
        box.getCardHolder(0).fill(contact);
    }

    /**
     * A friend's profile from their contact card: name, circle and today's meal photos show, and
     * open today's diary; the friend is renamed through the rename screen, then deleted after the
     * confirm dialog.
     */
    @Test
    public void viewRenameAndDeleteAFriend() throws Exception {
        box.getChildAt(0).findViewById(R.id.rl_container).performClick();
        Intent intent = shadowOf(tab).getNextStartedActivity();
        FriendActivity friend = Robolectric.buildActivity(FriendActivity.class, intent).setup().get();
        ServerTests.settle();
        assertEquals("小明", ((TextView) friend.findViewById(R.id.tv_nick)).getText().toString());
        assertEquals("圈子：健身", ((TextView) friend.findViewById(R.id.tv_group)).getText().toString());
        // Only today's two meals give photos; the past meal adds none.
        assertEquals(2, ((LinearLayout) friend.findViewById(R.id.llPics)).getChildCount());
        // The photos open today's diary, both meals in it.
        friend.findViewById(R.id.rlPics).performClick();
        DateDiaryActivity diary = Robolectric.buildActivity(DateDiaryActivity.class, shadowOf(friend).getNextStartedActivity()).setup().get();
        assertEquals(2, ((LinearLayout) diary.findViewById(R.id.llContent)).getChildCount());

        friend.findViewById(R.id.rl_name).performClick();
        // The rename screen is started for a result, and the test later delivers that result with
        // `receiveResult`.
        Intent edit = shadowOf(friend).getNextStartedActivityForResult().intent;
        assertEquals(EditNickActivity.class.getName(), edit.getComponent().getClassName());
        EditNickActivity nick = Robolectric.buildActivity(EditNickActivity.class, edit).setup().get();
        ((TextView) nick.findViewById(R.id.editTxtNick)).setText("老王");
        nick.findViewById(R.id.btnSubmit).performClick();
        ServerTests.settle();
        shadowOf(friend).receiveResult(edit, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("老王", ((TextView) friend.findViewById(R.id.tv_nick)).getText().toString());
        // The new nick is stored on the server too, not only shown on the profile.
        assertEquals("老王", contacts().getJSONObject(0).getString("nick"));

        friend.findViewById(R.id.imgBtnMenu).performClick();
        // The first item of the popup menu opens the confirm dialog.
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.getChildAt(0).performClick();
        ViewGroup dialog = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // The delete button is found by position, as the first child of the dialog root's second
        // child, so a layout change there breaks this lookup.
        TextView delete = (TextView) ((ViewGroup) dialog.getChildAt(1)).getChildAt(0);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        ServerTests.settle();
        assertTrue(friend.isFinishing());
        // The deletion removes the friend from the server's list, leaving it empty.
        assertEquals(0, contacts().length());
    }

    /** Chat with a friend from the contact card's long press and from the profile's chat button. */
    @Test
    public void chatWithAFriendFromTheContacts() {
        box.getChildAt(0).findViewById(R.id.rl_container).performLongClick();
        Intent chat = shadowOf(tab).getNextStartedActivity();
        assertEquals(WxChattingActvity.class.getName(), chat.getComponent().getClassName());

        box.getChildAt(0).findViewById(R.id.rl_container).performClick();
        FriendActivity friend = Robolectric.buildActivity(FriendActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        friend.findViewById(R.id.btn_chat).performClick();
        Intent fromProfile = shadowOf(friend).getNextStartedActivity();
        // Both ways must start the same chat, compared as full intent URIs.
        assertEquals(chat.toUri(0), fromProfile.toUri(0));
        assertTrue(chat.toUri(0).contains("friend"));
        // The profile closes itself after starting the chat.
        assertTrue(friend.isFinishing());
    }

    /** A held press on the contact card opens the chat only, not the profile as well. */
    @Test
    public void holdingTheContactCardOpensOnlyTheChat() {
        View card = box.getChildAt(0).findViewById(R.id.rl_container);
        long t = SystemClock.uptimeMillis();
        // The press goes down at time t, and one second of idling lets the long-press timeout fire
        // before the press is released at t + 1000.
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WxChattingActvity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
        // Exactly one activity was started: the chat came from the long press, and the release did
        // not also count as a click.
        assertNull(shadowOf(tab).getNextStartedActivity());
    }
}
