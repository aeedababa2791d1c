/*
 * Exercises the home screen under Robolectric. openHome follows the launcher that the manifest
 * names and taps its background image to reach HomeActivity. It then answers the login screen the
 * home starts and waits for the test server. card binds one RecyclerView position into a fresh
 * holder, and text and texts read TextViews out of a bound card. With these the tests check the
 * weather, kitchen, diary and step cards, the clipboard item dialog, the search route into the
 * chat, and a weather payload with an empty AQI. Each test starts from a reset store, signed out,
 * and signs out again afterward.
 */
package com.taobao.xlab.yzk17.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TabWidget;
import android.widget.TextView;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.server.Catalogue;
import com.taobao.xlab.yzk17.server.HomeServerTests;
import com.taobao.xlab.yzk17.server.ServerTests;
import com.taobao.xlab.yzk17.server.SportStore;
import com.taobao.xlab.yzk17.server.Store;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() {
        Store.reset();
        HomeServerTests.signOut();
    }

    @After
    public void tearDown() {
        HomeServerTests.signOut();
    }

    /** The launcher the manifest names, tapped, gives the home; the home asks for a sign-in. */
    static org.robolectric.android.controller.ActivityController<HomeActivity> openHome() throws Exception {
        // The launcher is found by resolving a MAIN/LAUNCHER intent limited to this package, so
        // the test follows whatever activity the manifest marks instead of a fixed class.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> guardClass = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        // setup() takes the guard through its lifecycle to a visible state before its background
        // image is clicked.
        Activity guard = Robolectric.buildActivity(guardClass, main).setup().get();
        guard.findViewById(R.id.imgViewBg).performClick();
        // The click only records the intent it started; the home is then built from that intent by
        // hand, since nothing in the test starts activities on its own.
        Intent home = shadowOf(guard).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, home).setup();

        // Idling the main looper runs the work the home posted, which is what starts the login
        // screen read on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        // The login intent is read from the application's shadow, not the home's, so it is found
        // whichever context started it.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HomeServerTests.signInOn(login, HomeServerTests.NICK);
        // Waits for the server exchange that sign-in starts, so callers get a home that is already
        // signed in.
        ServerTests.settle();
        return controller;
    }

    /** The card at the position, bound as the list binds it. */
    static android.view.View card(HomeActivity activity, int position) {
        RecyclerView cards = (RecyclerView) activity.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = cards.getAdapter();
        // The holder is created for the item's own view type and bound directly, outside any
        // layout pass. Each call therefore returns a fresh, detached view rather than one the list
        // is showing.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(cards, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String text(android.view.View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherTapSignInAndTheCards() throws Exception {
        // A step challenge with a friend runs today; the friend has walked 4200 steps.
        String me = String.valueOf(HomeServerTests.NICK.hashCode() & 0x7fffffffL);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // The challenge is stored under the empty key and the friend's pedometer under the
        // friend's id 2002; status 1 with today's pkDateStr is the running challenge the step card
        // later shows.
        SportStore.of("").obj("pkRelations").put("77", new org.json.JSONObject().put("relationshipId", 77)
                .put("fromUserId", "2002").put("fromNick", "pal").put("toUserId", me).put("toNick", HomeServerTests.NICK)
                .put("foodDairyAuth", 0).put("pkDateStr", today).put("status", 1));
        SportStore.of("2002").obj("pedometer").put("days", new org.json.JSONObject().put(today, 4200))
                .put("lastTime", System.currentTimeMillis());
        HomeActivity activity = openHome().get();
        // one login screen at a time: the home's second ask, while the first was up, opened none
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        android.widget.TabHost tabHost = (android.widget.TabHost) activity.findViewById(android.R.id.tabhost);
        assertEquals("home", tabHost.getCurrentTabTag());
        String[] titles = {"亲问", "我的", "通讯录"};
        String[] tags = {"home", "me", "contact"};
        // titles and tags are read by the same index, so the two arrays must stay aligned.
        for (int i = 0; i < tags.length; i++) {
            android.view.View indicator = shadowOf(shadowOf(tabHost).getSpecByTag(tags[i])).getIndicatorAsView();
            assertEquals(titles[i], text(indicator, R.id.tab_text));
        }

        // The weather of the server's city, the goods for the coming meal, today's diary and steps.
        View weather = card(activity, 1);
        assertEquals("西湖区", text(weather, R.id.tv_city));
        assertEquals("多云", text(weather, R.id.tv_weather));
        assertEquals("18℃", text(weather, R.id.tv_temp));
        android.view.View kitchen = card(activity, 2);
        // Only the suffix is checked because the start of the label names the coming meal, which
        // changes with the time of day the test runs.
        assertTrue(text(kitchen, R.id.tv_next).endsWith("推荐"));
        assertTrue(texts(kitchen).contains("新鲜番茄 500g"));
        android.view.View good = ((android.view.ViewGroup) kitchen.findViewById(R.id.kb_recipe)).getChildAt(0);
        assertEquals("¥ 6.8", text(good, R.id.tv_price));
        good.findViewById(R.id.rl_container).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url").endsWith("?id=5201"));
        // "More" pages to the next pair, and the list running low fetches further goods to page on.
        android.view.ViewGroup goods = (android.view.ViewGroup) kitchen.findViewById(R.id.kb_recipe);
        kitchen.findViewById(R.id.ll_more).performClick();
        // idleFor runs anything the click posted with a delay of up to one second before the
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Children 0 and 1 are the first pair. After one More, child 0 is gone and child 3, in the
        // next pair, holds the next page's second good.
        assertEquals(android.view.View.GONE, goods.getChildAt(0).getVisibility());
        assertTrue(texts(goods.getChildAt(3)).contains("全麦吐司 400g"));
        // settle lets the fetch for further goods complete. The real sleep of 1.1 s then makes the
        // second click come more than a second after the first.
        ServerTests.settle();
        Thread.sleep(1100);
        kitchen.findViewById(R.id.ll_more).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // After the second More, child 4 is visible and holds the tomato again, so the fetched
        // goods are appended after the first four children and start over from the first item.
        assertEquals(android.view.View.VISIBLE, goods.getChildAt(4).getVisibility());
        assertTrue(texts(goods.getChildAt(4)).contains("新鲜番茄 500g"));
        // The diary card shows zero kcal because the reset store holds nothing for today.
        assertEquals("0", text(card(activity, 3), R.id.csf_kcal));
        assertEquals("计步", text(card(activity, 4), R.id.tv_title));

        // Opened again while signed in, the step card shows the friend of the running challenge.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ServerTests.settle();
        android.view.View steps = card(again, 4);
        assertEquals(android.view.View.VISIBLE, steps.findViewById(R.id.llPk).getVisibility());
        // 4200 is the friend's total that was put in the store for today above, shown with a step
        // suffix.
        assertEquals("4200步", text(steps, R.id.tvFriendStep));
    }

    @Test
    public void codeOnTheClipboardOpensItsItemAndAnUnknownCodeNothing() throws Exception {
        org.robolectric.android.controller.ActivityController<HomeActivity> controller = openHome();
        HomeActivity activity = controller.get();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE);

        // The server does not know this code. After the pause and resume, which is when the home
        // looks at the clipboard, no dialog appears.
        clipboard.setText("【宝贝】￥Zz9999Zz￥ 打开手机淘宝");
        controller.pause().resume();
        ServerTests.settle();
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog());

        // A known code for item 5201. It opens a dialog with the item's title, and the clipboard
        // ends up emptied.
        clipboard.setText("【宝贝】￥Tm5201Ab￥ 打开手机淘宝");
        controller.pause().resume();
        ServerTests.settle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("新鲜番茄 500g", text(dialog.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("", clipboard.getText().toString());
        dialog.findViewById(R.id.btn_share).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(QinwenActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("hangjia", chat.getStringExtra("type"));
        assertEquals("5201", new org.json.JSONObject(chat.getStringExtra("data")).getString("itemId"));
    }

    @Test
    public void searchFromTheKitchenCardOpensTheChatWithTheQuery() throws Exception {
        HomeActivity activity = openHome().get();
        android.view.View kitchen = card(activity, 2);
        // The card menu is a PopupWindow, and its content view's children are scanned for the
        // TextView whose label matches the search entry.
        kitchen.findViewById(R.id.card_menu_btn).performClick();
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.view.ViewGroup items = (android.view.ViewGroup) menu.getContentView();
        for (int i = 0; i < items.getChildCount(); i++) {
            android.view.View item = items.getChildAt(i);
            if (item instanceof TextView && "搜索".equals(((TextView) item).getText().toString())) item.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        SearchActivity searchActivity = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        EditText input = (EditText) searchActivity.findViewById(R.id.search_input);
        // A query of only spaces leaves the search screen open. Only a non-blank query finishes it
        // and starts the chat, with type foodgod and the query as data.
        input.setText("   ");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals(false, searchActivity.isFinishing());
        input.setText("番茄炒蛋");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(searchActivity.isFinishing());
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(QinwenActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("foodgod", chat.getStringExtra("type"));
        assertEquals("番茄炒蛋", chat.getStringExtra("data"));
    }

    /**
     * Concatenates every TextView's text in depth-first order, each followed by a bar, so contains
     * can look for a whole label without knowing how the layout nests. A view that is neither a
     * TextView nor a ViewGroup yields an empty string.
     */
    static String texts(android.view.View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** A weather payload with an empty AQI still fills the weather card, with no sport hint. */
    @Test
    public void weatherCardWithAnEmptyAqi() throws Exception {
        // The first catalogue city is changed in place. The finally block puts aqi back to 62, so
        // later tests in the same JVM do not see the empty value.
        JSONObject city = Catalogue.section("cities").getJSONObject(0);
        city.put("aqi", "");
        try {
            View weather = card(openHome().get(), 1);
            assertEquals("西湖区", text(weather, R.id.tv_city));
            // An empty AQI gives an empty sport hint instead of failing the card.
            assertEquals("", text(weather, R.id.tv_sport));
        } finally {
            city.put("aqi", 62);
        }
    }
}
