/*
 * Drives the recipe feedback screen under Robolectric against the in-process test server. Each
 * test resets the Store, signs in and opens the screen with a recipe title and id, then types into
 * the single comment field while switching the segment tabs. The first test checks that only the
 * draft on the tab selected at submit is stored, with that tab's reason, and that the screen
 * toasts and finishes. The second checks that each tab keeps its own draft and that the comment is
 * capped at 500 characters.
 */
package com.taobao.xlab.yzk17.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.server.MealServerTests;
import com.taobao.xlab.yzk17.server.ServerTests;
import com.taobao.xlab.yzk17.server.Store;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecipeFeedbackActivityTest {

    @Before
    public void setUp() {
        // The Store is cleared before signing in so that feedback rows left by an earlier test
        // cannot change the count asserted below.
        Store.reset();
        MealServerTests.signIn();
    }

    /** As the recipe's step tab opens it: the recipe's title and id. */
    private RecipeFeedbackActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipeFeedbackActivity.class);
        intent.putExtra("title", "番茄炒蛋");
        intent.putExtra("recipeId", 101L);
        // setup() runs create, start and resume, so the views and the title from the extras are
        // ready when this returns.
        return Robolectric.buildActivity(RecipeFeedbackActivity.class, intent).setup().get();
    }

    private void tab(RecipeFeedbackActivity activity, int position) {
        ((SegmentTabLayout) activity.findViewById(R.id.tabLayout)).getChildAt(position).performClick();
        // The tab switch is handled through the main looper; idling it lets the field swap drafts
        // before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void feedbackOnTheSecondTabReachesTheServerAndCloses() throws Exception {
        RecipeFeedbackActivity activity = open();
        assertEquals("番茄炒蛋", ((TextView) activity.findViewById(R.id.txtViewTitle)).getText().toString());
        EditText comment = (EditText) activity.findViewById(R.id.editTextComment);
        comment.setText("第二步的火候写错了");

        tab(activity, 1);
        // The second tab starts with its own empty draft; the text typed on the first tab is not
        // carried over.
        assertEquals("", comment.getText().toString());
        comment.setText("图片来自我的博客");
        activity.findViewById(R.id.btnSubmit).performClick();
        // Lets the submit's server call complete before the stored feedback is read.
        ServerTests.settle();

        JSONArray feedback = MealServerTests.list("feedback");
        // Exactly one row: the first tab's draft is not sent, only the draft on the tab shown at
        // submit.
        assertEquals(1, feedback.length());
        assertEquals("101", feedback.getJSONObject(0).getString("recipeId"));
        assertEquals("侵权投诉", feedback.getJSONObject(0).getString("feedbackReason"));
        assertEquals("图片来自我的博客", feedback.getJSONObject(0).getString("feedbackDesc"));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switchingTabsKeepsEachDraftAndTheTextStopsAt500() {
        RecipeFeedbackActivity activity = open();
        EditText comment = (EditText) activity.findViewById(R.id.editTextComment);
        comment.setText("步骤三少了盐");
        tab(activity, 1);
        assertEquals("", comment.getText().toString());
        tab(activity, 0);
        assertEquals("步骤三少了盐", comment.getText().toString());

        StringBuilder tooLong = new StringBuilder();
        for (int i = 0; i < 503; i++) tooLong.append('字');
        comment.setText(tooLong);
        // 503 characters go in and 500 are kept, so the remaining-count label reads zero.
        assertEquals(500, comment.getText().length());
        assertEquals("0字", ((TextView) activity.findViewById(R.id.txtViewNum)).getText().toString());

        // a long paste is cut at once, not one char per re-entry of the watcher
        for (int i = 0; i < 10000; i++) tooLong.append('字');
        // The builder now holds 10503 characters, and one setText must still leave exactly 500 in
        // the field.
        comment.setText(tooLong);
        assertEquals(500, comment.getText().length());
    }
}
