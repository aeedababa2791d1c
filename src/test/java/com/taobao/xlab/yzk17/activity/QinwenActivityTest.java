/*
 * Tests the assistant chat screen against the in-process server. setUp signs in, fetches the user
 * info as the home would, copies its connect and topic tokens into UserLogin.yzkUser and sets an
 * empty dialog history. open builds QinwenActivity, broadcasts a connectivity change so the push
 * channel connects, and settles. ask types into the input, sends the text, and polls until the
 * question and its pushed answer are both in the list. last reads an item counted from the end.
 * tearDown pauses, stops and destroys the activity so each test leaves the push channel.
 */
package com.taobao.xlab.yzk17.activity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.model.ItemType;
import com.taobao.xlab.yzk17.model.mtop.GetUserInfoRequest;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QinwenActivityTest {

    @Before
    public void setUp() throws Exception {
        Store.reset();
        HomeServerTests.signIn();
        // What the home screen does after sign-in: the user's info, then the assistant's history.
        MtopBuilder mb = Mtop.instance(RuntimeEnvironment.getApplication()).build(new GetUserInfoRequest(), null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object o) {
                JSONObject data = event.getMtopResponse().getDataJsonObject();
                // optString returns an empty string for a missing key, so a reply without tokens
                // leaves empty tokens instead of throwing.
                UserLogin.yzkUser.setConnectToken(data.optString("connectToken"));
                UserLogin.yzkUser.setTopicToken(data.optString("topicToken"));
            }
        });
        mb.asyncRequest();
        ServerTests.settle();
        // The history is an empty JSON array, so the chat starts with no earlier messages and the
        // greeting is the newest item.
        UserLogin.dialogDetail = "[]";
    }

    /**
     * Set by open and used by tearDown, so every test must call open before it ends.
     */
    private ActivityController<QinwenActivity> controller;

    @After
    public void tearDown() {
        // Leaves the push channel and the event bus, as closing the chat does.
        controller.pause().stop().destroy();
    }

    private QinwenActivity open(Intent intent) throws Exception {
        controller = Robolectric.buildActivity(QinwenActivity.class, intent).setup();
        QinwenActivity activity = controller.get();
        // The push channel connects when the network is reported up.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ServerTests.settle();
        return activity;
    }

    private static void ask(QinwenActivity activity, String text) throws Exception {
        EditText input = (EditText) activity.findViewById(R.id.et_input);
        input.setText(text);
        ListView list = (ListView) activity.findViewById(R.id.lv_home);
        // The count before sending is the baseline; a question plus its answer add two items.
        int before = list.getAdapter().getCount();
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ServerTests.settle();
        // The answer comes on the push channel, after the question.
        for (int i = 0; i < 100 && !text.trim().isEmpty() && list.getAdapter().getCount() < before + 2; i++) {
            Thread.sleep(10);
            ServerTests.settle();
        }
    }

    private static DefaultItem last(QinwenActivity activity, int fromEnd) {
        ListView list = (ListView) activity.findViewById(R.id.lv_home);
        // fromEnd 0 is the newest item and 1 the one before it.
        return (DefaultItem) list.getAdapter().getItem(list.getAdapter().getCount() - 1 - fromEnd);
    }

    @Test
    public void questionGetsItsRecipeCardAndFeedbackIsTaken() throws Exception {
        QinwenActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), QinwenActivity.class));
        // The greeting on connecting.
        assertEquals(ItemType.ReplyText, last(activity, 0).getType());

        ask(activity, "   ");
        // After the blank question the server's dialogs list still holds only one entry, so the
        // blank question added no dialog.
        assertEquals(1, HomeServerTests.list("dialogs").length());

        ask(activity, "番茄炒蛋怎么做");
        assertEquals(ItemType.SendText, last(activity, 1).getType());
        assertEquals("番茄炒蛋怎么做", last(activity, 1).getMsg());
        assertEquals(ItemType.FoodGod, last(activity, 0).getType());
        ListView list = (ListView) activity.findViewById(R.id.lv_home);
        // getView with a null convertView inflates a fresh card for the last item, so its fields
        // can be read without a layout pass.
        View card = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals("番茄炒蛋的做法", ((TextView) card.findViewById(R.id.tv_cook_title)).getText().toString());
        assertEquals("主料：番茄、鸡蛋", ((TextView) card.findViewById(R.id.tv_zhu_material)).getText().toString());

        // The keyword alone gets a prompt to add an opinion and stores nothing. The keyword
        // followed by text stores one opinion made of the text after the keyword.
        ask(activity, "反馈");
        assertEquals("请在 反馈 后面写上你的意见", last(activity, 0).getMsg());
        ask(activity, "反馈 菜谱太少了");
        assertEquals("收到你的反馈：菜谱太少了", last(activity, 0).getMsg());
        JSONArray opinions = HomeServerTests.list("opinions");
        assertEquals(1, opinions.length());
        assertEquals("菜谱太少了", opinions.getJSONObject(0).getString("content"));
    }

    @Test
    public void goodsCardTakesTheReasonTheUserDislikesIt() throws Exception {
        QinwenActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), QinwenActivity.class));
        ask(activity, "土鸡蛋");
        assertEquals(ItemType.AuctionAdvice, last(activity, 0).getType());
        ListView list = (ListView) activity.findViewById(R.id.lv_home);
        View card = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals("土鸡蛋 10枚", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());

        // Tapping dislike sends a single feedback record carrying the card's auctionId and the
        // dislike reason.
        card.findViewById(R.id.tv_notlike).performClick();
        ServerTests.settle();
        JSONArray feedback = HomeServerTests.list("recommendFeedback");
        assertEquals(1, feedback.length());
        assertEquals("5202", feedback.getJSONObject(0).getString("auctionId"));
        assertEquals("不喜欢", feedback.getJSONObject(0).getString("feedbackReason"));
    }

    @Test
    public void searchFromHomeAsksForTheRecipe() throws Exception {
        // As the home screen opens it for a search.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QinwenActivity.class);
        intent.putExtra("type", "foodgod");
        intent.putExtra("data", "清炒西兰花");
        QinwenActivity activity = open(intent);
        // The greeting and the recipe are sent together; their answers come on the push channel
        // in either order.
        int card = -1;
        // Polls up to 300 times, 10 ms apart, keeping the index of the last FoodGod item found;
        // card stays -1 if none arrives.
        for (int i = 0; i < 300 && card < 0; i++) {
            Thread.sleep(10);
            ServerTests.settle();
            ListView list = (ListView) activity.findViewById(R.id.lv_home);
            for (int k = 0; k < list.getAdapter().getCount(); k++) {
                if (((DefaultItem) list.getAdapter().getItem(k)).getType() == ItemType.FoodGod) card = k;
            }
        }
        // card > 0 also proves the recipe card is not the first item, so at least one item came
        // before it.
        assertTrue(card > 0);
        ListView list = (ListView) activity.findViewById(R.id.lv_home);
        boolean asked = false;
        // The query must appear in an item before the recipe card, so it was shown as sent before
        // its answer arrived.
        for (int k = 0; k < card; k++) {
            asked |= "清炒西兰花".equals(((DefaultItem) list.getAdapter().getItem(k)).getMsg());
        }
        assertTrue(asked);
    }
}
