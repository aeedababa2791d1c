/*
 * Checks the feedback screen against the in-process server. Submitting an empty field shows a
 * toast and keeps the screen open. Submitting text stores it under `opinions`, adds the message
 * and the assistant's answer to `dialogs`, shows a thank-you toast and finishes. `setUp` clears
 * the store and signs in, and `tearDown` signs out.
 */
package com.taobao.xlab.yzk17.activity;

import android.widget.EditText;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.server.HomeServerTests;
import com.taobao.xlab.yzk17.server.ServerTests;
import com.taobao.xlab.yzk17.server.Store;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Before
    public void setUp() throws Exception {
        Store.reset();
        HomeServerTests.signIn();
    }

    @After
    public void tearDown() {
        HomeServerTests.signOut();
    }

    @Test
    public void opinionReachesTheAssistantAndAnEmptyOneIsRefused() throws Exception {
        // The settings screen opens it with no extras.
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText text = (EditText) activity.findViewById(R.id.et_feedback);

        // Nothing has been typed yet, so this exercises the refusal path before any opinion
        // exists.
        activity.findViewById(R.id.btn_submit).performClick();
        ServerTests.settle();
        assertEquals("请写下你的意见", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        text.setText("希望能记录喝水");
        activity.findViewById(R.id.btn_submit).performClick();
        ServerTests.settle();
        JSONArray opinions = HomeServerTests.list("opinions");
        assertEquals(1, opinions.length());
        assertEquals("希望能记录喝水", opinions.getJSONObject(0).getString("content"));
        // The assistant's history holds the message and its answer.
        JSONArray dialogs = HomeServerTests.list("dialogs");
        // The sent message comes first and the assistant's answer second, at index 1.
        assertEquals(2, dialogs.length());
        assertTrue(dialogs.getJSONObject(1).getString("msg").contains("收到你的反馈：希望能记录喝水"));
        assertEquals("感谢你的反馈", ShadowToast.getTextOfLatestToast());
        // The screen closes only after a successful submit; the empty submit above left it open.
        assertTrue(activity.isFinishing());
    }
}
