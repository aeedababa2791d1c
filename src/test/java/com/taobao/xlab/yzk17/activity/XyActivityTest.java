/*
 * Follows the assistant chat screen through a recipe question and a dish share, against the test
 * server for a user signed in by HomeServerTests. The test sends a question and waits until the
 * list holds the question, the recipe card and a share cell. It taps the cell's share label and
 * answers the photo picker with a cached file, which starts the share screen with the recipe id,
 * title and path. It then submits that share, asks about a second dish, and reopens the chat to
 * see the stored rows come back in order. The controller field lets tearDown close whichever chat
 * instance is current before signing out.
 */
package com.taobao.xlab.yzk17.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.model.ItemType;
import com.taobao.xlab.yzk17.server.DiaryTests;
import com.taobao.xlab.yzk17.server.HomeServerTests;
import com.taobao.xlab.yzk17.server.ServerTests;
import com.taobao.xlab.yzk17.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XyActivityTest {
    /**
     * Reassigned when the test reopens the chat, so tearDown always takes down the latest
     * instance.
     */
    private ActivityController<XyActivity> controller;

    @Before
    public void setUp() throws Exception {
        Store.reset();
        HomeServerTests.signIn();
    }

    @After
    public void tearDown() throws Exception {
        controller.pause().stop().destroy();
        ServerTests.settle();
        HomeServerTests.signOut();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly. It
     * returns null when nothing matches, so a missing label fails at the caller's performClick.
     */
    private static TextView findText(View view, String text) {
        // A view is checked before its children, so a matching parent is returned ahead of any
        // matching child.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A typed recipe question gets its card, then the cell that shares a photo of the dish with its recipe id;
     * reopened, the chat shows the earlier rows and the share card.
     */
    @Test
    public void recipeAnswerLeadsToSharingAPhotoOfTheDish() throws Exception {
        // The system keeps the network state as a sticky broadcast: the screen and its push client
        // both connect when they register for it.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The connectivity broadcast sent just above is sticky, so it reaches the screen when the
        // screen registers during setup.
        controller = Robolectric.buildActivity(XyActivity.class).setup();
        XyActivity activity = controller.get();
        ServerTests.settle();

        EditText input = (EditText) activity.findViewById(R.id.et_input);
        input.setText("番茄炒蛋");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ListView list = (ListView) activity.findViewById(R.id.lv_home);
        // The answer arrives asynchronously. The loop polls up to 100 times, 10 ms apart (about
        // one second in all), until the list has at least 4 rows.
        for (int i = 0; i < 100 && list.getAdapter().getCount() < 4; i++) {
            Thread.sleep(10);
            ServerTests.settle();
        }
        int count = list.getAdapter().getCount();
        // Rows are counted from the end: the question is third from last, the recipe card second
        // from last and the share cell last. With 4 rows, these are positions 1, 2 and 3.
        assertEquals("番茄炒蛋", ((DefaultItem) list.getAdapter().getItem(count - 3)).getMsg());
        assertEquals(ItemType.FoodGod, ((DefaultItem) list.getAdapter().getItem(count - 2)).getType());
        // Passing a null convertView inflates a fresh row, so its title can be read without the
        // list laying it out.
        View card = list.getAdapter().getView(count - 2, null, list);
        assertEquals("番茄炒蛋的做法", ((TextView) card.findViewById(R.id.tv_cook_title)).getText().toString());

        View cell = list.getAdapter().getView(count - 1, null, list);
        findText(cell, "晒一晒").performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The result is routed back to the screen by this request code, which receiveResult below
        // reuses along with the same intent.
        assertEquals(2002, pick.requestCode);

        File photo = new File(activity.getCacheDir(), "dish.png");
        // An empty file is enough, because only its path is passed on.
        new FileOutputStream(photo).close();
        // The picker's result carries the chosen paths under SELECTED_PHOTOS; a single path is
        // enough to start the share screen.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("1", share.getStringExtra("recipeId"));
        assertEquals("番茄炒蛋", share.getStringExtra("title"));
        assertEquals(photo.getPath(), share.getStringExtra("path"));

        // Shared, a second dish asked, closed and opened again: the rows come back, the share card among them.
        Robolectric.buildActivity(ShareActivity.class, share).setup().get().findViewById(R.id.btn_submit).performClick();
        // Waits for 5 stored dialog rows after the share. The second question then brings the
        // total to 8.
        DiaryTests.until(() -> HomeServerTests.list("dialogs").length() == 5);
        input.setText("清炒西兰花");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        DiaryTests.until(() -> HomeServerTests.list("dialogs").length() == 8);
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(XyActivity.class).setup();
        ListView reopened = (ListView) controller.get().findViewById(R.id.lv_home);
        // The reopened list shows 9 rows, one more than the 8 stored dialog rows.
        DiaryTests.until(() -> reopened.getAdapter().getCount() == 9);
        assertEquals("番茄炒蛋", ((DefaultItem) reopened.getAdapter().getItem(1)).getMsg());
        // In the reopened list, the first question is at position 1, the share card at 4 and the
        // second question at 5.
        assertEquals(ItemType.ShareRecipe, ((DefaultItem) reopened.getAdapter().getItem(4)).getType());
        View shared = reopened.getAdapter().getView(4, null, reopened);
        assertEquals("番茄炒蛋", ((TextView) shared.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("清炒西兰花", ((DefaultItem) reopened.getAdapter().getItem(5)).getMsg());
    }
}
