/*
 * Tests finding other users from the contacts search, visiting a home page and following, against
 * a test server reset per test with a UI sign-in. One test covers the popular list, a blank query,
 * a named query, the visit and the follow, and checks both sides of the follow on the server.
 * Another holds background work on a TestScheduler until the search screen is destroyed, then
 * releases it and checks that RxJava reported no error. A third writes server data directly as
 * another user through Server.call and checks what a follower sees before and after a privacy
 * change. The last makes the first home page load fail and recovers with a pull. params, pageOf
 * and row are helpers for building requests and reading the home page list.
 */
package com.taobao.xlab.yzk17.mvp.view.home2;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.Taps;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.view.channel.HomePageActivity;
import com.taobao.xlab.yzk17.mvp.view.channel.HomePagePicViewerActivity;
import com.taobao.xlab.yzk17.server.Home2ServerTests;
import com.taobao.xlab.yzk17.server.HomeServerTests;
import com.taobao.xlab.yzk17.server.Server;
import com.taobao.xlab.yzk17.server.ServerTests;
import com.taobao.xlab.yzk17.server.Store;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.taobao.xlab.yzk17.server.ServerTests.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Job J11: find people, visit one's home page and follow them. */
@RunWith(RobolectricTestRunner.class)
public class FindPeopleTest {

    @Before
    public void setUp() throws Exception {
        Store.reset();
        // Signs in through the real login screens, so UserLogin holds the user id the server
        // stores for follows and fans.
        HomeServerTests.signInWithUi("yzk_tester");
    }

    @After
    public void tearDown() {
        UserLogin.logout();
    }

    @Test
    public void searchVisitFollow() throws Exception {
        // As the contacts tab's search bar opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunicationSearchActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        CommunicationSearchActivity search = Robolectric.buildActivity(CommunicationSearchActivity.class, intent).setup().get();
        ViewGroup popular = (ViewGroup) search.findViewById(R.id.llOptionUser);
        // Popular users load in the background; waitFor polls until the list fills.
        waitFor(() -> popular.getChildCount() > 0);
        assertEquals(3, popular.getChildCount());

        EditText query = (EditText) search.findViewById(R.id.editTextQuery);
        ViewGroup results = (ViewGroup) search.findViewById(R.id.llResultUser);
        // A query of only spaces is searched and the server settled; no result rows must appear
        // for it.
        query.setText("   ");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ServerTests.settle();
        assertEquals(0, results.getChildCount());
        query.setText("阿雅");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> results.getChildCount() > 0);
        assertEquals(1, results.getChildCount());
        assertEquals("轻食阿雅", ((TextView) results.getChildAt(0).findViewById(R.id.txtViewNick)).getText().toString());

        results.getChildAt(0).performClick();
        Intent visit = shadowOf(search).getNextStartedActivity();
        // A missing extra would read as the default 0, so this also checks that the extra is
        // present.
        assertEquals(5002L, visit.getLongExtra(HomePageActivity.INTENT_USER_ID, 0));
        HomePageActivity page = Robolectric.buildActivity(HomePageActivity.class, visit).setup().get();
        TextView nick = (TextView) page.findViewById(R.id.txtViewNick);
        waitFor(() -> nick.length() > 0);
        assertEquals("轻食阿雅", nick.getText().toString());

