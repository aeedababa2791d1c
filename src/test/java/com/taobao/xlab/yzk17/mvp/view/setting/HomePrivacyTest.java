/*
 * Exercises the home-page privacy screens under a plain Application. Settings lead to the privacy
 * list, then to the home privacy page, the crowd chooser for one module and the fan picker. Each
 * start is followed by building the next screen from its queued intent, results are fed back with
 * receiveResult, and the test checks both the saved privacy object and the labels on earlier
 * screens. setUp signs in and seeds two fans, 4002 and 4003, for the picker to list.
 */
package com.taobao.xlab.yzk17.mvp.view.setting;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.server.Home2ServerTests;
import com.taobao.xlab.yzk17.server.ServerTests;
import com.taobao.xlab.yzk17.server.Store;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.taobao.xlab.yzk17.server.ServerTests.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Job J25: who may see the parts of my home page, from the settings down to the fans chosen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomePrivacyTest {

    @Before
    public void setUp() throws Exception {
        Store.reset();
        Home2ServerTests.signIn();
        // The two fans added here are the only rows the picker is expected to list.
        JSONObject fans = Home2ServerTests.obj("fans");
        fans.put("4002", new JSONObject().put("userNick", "fanA").put("followTime", "2026-12-01"));
        fans.put("4003", new JSONObject().put("userNick", "fanB").put("followTime", "2026-12-02"));
    }

    /**
     * Clicks, runs the main looper so posted work and screen starts happen, then settles server
     * calls, so the caller can read the outcome at once.
     */
    private static void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ServerTests.settle();
    }

    /**
     * Consumes the next started intent, asserts that it targets type, and only then builds that
     * activity, so a wrong start fails here.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, intent).setup().get();
        ServerTests.settle();
        return a;
    }

    @Test
    public void diaryShownToChosenFansOnly() throws Exception {
        SettingMainActivity settings = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
        click(settings, R.id.rlPrivacy);
        PrivacySettingActivity privacy = next(settings, PrivacySettingActivity.class);
        click(privacy, R.id.rlHome);
        HomePrivacyActivity home = next(privacy, HomePrivacyActivity.class);
        // The page fills its labels from the server, so the test polls before reading the diary's
        // crowd.
        waitFor(() -> ((TextView) home.findViewById(R.id.txtViewDiaryCrowd)).length() > 0);
        assertEquals("所有人", ((TextView) home.findViewById(R.id.txtViewDiaryCrowd)).getText().toString());

        click(home, R.id.rlDiary);
        // The intent is peeked before next() consumes it, because receiveResult must be given the
        // same intent the screen was started with.
        Intent crowdIntent = shadowOf(home).peekNextStartedActivityForResult().intent;
        HomeCrowdActivity crowd = next(home, HomeCrowdActivity.class);
        click(crowd, R.id.rlAssign);
        Intent assignIntent = shadowOf(crowd).peekNextStartedActivityForResult().intent;
        HomeAssignUserActivity assign = next(crowd, HomeAssignUserActivity.class);
        LinearLayout users = (LinearLayout) assign.findViewById(R.id.llUser);
        assertEquals(2, users.getChildCount());
        // Row 0 (4002) is chosen and row 1 (4003) is left out; the saved map below records them as
        // 1 and 0.
        users.getChildAt(0).performClick();
        click(assign, R.id.btnFinish);
        shadowOf(crowd).receiveResult(assignIntent, Activity.RESULT_OK, shadowOf(assign).getResultIntent());

        click(crowd, R.id.btnSave);
        // Saving writes the privacy object and finishes the crowd screen, so the test waits for
        // isFinishing before reading the store.
        waitFor(crowd::isFinishing);
        JSONObject saved = Home2ServerTests.obj("privacy");
        // The chosen-fans crowd is saved as foodDiaryOpenTo 2, with every listed fan marked 1 if
        // chosen and 0 if not.
        assertEquals(2, saved.getInt("foodDiaryOpenTo"));
        assertEquals(1, saved.getJSONObject("foodDiaryUsers").getInt("4002"));
        assertEquals(0, saved.getJSONObject("foodDiaryUsers").getInt("4003"));
        assertTrue(crowd.isFinishing());

        // Feeding the crowd's result back changes only the diary label; the sport label keeps its
        // loaded "所有人".
        shadowOf(home).receiveResult(crowdIntent, Activity.RESULT_OK, shadowOf(crowd).getResultIntent());
        assertEquals("指定用户", ((TextView) home.findViewById(R.id.txtViewDiaryCrowd)).getText().toString());
        assertEquals("所有人", ((TextView) home.findViewById(R.id.txtViewSportCrowd)).getText().toString());
    }

    /** Backing out of the fan chooser keeps "chosen fans" with the list as it was. */
    @Test
    public void backFromChooserKeepsTheOldList() throws Exception {
        // Starts the crowd screen directly for module 3 with open-to 1 and an empty fan list,
        // without going through settings.
        Intent intent = new Intent();
        intent.putExtra(HomeCrowdActivity.INTENT_MODULE, 3);
        intent.putExtra(HomeCrowdActivity.INTENT_OPEN_TO, 1);
        intent.putParcelableArrayListExtra(HomeCrowdActivity.INTENT_USER_LIST, new java.util.ArrayList<android.os.Parcelable>());
        HomeCrowdActivity crowd = Robolectric.buildActivity(HomeCrowdActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, crowd.findViewById(R.id.imgBtnAll).getVisibility());
        click(crowd, R.id.rlAssign);
        HomeAssignUserActivity assign = next(crowd, HomeAssignUserActivity.class);
        // Backing out leaves no result, yet the crowd screen has already moved its choice off
        // imgBtnAll, and saving stores bodyWeightOpenTo 2.
        click(assign, R.id.llBack);
        assertEquals(null, shadowOf(assign).getResultIntent());
        assertEquals(View.INVISIBLE, crowd.findViewById(R.id.imgBtnAll).getVisibility());
        click(crowd, R.id.btnSave);
        waitFor(crowd::isFinishing);
        assertEquals(2, Home2ServerTests.obj("privacy").getInt("bodyWeightOpenTo"));
    }
}
