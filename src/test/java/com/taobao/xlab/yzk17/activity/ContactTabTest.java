/*
 * Drives the home screen's contacts tab under Robolectric against the in-process server that
 * `Server.call` reaches. The test first seeds contact requests going both ways, as the signed-in
 * user and as other users. It then switches to the tab, drains the main looper and waits for
 * server replies before checking the three boxes. After that it clicks a request card, a friend
 * card and the add button, checking the intents they start. Last, it opens the QR card and decodes
 * its picture file with ZXing. `setUp` and `tearDown` both sign out, so no login carries over
 * between tests.
 */
package com.taobao.xlab.yzk17.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.taobao.login4android.Login;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.server.HomeServerTests;
import com.taobao.xlab.yzk17.server.Server;
import com.taobao.xlab.yzk17.server.ServerTests;
import com.taobao.xlab.yzk17.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ContactTabTest {

    @Before
    public void setUp() {
        // The `askRequest` calls below answer requests by the ids 1 and 2, so the test depends on
        // the server state starting from what `Store.reset` leaves.
        Store.reset();
        HomeServerTests.signOut();
    }

    @After
    public void tearDown() {
        HomeServerTests.signOut();
    }

    /**
     * Pairs the varargs as key, value, key, value into a map, so `call("x", u, n, "a", "b")` sends
     * `{a=b}`. It then calls the contact API `mtop.tao.guard.im.contact.<api>` at version 1.0 as
     * the given user id and nick. An odd number of `kv` values throws
     * `ArrayIndexOutOfBoundsException` on the missing `kv[i + 1]`.
     */
    static void call(String api, String userId, String nick, String... kv) {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        Server.call("mtop.tao.guard.im.contact." + api, "1.0", p, userId, nick, 0);
    }

    /**
     * The view found by `id` must be a `TextView`: a missing id gives a `NullPointerException`,
     * and another view type gives a `ClassCastException`.
     */
    static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /**
     * The contacts tab of the home: the assistant first, then the friends; the requests others
     * sent and the user's own pending one above them. A request card opens the answer screen, a
     * friend's card the friend's profile, the add button the user's own QR card.
     */
    @Test
    public void browseContactsAndRequests() throws Exception {
        HomeActivity home = HomeActivityTest.openHome().get();
        String me = Login.getUserId(), nick = HomeServerTests.NICK;
        // The user sends a request to each of users 2002 and 3003, and each then answers it with
        // status 1. This makes both of them friends who show up in the contact box.
        for (String[] friend : new String[][]{{"2002", "lily", "莉莉"}, {"3003", "tom", "汤姆"}}) {
            call("addRequest", me, nick, "toUserId", friend[0], "toUserTaobaoNick", friend[1], "toUserNick", friend[2],
                    "requestComment", "hi", "groupType", "1");
        }
        // Answered as user 2002; id 1 is the first request added above, and id 2 in the next line
        // is the second.
        call("askRequest", "2002", "lily", "id", "1", "userNick", nick, "groupType", "1", "status", "1");
        call("askRequest", "3003", "tom", "id", "2", "userNick", nick, "groupType", "1", "status", "1");
        // An incoming request that nobody answers, so it stays in the box of requests others sent.
        call("addRequest", "4004", "ann", "toUserId", me, "toUserTaobaoNick", nick, "toUserNick", "同事",
                "requestComment", "我是安", "groupType", "3");
        // An outgoing request that stays unanswered, so it fills the box of the user's own pending
        // requests.
        call("addRequest", me, nick, "toUserId", "5005", "toUserTaobaoNick", "bob", "toUserNick", "鲍勃",
                "requestComment", "你好", "groupType", "1");

        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("contact");
        // Idling runs the work the tab switch posted, and `settle` then waits for the server
        // replies that fill the boxes.
        shadowOf(Looper.getMainLooper()).idle();
        ServerTests.settle();

        ViewGroup asks = home.findViewById(R.id.askRequestBox);
        assertEquals(1, asks.getChildCount());
        assertEquals("“我是安”", text(asks.getChildAt(0), R.id.tv_comment));
        ViewGroup sent = home.findViewById(R.id.addRequestBox);
        assertEquals(1, sent.getChildCount());
        assertEquals("鲍勃", text(sent.getChildAt(0), R.id.tv_nick));
        ViewGroup contacts = home.findViewById(R.id.contactBox);
        // Three cards: the first one, which the next line checks by nick, plus the two friends.
        assertEquals(3, contacts.getChildCount());
        assertEquals("hi亲问", text(contacts.getChildAt(0), R.id.tv_nick));
        assertEquals(View.GONE, home.findViewById(R.id.rlNo).getVisibility());

        asks.getChildAt(0).findViewById(R.id.rl_container).performClick();
        Intent ask = shadowOf(home).getNextStartedActivity();
        assertEquals(AskRequestActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("我是安", ask.getStringExtra("comment"));

        // The test does not fix the order of the two friends at positions 1 and 2, so it takes
        // whichever card shows the nick for user 3003.
        View tom = text(contacts.getChildAt(1), R.id.tv_nick).equals("汤姆") ? contacts.getChildAt(1) : contacts.getChildAt(2);
        tom.findViewById(R.id.rl_container).performClick();
        Intent friend = shadowOf(home).getNextStartedActivity();
        assertEquals(FriendActivity.class.getName(), friend.getComponent().getClassName());
        assertEquals("tom", friend.getStringExtra("taobaoNick"));
        // The user id travels as a long extra; the default of 0 makes a missing extra fail the
        // check.
        assertEquals(3003L, friend.getLongExtra("userId", 0));

        home.findViewById(R.id.ib_add).performClick();
        // The click's work is posted to the main looper, so it must be drained before the started
        // intent can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent qrcode = shadowOf(home).getNextStartedActivity();
        // The intent the add button started is fed to a real `AddQrcodeActivity`, driven through
        // create, start and resume.
        AddQrcodeActivity card = org.robolectric.Robolectric.buildActivity(AddQrcodeActivity.class, qrcode).setup().get();
        assertEquals("通讯录", text(card.getWindow().getDecorView(), R.id.tv_back));
        // The card shows the picture of the user's friend code, as the scanner takes it.
        ImageView picture = card.findViewById(R.id.iv_qrcode);
        // The picture appears asynchronously. This polls up to 200 times, 10 ms apart (about 2 s),
        // and drains the main looper each round so work posted from elsewhere can finish.
        for (int i = 0; i < 200 && picture.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(picture.getDrawable());
        // Reads the QR file at the path of the user's `qrcode` URI and copies its ARGB pixels, row
        // by row, into an array of width × height ints.
        Bitmap bitmap = BitmapFactory.decodeFile(Uri.parse(UserLogin.yzkUser.getQrcode()).getPath());
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ZXing binarises the pixels and the QR reader decodes them; a picture with no readable
        // code makes `decode` throw and fails the test.
        BinaryBitmap code = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        assertEquals("http://yzk.taobao.org?token=" + me, new QRCodeReader().decode(code).getText());
        assertEquals(Long.parseLong(me), UserLogin.yzkUser.getMaskId());
    }
}
