/*
 * Feeds a push through AgooService.onData, finds the TaobaoIntentService start it causes, and runs
 * that service to post notifications, checking that a second push leaves the first notification's
 * intent live. The first notification's saved intent then builds HomeMainActivity, which starts a
 * login screen. After signing in there, the test checks the bottom bar's five tabs, the visible
 * fragment before and after a tab press, and the screens the 我的 tab's rows start. Started
 * activities and services wait in queues, so the test drains them to reach the one it needs.
 */
package com.taobao.xlab.yzk17.mvp.view.home;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.ali.user.mobile.login.ui.UserLoginActivity;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.Taps;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.TaobaoIntentService;
import com.taobao.xlab.yzk17.mvp.util.AntiClickUtil;
import com.taobao.xlab.yzk17.mvp.view.bodyfile.BodyFileGuideActivity;
import com.taobao.xlab.yzk17.mvp.view.home2.fragment.QinwenFragment;
import com.taobao.xlab.yzk17.mvp.view.home2.widget.BottomBar;
import com.taobao.xlab.yzk17.mvp.view.setting.SettingMainActivity;
import com.taobao.xlab.yzk17.mvp.view.shape.ShapeSelectActivity;
import com.taobao.xlab.yzk17.server.HomeServerTests;
import com.taobao.xlab.yzk17.server.ServerTests;
import com.taobao.xlab.yzk17.server.Store;

import org.android.agoo.accs.AgooService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.taobao.xlab.yzk17.server.ServerTests.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Job J29: a push reaches the app's push service, whose notification opens this home with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class PushHomeTest {

    @Before
    public void setUp() {
        Store.reset();
        // a new start: the dashboard's ten-minute refresh limit counts from no earlier load
        AntiClickUtil.remove(1001);
    }

    @After
    public void tearDown() {
        // Logging out keeps this sign-in from carrying into later tests.
        UserLogin.logout();
    }

    /** The next service the app started of this class (the app's start-up starts others). */
    private static Intent next(String service) {
        Intent started;
        do {
            // Pulls started services in order, skipping other classes; returns null once the queue
            // runs dry without a match.
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started != null && !service.equals(started.getComponent().getClassName()));
        return started;
    }

    @Test
    public void notificationOpensHome() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String body = "{\"title\":\"亲问\",\"text\":\"今天的饮食日记还没记\",\"ticker\":\"饮食提醒\"}";
        // The push body is UTF-8 JSON with a title, text and ticker; only its text is checked
        // against the notification.
        Robolectric.setupService(AgooService.class).onData("agooSend", "", "m1", body.getBytes(StandardCharsets.UTF_8), null);
        Intent delivered = next(TaobaoIntentService.class.getName());
        // Start id 1 for the first delivery; the same intent is delivered again below with start
        // id 2.
        Robolectric.buildService(TaobaoIntentService.class, delivered).create().startCommand(0, 1);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("今天的饮食日记还没记", shadowOf(n).getContentText().toString());
        // The notification's PendingIntent holds the intent that opens the home screen; it is kept
        // and used below to build the activity.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(HomeMainActivity.class.getName(), open.getComponent().getClassName());
        // a second push leaves the first notification's tap working
        Robolectric.buildService(TaobaoIntentService.class, delivered).create().startCommand(0, 2);
        assertEquals(2, shadowOf(nm).getAllNotifications().size());
        assertFalse(shadowOf(n.contentIntent).isCanceled());

        org.robolectric.android.controller.ActivityController<HomeMainActivity> controller =
                Robolectric.buildActivity(HomeMainActivity.class, open).setup();
        HomeMainActivity home = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(home).getNextStartedActivity();
        // Other activities can be queued ahead of it; the loop skips them to reach the login
        // screen's intent.
        while (login != null && !UserLoginActivity.class.getName().equals(login.getComponent().getClassName())) {
            login = shadowOf(home).getNextStartedActivity();
        }
        HomeServerTests.signInOn(login, "yzk_tester");
        ServerTests.settle();

        // The bottom bar is the first child of frameLayout.
        ViewGroup bar = (ViewGroup) ((ViewGroup) home.findViewById(R.id.frameLayout)).getChildAt(0);
        assertTrue(bar instanceof BottomBar);
        assertEquals(5, bar.getChildCount());
        Fragment shown = null;
        // The visible fragment is the last one that is not hidden and has a view.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (!f.isHidden() && f.getView() != null) shown = f;
        assertTrue(shown instanceof QinwenFragment);
        // a new user's dashboard, back in front after the sign-in screen: the plan card's empty state
        controller.pause().resume();
        android.view.View plan = shown.getView().findViewById(R.id.llEmpty);
        waitFor(() -> plan.getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.VISIBLE, plan.getVisibility());
        // Child 4, the fifth tab, brings up the channel fragment, checked by its simple class
        // name.
        bar.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (!f.isHidden() && f.getView() != null) shown = f;
        assertEquals("ChannelFragment", shown.getClass().getSimpleName());

        // 我的: its 设置 row opens the settings, its 买菜 row the market
        Taps.onLabel(home, "我的");
        // Drains every intent already started so the next one read comes from the 设置 tap.
        while (shadowOf(home).getNextStartedActivity() != null) { }
        Taps.onLabel(home, "设置");
        assertEquals(SettingMainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        Taps.onLabel(home, "买菜");
        assertEquals(com.taobao.xlab.yzk17.activity.meal.market.MainActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // a new user's 身体档案 opens the guide, 塑形计划 the plan choice
        Taps.onLabel(home, "身体档案");
        // These starts can come after an asynchronous check, so the test peeks until an intent is
        // queued before taking it.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(BodyFileGuideActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        Taps.onLabel(home, "塑形计划");
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(ShapeSelectActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
