/*
 * Opens the home screen while signed out, follows its redirect to the sign-in screen, and signs in
 * there. It then seeds one lunch entry for today in the signed-in user's diary. Pausing and
 * resuming the home makes the dashboard fragment reload, and the test polls until the fragment
 * shows the diary's intake and the server's weather values.
 */
package com.taobao.xlab.yzk17.mvp.view.home2.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.ali.user.mobile.login.ui.UserLoginActivity;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.util.AntiClickUtil;
import com.taobao.xlab.yzk17.mvp.view.home.HomeMainActivity;
import com.taobao.xlab.yzk17.server.DiaryTests;
import com.taobao.xlab.yzk17.server.HomeServerTests;
import com.taobao.xlab.yzk17.server.Store;
import com.taobao.xlab.yzk17.util.DateUtil;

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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job J3 (v2): the home's dashboard shows the server's weather and the day's diary intake. */
@RunWith(RobolectricTestRunner.class)
public class QinwenFragmentTest {

    @Before
    public void setUp() {
        Store.reset();
        // Each run gets a fresh store, and the AntiClickUtil entry for 1001 is also cleared,
        // because that guard outlives a single test.
        AntiClickUtil.remove(1001);
    }

    @After
    public void tearDown() {
        UserLogin.logout();
    }

    @Test
    public void dashboardShowsWeatherAndIntake() throws Exception {
        ActivityController<HomeMainActivity> controller = Robolectric.buildActivity(HomeMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeMainActivity.class)).setup();
        HomeMainActivity home = controller.get();
        // Idling the main looper lets the home run its posted work, which starts the sign-in
        // screen, possibly among other activities.
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(home).getNextStartedActivity();
        // Any other started activities are skipped until the sign-in intent turns up; if the queue
        // ran out first, getNextStartedActivity would return null and the loop would throw.
        while (!UserLoginActivity.class.getName().equals(login.getComponent().getClassName())) {
            login = shadowOf(home).getNextStartedActivity();
        }
        HomeServerTests.signInOn(login, "yzk_tester");
        // The entry is added after sign-in so that it goes into that user's diary, dated
        // DateUtil.getNowDate(), with one selected 350 kcal material.
        DiaryTests.diary(UserLogin.getUserId()).put(new JSONObject().put("id", "7").put("writeDate", DateUtil.getNowDate()).put("writeKind", "午餐")
                .put("materials", new JSONArray().put(new JSONObject().put("material", "米饭").put("kcal", 350).put("isSelect", 1))));
        // the sign-in screen covered the home; it comes back to the front
        controller.pause().resume();

        Fragment dashboard = null;
        // Looks for the dashboard among the home's fragments; if there are several, the last
        // QinwenFragment wins.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof QinwenFragment) dashboard = f;
        View view = dashboard.getView();
        // Polls until the chart balance shows the seeded 350, which proves the reload picked up
        // the new entry; the target is then read once.
        DiaryTests.until(() -> "350".equals(((TextView) view.findViewById(R.id.txtViewChartBalance)).getText().toString()));
        assertEquals("2000", ((TextView) view.findViewById(R.id.txtViewTarget)).getText().toString());
        // Weather comes from a separate request, so it is polled on its own before the fitness
        // text is checked.
        DiaryTests.until(() -> "62".equals(((TextView) view.findViewById(R.id.txtViewAqi)).getText().toString()));
        assertEquals("适宜室内运动", ((TextView) view.findViewById(R.id.txtViewFit)).getText().toString());
    }
}