        // a tap on the follow icon reaches the follow row around it
        Taps.on(page, page.findViewById(R.id.imgBtnFollow));
        TextView followText = (TextView) page.findViewById(R.id.txtViewFollowText);
        // The follow answer arrives in the background; this waits for the text to change before
        // the server data is checked.
        waitFor(() -> "已关注".equals(followText.getText().toString()));
        // A follow is stored on both sides: the followed user's fans hold the signed-in id and the
        // signed-in user's follows hold theirs.
        assertTrue(Home2ServerTests.objOf("5002", "fans").has(UserLogin.getUserId()));
        assertTrue(Home2ServerTests.objOf(UserLogin.getUserId(), "follows").has("5002"));
        assertEquals("已关注", followText.getText().toString());
    }

    /** A search typed over another, then the screen closes before either answers: no answer reaches the closed screen. */
    @Test
    public void closedSearchGetsNoEarlierAnswer() throws Exception {
        // A TestScheduler runs nothing until triggerActions, so both searches stay pending while
        // the screen is torn down.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver go to this list instead of the default handler, so the
        // assertion below sees them as text.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            ActivityController<CommunicationSearchActivity> search = Robolectric.buildActivity(CommunicationSearchActivity.class).setup();
            EditText query = (EditText) search.get().findViewById(R.id.editTextQuery);
            for (String key : new String[]{"阿雅", "无此人"}) {
                query.setText(key);
                query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            }
            // The screen is fully destroyed before any search answers, which is the case under
            // test.
            search.pause().stop().destroy();
            // Runs both held searches now, after the screen is gone.
            io.triggerActions();
            ServerTests.settle();
            assertEquals("[]", crashes.toString());
        } finally {
            // reset clears both the scheduler and error handler set above, so other tests get
            // normal RxJava behaviour.
            RxJavaPlugins.reset();
        }
    }

    /**
     * Builds a map from alternating keys and values: params("a", "1", "b", "2") gives {a=1, b=2}.
     * A repeated key keeps its later value, and an odd count throws at kv[i + 1].
     */
    private static Map<String, String> params(String... kv) {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return p;
    }

    /** The home page's list as the screen holds it once its first page has come. */
    private static RecyclerView.Adapter<?> pageOf(HomePageActivity page) throws Exception {
        // Waits for the first item and then settles, so the rest of the load has finished before
        // the adapter is returned.
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        ServerTests.settle();
        return list.getAdapter();
    }

    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder row(HomePageActivity page, int position) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** Another user's meal shows on their home page for a follower, until they keep their diary from this follower. */
    @Test
    public void mealOnOwnersPageUntilHidden() throws Exception {
        // Formats today's date with the default locale and time zone, so the entry falls on the
        // current day.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Calls the server as user 7001 to add a lunch entry with one material, without going
        // through any screen.
        Server.call("mtop.tao.guard.painichi.add", "1.0", params("writeDate", today, "writeKind", "午餐",
                "picUrl", "http://pic.example/lunch.png", "writeComment", "鸡胸肉沙拉", "materials",
                "[{\"material\":\"鸡胸肉\",\"kcal\":133,\"realWeight\":100,\"isSelect\":1}]"), "7001", "owner_a", 0);
        // as a found user's row opens it
        Intent visit = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra(HomePageActivity.INTENT_USER_ID, 7001L);
        HomePageActivity page = Robolectric.buildActivity(HomePageActivity.class, visit).setup().get();
        // Two items: a head row, whose diet count is checked next, and one day row holding the
        // lunch.
        assertEquals(2, pageOf(page).getItemCount());
        assertEquals("owner_a", ((TextView) page.findViewById(R.id.txtViewNick)).getText().toString());
        assertEquals("1次", ((TextView) row(page, 0).itemView.findViewById(R.id.txtViewDietNum)).getText().toString());
        RecyclerView.ViewHolder day = row(page, 1);
        assertEquals("鸡胸肉沙拉", ((TextView) day.itemView.findViewById(R.id.txtViewDiaryComment)).getText().toString());
        // The day row's input shows the material's kcal, 133.
        assertEquals("133", ((TextView) day.itemView.findViewById(R.id.txtViewInput)).getText().toString());
        ((ViewGroup) day.itemView.findViewById(R.id.llDiaryPic)).getChildAt(0).performClick();
        // Tapping the day's first picture opens the picture viewer with the entry's picture URL
        // first in its list.
        Intent pictures = shadowOf(page).getNextStartedActivity();
        assertEquals(HomePagePicViewerActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals("http://pic.example/lunch.png", pictures.getStringArrayListExtra(HomePagePicViewerActivity.INTENT_PIC_LIST).get(0));
        page.findViewById(R.id.llFollow).performClick();
        // Waits until the server has stored the follow, so the privacy change below applies to an
        // existing fan.
        waitFor(() -> Home2ServerTests.objOf("7001", "fans").has(UserLogin.getUserId()));

        // the owner shows the diary to chosen fans only, and not this one
        Server.call("mtop.tao.guard.MyHomepage.setPrivacy", "1.0", params("module", "1", "settingOpenTo", "2",
                "specifyUsers", UserLogin.getUserId() + ":0"), "7001", "owner_a", 0);
        // A new screen from the same intent reloads the page under the new privacy setting.
        HomePageActivity again = Robolectric.buildActivity(HomePageActivity.class, visit).setup().get();
        // Only the head row remains, with a diet count of zero.
        assertEquals(1, pageOf(again).getItemCount());
        assertEquals("0次", ((TextView) row(again, 0).itemView.findViewById(R.id.txtViewDietNum)).getText().toString());
    }

    /** A first load that fails puts its spinner away, and a pull loads the page. */
    @Test
    public void failedFirstLoadPullsAgain() throws Exception {
        // a fan entry the server cannot read: the head request fails
        Home2ServerTests.objOf("5002", "fans").put("gone", 0);
        // Visits user 5002, whose fans object now holds the entry the server cannot read.
        Intent visit = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra(HomePageActivity.INTENT_USER_ID, 5002L);
        HomePageActivity page = Robolectric.buildActivity(HomePageActivity.class, visit).setup().get();
        ViewGroup refresh = (ViewGroup) page.findViewById(R.id.refreshLayout);
        // The refresh layout's first child is taken as the spinner; the test waits for it to be
        // hidden after the failed load.
        waitFor(() -> refresh.getChildAt(0).getVisibility() == View.GONE);
        assertEquals(View.GONE, refresh.getChildAt(0).getVisibility());
        // Removing the bad entry lets the next load succeed.
        Home2ServerTests.objOf("5002", "fans").remove("gone");
        // A synthetic pull sent straight to the refresh layout: down at y 0, move to y 600, up at
        // y 600, all at x 10.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            refresh.onTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
        }
        TextView nick = (TextView) page.findViewById(R.id.txtViewNick);
        // The nickname appears only once the reload has succeeded.
        waitFor(() -> nick.length() > 0);
        assertEquals("轻食阿雅", nick.getText().toString());
    }
}
