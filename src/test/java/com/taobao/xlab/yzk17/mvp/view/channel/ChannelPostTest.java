/*
 * Drives the channel tab and the screens it opens under Robolectric, against a local test server
 * whose store is reset before each test and with a user signed in through the login UI. The first
 * test goes from the tab into one channel, publishes a post, opens the channel again and likes
 * that post, then checks both the row on screen and the server's stored likers. The second adds
 * the tab without hiding and showing it. The third makes the channel list request fail and checks
 * that the publish screen says so. Teardown logs out and clears the publish button's double-tap
 * guard, so the next test's press on it is not swallowed.
 */
package com.taobao.xlab.yzk17.mvp.view.channel;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.Taps;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.util.AntiClickUtil;
import com.taobao.xlab.yzk17.mvp.view.home.fragment.ChannelFragment;
import com.taobao.xlab.yzk17.server.Catalogue;
import com.taobao.xlab.yzk17.server.Home2ServerTests;
import com.taobao.xlab.yzk17.server.HomeServerTests;
import com.taobao.xlab.yzk17.server.ServerTests;
import com.taobao.xlab.yzk17.server.Store;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.taobao.xlab.yzk17.Taps.row;
import static com.taobao.xlab.yzk17.server.ServerTests.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Job J24: the channel tab, a channel's posts, publishing one and liking it. */
@RunWith(RobolectricTestRunner.class)
public class ChannelPostTest {

    @Before
    public void setUp() throws Exception {
        // The store is reset before sign-in, so sign-in writes onto the same starting data in
        // every test.
        Store.reset();
        HomeServerTests.signInWithUi("yzk_tester");
    }

    @After
    public void tearDown() {
        // Logging out here lets the next test's UI sign-in begin from the signed-out state.
        UserLogin.logout();
        // the publish button's double-tap guard is kept by id for the whole process
        AntiClickUtil.remove(R.id.btnSave);
    }

    @Test
    public void publishThenLike() throws Exception {
        ActivityController<android.support.v4.app.FragmentActivity> host =
                Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup();
        ChannelFragment tab = new ChannelFragment();
        // The tab is added hidden and then shown in a second transaction, so its channels load
        // through the show path. commitNow runs each transaction at once, so getView is already
        // set on the next lines.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).hide(tab).commitNow();
        host.get().getSupportFragmentManager().beginTransaction().show(tab).commitNow();
        ViewGroup channels = (ViewGroup) tab.getView().findViewById(R.id.llChannels);
        // Channels load in the background; waitFor polls until the first row appears before the
        // count is checked.
        waitFor(() -> channels.getChildCount() > 0);
        assertEquals(3, channels.getChildCount());
        assertEquals("晒美食", ((TextView) channels.getChildAt(0).findViewById(R.id.txtViewName)).getText().toString());
        // the tips channel's pictures open its posts of that tag
        ((ViewGroup) channels.getChildAt(2).findViewById(R.id.llPics)).getChildAt(1).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call after the
        // channel click gets the detail intent and not this one.
        assertEquals("每日常识", shadowOf(host.get()).getNextStartedActivity().getStringExtra(DryPostActivity.INTENT_TAG));

        channels.getChildAt(0).performClick();
        Intent detailIntent = shadowOf(host.get()).getNextStartedActivity();
        ChannelDetailActivity detail = Robolectric.buildActivity(ChannelDetailActivity.class, detailIntent).setup().get();
        assertEquals("晒美食", ((TextView) detail.findViewById(R.id.txtViewTitle)).getText().toString());
        Taps.onLabel(detail, "发帖");
        Intent toAdd = shadowOf(detail).getNextStartedActivity();
        assertEquals(AddPostActivity.class.getName(), toAdd.getComponent().getClassName());
        AddPostActivity add = Robolectric.buildActivity(AddPostActivity.class, toAdd).setup().get();
        ViewGroup choices = (ViewGroup) add.findViewById(R.id.llChanel);
        // Waits for the channel choices so the screen's own load has finished before the text is
        // typed and saved.
        waitFor(() -> choices.getChildCount() > 0);
        ((EditText) add.findViewById(R.id.editTextComment)).setText("今天的午餐：鸡胸肉沙拉");
        add.findViewById(R.id.btnSave).performClick();
        // The publish screen finishing marks the end of the save; settle then lets remaining
        // server work complete before the channel is read again.
        waitFor(add::isFinishing);
        ServerTests.settle();

        // A new detail screen built from the same intent loads its posts afresh from the server,
        // so the new post must appear in it.
        ActivityController<ChannelDetailActivity> again = Robolectric.buildActivity(ChannelDetailActivity.class, detailIntent).setup();
        RecyclerView posts = (RecyclerView) again.get().findViewById(R.id.recyclerView);
        // getAdapterItemCount on this adapter type is used as the count of loaded posts.
        waitFor(() -> ((com.andview.refreshview.recyclerview.BaseRecyclerAdapter<?>) posts.getAdapter()).getAdapterItemCount() > 0);
        RecyclerView.ViewHolder post = row(posts, 0);
        assertEquals("今天的午餐：鸡胸肉沙拉", ((TextView) post.itemView.findViewById(R.id.txtViewComment)).getText().toString());
        post.itemView.findViewById(R.id.imgBtnLike).performClick();
        // Idling the main looper runs the click handler, the short sleep gives its background
        // request time to start, and settle lets it finish.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
        ServerTests.settle();
        // The row is bound again rather than reusing the earlier holder, so the like count
        // reflects the updated data.
        assertEquals("1", ((TextView) row(posts, 0).itemView.findViewById(R.id.txtViewLikeNum)).getText().toString());
        // likers is a JSON object keyed by user id; with one like, its first key must be the
        // signed-in user.
        assertEquals(UserLogin.getUserId(), Home2ServerTests.channelPosts().getJSONObject(0).getJSONObject("likers").keys().next());
    }

    /** The channel tab put in its place with no hide or show still loads its channels. */
    @Test
    public void tabAddedPlainlyLoads() throws Exception {
        ActivityController<android.support.v4.app.FragmentActivity> host =
                Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup();
        ChannelFragment tab = new ChannelFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ViewGroup channels = (ViewGroup) tab.getView().findViewById(R.id.llChannels);
        waitFor(() -> channels.getChildCount() > 0);
        assertEquals(3, channels.getChildCount());
    }

    /** A channel list that fails to load is told on the publish screen, not dropped. */
    @Test
    public void failedChannelLoadIsShown() throws Exception {
        // a channel the server cannot read: the channel list request fails
        JSONArray channels = Catalogue.section("channels");
        // Catalogue.section hands back the live array, so this extra entry is seen by the server
        // until the finally block removes it.
        channels.put(new JSONObject().put("id", "gone"));
        try {
            AddPostActivity add = Robolectric.buildActivity(AddPostActivity.class).setup().get();
            TextView result = (TextView) add.findViewById(R.id.txtViewResult);
            // Waits until the screen has written any message into the result view.
            waitFor(() -> result.length() > 0);
            assertTrue(result.length() > 0);
            assertEquals(0, ((ViewGroup) add.findViewById(R.id.llChanel)).getChildCount());
        } finally {
            // Removes the last entry, the one appended above, so later tests see the catalogue
            // unchanged.
            channels.remove(channels.length() - 1);
        }
    }
}
