/*
 * Opens DryPostActivity with a category and a tag, checks its tabs and its two posts, then builds
 * DryPostDetailActivity from the intent a row click starts and checks the full post's title,
 * paragraphs and tags. The plain Application class is configured in place of the app's own, and
 * waitFor holds each step until its asynchronous load has filled the views.
 */
package com.taobao.xlab.yzk17.mvp.view.channel;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.server.Home2ServerTests;
import com.taobao.xlab.yzk17.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static com.taobao.xlab.yzk17.Taps.row;
import static com.taobao.xlab.yzk17.server.ServerTests.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** The tips posts the shape plan opens: a category and tag's list, then one post in full. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DryPostTest {

    @Before
    public void setUp() {
        Store.reset();
        Home2ServerTests.signIn();
    }

    @Test
    public void listThenDetail() throws Exception {
        // The extras are given by their string names; the category becomes the first tab's text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DryPostActivity.class)
                .putExtra("intent_category", "塑形学堂").putExtra("intent_tag", "减脂手册");
        DryPostActivity list = Robolectric.buildActivity(DryPostActivity.class, intent).setup().get();
        ViewGroup tabs = (ViewGroup) list.findViewById(R.id.llTabs);
        waitFor(() -> tabs.getChildCount() > 0);
        assertEquals(2, tabs.getChildCount());
        assertEquals("塑形学堂", ((TextView) tabs.getChildAt(0)).getText().toString());
        RecyclerView posts = (RecyclerView) list.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = posts.getAdapter();
        // The adapter's item count is read rather than the child count, which covers only rows
        // already laid out.
        assertEquals(2, ((com.andview.refreshview.recyclerview.BaseRecyclerAdapter<?>) adapter).getAdapterItemCount());
        RecyclerView.ViewHolder second = row(posts, 1);
        assertEquals("蛋白质吃够才不掉肌肉", ((TextView) second.itemView.findViewById(R.id.txtViewTitle)).getText().toString());

        row(posts, 0).itemView.findViewById(R.id.rlRoot).performClick();
        // Idling first lets anything the click posted run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(list).getNextStartedActivity();
        // Row 0's post id arrives as a string extra.
        assertEquals("501", opened.getStringExtra(DryPostDetailActivity.INTENT_CONTENT_ID));
        DryPostDetailActivity detail = Robolectric.buildActivity(DryPostDetailActivity.class, opened).setup().get();
        // A non-empty title is the sign the detail's load has arrived.
        waitFor(() -> ((TextView) detail.findViewById(R.id.txtViewTitle)).length() > 0);
        assertEquals("减脂先算热量缺口", ((TextView) detail.findViewById(R.id.txtViewTitle)).getText().toString());
        ViewGroup content = (ViewGroup) detail.findViewById(R.id.llContent);
        // The body is three child views, the first a TextView holding the opening paragraph.
        assertEquals(3, content.getChildCount());
        assertEquals("先记下一周的饮食，算出平均摄入。", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.flowLayoutTags)).getChildCount());
    }
}
