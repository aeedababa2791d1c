/*
 * Plays a step challenge between user 1001 ("me") and user 1002 ("pal") end to end. The app's own
 * IM runs through `YWLogin`, and a second IM kit logged in as "pal" counts the chat cards that
 * reach the friend. To act as the friend, a test calls `signIn` and `imAs` together, so the Mtop
 * session and the IM identity always switch in step. The RxJava computation scheduler is swapped
 * for a `TestScheduler`, so timed work moves only when the test advances `clock`. Challenge
 * relations and pedometer counts are read and edited directly in `SportStore`, which lets the test
 * make a challenge run and then finish.
 */
package com.taobao.xlab.yzk17.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.ui.WxChattingActvity;
import com.taobao.login4android.Login;
import com.taobao.login4android.session.SessionManager;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.application.login.YWLogin;
import com.taobao.xlab.yzk17.server.ServerTests;
import com.taobao.xlab.yzk17.server.SportStore;
import com.taobao.xlab.yzk17.server.Store;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import mtopsdk.mtop.intf.Mtop;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DateActivityTest {
    private Application app;
    private YWIMKit friend;
    /**
     * Virtual time for every computation-scheduler task; it stands still until `advanceTimeBy` is
     * called.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        Store.reset();
        // Every request for the computation scheduler now gets `clock`; `RxJavaPlugins.reset` in
        // `tearDown` undoes this so other tests get real schedulers.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        app = RuntimeEnvironment.getApplication();
        // A fresh session per test, so nick and token from an earlier test cannot leak in.
        Login.session = new SessionManager();
        Login.session.setmContext(app);
        Login.session.setOneTimeToken("token");
        UserLogin.yzkUser.setTaobaoNick("me");
        imAs("me");
        // A separate kit logged in as "pal", so `getUnreadCount` on it shows what reached the
        // friend's side.
        friend = YWAPI.getIMKitInstance("pal", YWLogin.getAppKey());
        friend.getLoginService().login(YWLoginParam.createLoginParam("pal", "token"), null);
        signIn("1001", "me");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private void signIn(String userId, String nick) {
        // Registers session id `sid-<userId>` with the app's Mtop instance, so later requests
        // carry this user; for example, `signIn("1002", "pal")` gives `sid-1002`.
        Mtop.instance(app).registerSessionInfo("sid-" + userId, userId, nick);
    }

    /** The app's IM signed in as the given user, as on that user's phone. */
    private void imAs(String nick) {
        // Sets the session nick and then re-initialises the app's IM. The tests always pair this
        // with `signIn`, so the two identities match.
        Login.session.setNick(nick);
        YWLogin.getInstance().init(app, null);
    }

    /** The step challenge screen as FriendActivity opens it for a friend. */
    private DateActivity openDate() throws InterruptedException {
        // The avatar is empty, and the user id 1002 matches the id the friend signs in with below.
        Intent intent = new Intent(app, DateActivity.class).putExtra("taobaoNick", "pal")
                .putExtra("avatar", "").putExtra("userId", 1002L);
        DateActivity date = Robolectric.buildActivity(DateActivity.class, intent).setup().get();
        // Waits for the server requests the screen started while being set up.
        ServerTests.settle();
        return date;
    }

    private static String text(DateActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * True only for `VISIBLE`; both `INVISIBLE` and `GONE` count as not shown.
     */
    private static boolean shown(DateActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Challenge a friend on steps: the challenge goes out as a chat card, is cancelled and sent
     * again; the friend accepts; when the day is over the history shows both counts and the win.
     */
    @Test
    public void challengeAFriend() throws Exception {
        DateActivity date = openDate();
        assertEquals(true, shown(date, R.id.btnSend));
        date.findViewById(R.id.btnSend).performClick();
        ServerTests.settle();
        assertEquals("约步已发出，等待对方应战", text(date, R.id.tvResult));
        // Exactly one unread message on the friend's kit: the challenge card sent by the tap.
        assertEquals(1, friend.getUnreadCount());
        assertEquals(true, shown(date, R.id.tvCancel)); // waiting for the friend
        assertEquals("等待对方接受中", text(date, R.id.tvTitle));

        date.findViewById(R.id.tvCancel).performClick();
        ServerTests.settle();
        assertEquals("约步已取消", text(date, R.id.tvResult));
        assertEquals(true, shown(date, R.id.btnSend));

        // Without this, the second tap would fall inside the window that `clock` measures and no
        // new challenge would go out.
        clock.advanceTimeBy(3, TimeUnit.SECONDS); // the send button takes one tap in 3 s
        date.findViewById(R.id.btnSend).performClick();
        ServerTests.settle();
        // Picks the `relationshipId` of a relation whose status is 0. If several have that status,
        // the last one iterated wins, and it stays 0 if none does. Relations are keyed by the id
        // as a string, as the lookups below show.
        long relationshipId = 0;
        JSONObject relations = SportStore.of("").obj("pkRelations");
        for (Iterator<String> it = relations.keys(); it.hasNext(); ) {
            JSONObject r = relations.getJSONObject(it.next());
            if (r.getInt("status") == 0) relationshipId = r.getLong("relationshipId");
        }

        // the friend accepts on the latest chat card
        signIn("1002", "pal");
        imAs("pal");
        Intent toMe = friend.getChattingActivityIntent("me", YWLogin.getAppKey());
        ListView chat = Robolectric.buildActivity(WxChattingActvity.class, toMe).setup().get().findViewById(R.id.chat_list);
        // The last item of the chat list is the newest card; passing `null` as the convert view
        // makes the adapter build a fresh view.
        View card = chat.getAdapter().getView(chat.getAdapter().getCount() - 1, null, chat);
        ServerTests.settle();
        // Walks from the accept button up to the card root, checking every ancestor. A visible
        // button inside a hidden parent would still not be on screen.
        for (View v = card.findViewById(R.id.btnAccept); v != card; v = (View) v.getParent()) {
            assertEquals(View.VISIBLE, v.getVisibility());
        }
        card.findViewById(R.id.btnAccept).performClick();
        ServerTests.settle();
        // Accepting moves the relation from status 0 to 1.
        assertEquals(1, relations.getJSONObject(String.valueOf(relationshipId)).getInt("status"));
        SportStore.of("1002").obj("pedometer").put("days", new JSONObject().put(today(), 4200));
        signIn("1001", "me");
        imAs("me");
        // the accept notice in my chat with the friend names today's weekday
        ListView mine = Robolectric.buildActivity(WxChattingActvity.class,
                YWLogin.getIMKit().getChattingActivityIntent("pal", YWLogin.getAppKey())).setup().get().findViewById(R.id.chat_list);
        View accepted = mine.getAdapter().getView(mine.getAdapter().getCount() - 1, null, mine);
        // `DAY_OF_WEEK` runs from 1 for Sunday to 7 for Saturday, and the 7-character string
        // starts with Sunday's. So minus 1 indexes it: for example, Wednesday is 4, which gives
        // index 3, '三'.
        assertEquals("约步已开始，周" + "日一二三四五六".charAt(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1)
                + "截止22:00\n步数多者胜", ((TextView) accepted.findViewById(R.id.tvTime)).getText().toString());
        SportStore.of("1001").obj("pedometer").put("days", new JSONObject().put(today(), 6800));

        // Reopened with today's counts stored for both sides, the screen shows the running
        // challenge.
        date = openDate();
        assertEquals(true, shown(date, R.id.tvAbort)); // the challenge runs
        assertEquals("今天", text(date, R.id.tvPkTime));

        // the day is over
        relations.getJSONObject(String.valueOf(relationshipId)).put("pkDateStr", "2000-01-01");
        SportStore.of("1001").obj("pedometer").getJSONObject("days").put("2000-01-01", 6800);
        SportStore.of("1002").obj("pedometer").getJSONObject("days").put("2000-01-01", 4200);
        date = openDate();
        assertEquals(true, shown(date, R.id.btnSend));
        assertEquals(true, shown(date, R.id.llHis));
        View row = ((android.view.ViewGroup) date.findViewById(R.id.dateHisBox)).getChildAt(0);
        assertEquals("6800", ((TextView) row.findViewById(R.id.tvMyStep)).getText().toString());
        assertEquals("4200", ((TextView) row.findViewById(R.id.tvFriendStep)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgViewTro).getVisibility());
    }

    private static String today() {
        // Formats today in the default time zone, in the same `yyyy-MM-dd` form the pedometer
        // `days` keys use here.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
