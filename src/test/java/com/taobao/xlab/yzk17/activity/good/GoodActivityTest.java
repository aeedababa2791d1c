/*
 * Exercises the goods screens against the scan test server. These are GoodActivity's bought and
 * cart pages, the auction detail screen with its price watch, the contact picker that shares a
 * good over IM, and GoodsActivity's own tab bar. setUp resets the Store, signs in and gives
 * UserLogin a fresh YzkUser. The IM tests also build a login session and bring a second IM account
 * online, so a sent good shows up as a rise in that account's unread count. Helpers read the list
 * on the current pager page and a row's text, and open a detail screen with its loading settled.
 */
package com.taobao.xlab.yzk17.activity.good;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.taobao.login4android.Login;
import com.taobao.login4android.session.SessionManager;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.AuctionDetailActivity;
import com.taobao.xlab.yzk17.activity.GoodsActivity;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.application.login.YWLogin;
import com.taobao.xlab.yzk17.server.ScanServerTests;
import com.taobao.xlab.yzk17.server.ServerTests;
import com.taobao.xlab.yzk17.server.Store;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodActivityTest {
    private Application app;

    @Before
    public void setUp() {
        Store.reset();
        ScanServerTests.signIn();
        app = RuntimeEnvironment.getApplication();
        // UserLogin.yzkUser is static; a fresh instance keeps user state from earlier tests out.
        UserLogin.yzkUser = new UserLogin.YzkUser();
    }

    /** Signs in to IM as the app does after sign-in; the friend "shopfriend" is online. */
    private YWIMKit friendOnline() {
        // Login.session is static and is set here rather than in setUp, so only the tests that
        // call this helper run with a session.
        Login.session = new SessionManager();
        Login.session.setmContext(app);
        Login.session.setNick("me");
        Login.session.setOneTimeToken("token");
        YWLogin.getInstance().init(app, null);
        // The friend's kit is created with the same app key as the app's own IM login, so messages
        // from the app can reach it.
        YWIMKit friend = YWAPI.getIMKitInstance("shopfriend", YWLogin.getAppKey());
        friend.getLoginService().login(YWLoginParam.createLoginParam("shopfriend", "token"), null);
        // Idling the main looper lets the login work queued there finish before the friend is
        // used.
        shadowOf(Looper.getMainLooper()).idle();
        return friend;
    }

    private RecyclerView list(GoodActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Only the page at the pager's current item is searched, so after switching pages the
        // caller must idle before calling.
        return pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.recyclerView);
    }

    private String row(RecyclerView list, int i) {
        // Position i is taken among the attached child views, not the adapter positions, so the
        // rows must already be laid out.
        return ((TextView) list.getChildAt(i).findViewById(R.id.tv_price)).getText().toString();
    }

    private AuctionDetailActivity detail(Intent intent) throws Exception {
        AuctionDetailActivity detail = Robolectric.buildActivity(AuctionDetailActivity.class, intent).setup().get();
        // Settling lets the detail screen's loading finish, so callers can check the loaded views
        // right away.
        ServerTests.settle();
        return detail;
    }

    /** From the Me tab: the bought goods, one opened, its price watch turned off and on, shared to a friend. */
    @Test
    public void browseGoodsWatchAPriceAndShareIt() throws Exception {
        YWIMKit friend = friendOnline();
        // The friend is stored as contact 3002 under the IM account brought online above, so the
        // share screen lists exactly one contact.
        ScanServerTests.obj("friends").put("3002", new JSONObject().put("taobaoNick", "shopfriend").put("nick", "小李").put("groupType", 0));
        Intent start = new Intent(app, GoodActivity.class).putExtra("from", "home");
        GoodActivity activity = Robolectric.buildActivity(GoodActivity.class, start).setup().get();
        ServerTests.settle();
        RecyclerView bought = list(activity);
        // The adapter holds exactly the two bought goods.
        assertEquals(2, ((AuctionAdapter) bought.getAdapter()).getAdapterItemCount());
        assertEquals("燕麦片", row(bought, 0));
        assertEquals("电子秤", row(bought, 1));

        bought.getChildAt(0).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(AuctionDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail screen is told which list opened it and receives the good as a JSON string
        // under data.
        assertEquals("已购买", open.getStringExtra("back"));
        assertEquals(530000001, new JSONObject(open.getStringExtra("data")).getLong("itemId"));

        AuctionDetailActivity detail = detail(open);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_content).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_sub).getVisibility());
        assertEquals("已降6元 (和添加时对比)", ((TextView) detail.findViewById(R.id.tv_lower)).getText().toString());
        assertEquals("2026-12-10", ((TextView) detail.findViewById(R.id.tv_adddate)).getText().toString());

        detail.findViewById(R.id.rl_sub).performClick();
        ServerTests.settle();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_unsub).getVisibility());
        // Tapping rl_sub stores watch status 0 and swaps in rl_unsub. Tapping rl_unsub afterwards
        // stores 1 again.
        assertEquals(0, ScanServerTests.obj("rtprice").getJSONObject("530000001").getInt("status"));
        // A second detail screen opened from the same intent reads the watch back from the server:
        // rl_unsub is shown and rl_lower is gone.
        AuctionDetailActivity again = detail(open);
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_unsub).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.rl_lower).getVisibility());
        again.findViewById(R.id.rl_unsub).performClick();
        ServerTests.settle();
        assertEquals(1, ScanServerTests.obj("rtprice").getJSONObject("530000001").getInt("status"));

        again.findViewById(R.id.btn_hangjia).performClick();
        // ShareActivity resolves to the class in this package, the contact picker, because no
        // other ShareActivity is imported.
        Intent share = shadowOf(again).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(open.getStringExtra("data"), share.getStringExtra("data"));

        ShareActivity contacts = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        ServerTests.settle();
        ViewGroup box = contacts.findViewById(R.id.contactBox);
        assertEquals(1, box.getChildCount());
        // The unread count is read just before the tap, so the check below counts exactly one new
        // message.
        int unread = friend.getUnreadCount();
        box.getChildAt(0).findViewById(R.id.rl_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(unread + 1, friend.getUnreadCount());
        assertTrue(contacts.isFinishing());
        // Sending closes both the contact picker and the detail screen that opened it.
        assertTrue(again.isFinishing());
    }

    /** The cart tab leaves out the good that is no longer on sale; a row opens its good. */
    @Test
    public void goodsNoLongerOnSaleAreLeftOut() throws Exception {
        Intent start = new Intent(app, GoodActivity.class).putExtra("from", "home");
        GoodActivity activity = Robolectric.buildActivity(GoodActivity.class, start).setup().get();
        ServerTests.settle();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ServerTests.settle();
        RecyclerView cart = list(activity);
        // Two rows remain once the good no longer on sale is left out.
        assertEquals(2, ((AuctionAdapter) cart.getAdapter()).getAdapterItemCount());
        assertEquals("鸡胸肉", row(cart, 0));
        assertEquals("橄榄油", row(cart, 1));
        cart.getChildAt(1).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(AuctionDetailActivity.class.getName(), open.getComponent().getClassName());
        // The second cart row opens item 530000004.
        assertEquals(530000004, new JSONObject(open.getStringExtra("data")).getLong("itemId"));
    }

    /** From a chat: the tapped good is sent to the friend of the chat as a card. */
    @Test
    public void goodIsSentToTheFriendOfTheChat() throws Exception {
        YWIMKit friend = friendOnline();
        // When opened from a chat with the friend's nick, a tapped row is sent to that nick as a
        // card and the screen closes, instead of opening a detail screen.
        Intent start = new Intent(app, GoodActivity.class).putExtra("from", "friend").putExtra("nick", "shopfriend");
        GoodActivity activity = Robolectric.buildActivity(GoodActivity.class, start).setup().get();
        ServerTests.settle();
        int unread = friend.getUnreadCount();
        list(activity).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(unread + 1, friend.getUnreadCount());
    }

    /**
     * The goods screen the first home opens: its own tab bar switches from the cart to the
     * collected goods, shown under it.
     */
    @Test
    public void switchGoodsLists() throws Exception {
        GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class,
                new Intent(app, GoodsActivity.class).putExtra("from", "home")).setup().get();
        ServerTests.settle();
        ((ViewGroup) goods.findViewById(R.id.tabLayout)).getChildAt(1).performClick();
        ServerTests.settle();
        ViewGroup lists = goods.findViewById(R.id.ly_content);
        // The last child of the content container is read as the list that the tab switch showed.
        View shown = lists.getChildAt(lists.getChildCount() - 1);
        assertEquals(View.VISIBLE, shown.getVisibility());
        ListView collected = shown.findViewById(R.id.lv_good);
        // The collected list's rows are JSON objects, read here by their title field.
        assertEquals("瑜伽垫 加厚", ((JSONObject) collected.getAdapter().getItem(0)).getString("title"));
    }
}
