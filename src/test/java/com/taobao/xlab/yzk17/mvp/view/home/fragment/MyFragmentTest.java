package com.taobao.xlab.yzk17.mvp.view.home.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ali.user.mobile.login.ui.UserLoginActivity;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.util.AntiClickUtil;
import com.taobao.xlab.yzk17.mvp.view.bodyfile.BodyFileGuideActivity;
import com.taobao.xlab.yzk17.mvp.view.home.HomeMainActivity;
import com.taobao.xlab.yzk17.mvp.view.home2.fragment.QinwenFragment;
import com.taobao.xlab.yzk17.mvp.view.shape.ShapeSelectActivity;
import com.taobao.xlab.yzk17.server.DiaryTests;
import com.taobao.xlab.yzk17.server.Store;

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

/** A new user in the newer home: no body data and no shape plan yet. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Before
    public void setUp() {
        Store.reset();
        AntiClickUtil.remove(1001);
    }

    @After
    public void tearDown() {
        UserLogin.logout();
    }

    private static String next(HomeMainActivity home) throws Exception {
        DiaryTests.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    /** The dashboard's plan card and the 我的 tab's 身材档案 and 塑形计划 rows lead to the guide and the plan choice. */
    @Test
    public void bodyAndPlanRowsOpenTheGuideAndThePlanChoice() throws Exception {
        ActivityController<HomeMainActivity> controller = Robolectric.buildActivity(HomeMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeMainActivity.class)).setup();
        HomeMainActivity home = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(home).getNextStartedActivity();
        while (!UserLoginActivity.class.getName().equals(login.getComponent().getClassName())) {
            login = shadowOf(home).getNextStartedActivity();
        }
        FragmentActivity screen = Robolectric.buildActivity(UserLoginActivity.class, login).setup().get();
        ((EditText) screen.findViewById(R.id.accountCompleteTextView)).setText("yzk_newcomer");
        ((com.ali.user.mobile.ui.widget.AUPwdInputBox) screen.findViewById(R.id.userPasswordInput)).getEtContent().setText("secret");
        ((Button) screen.findViewById(R.id.loginButton)).performClick();
        DiaryTests.until(screen::isFinishing);
        // the sign-in screen covered the home; it comes back to the front
        controller.pause().resume();

        View dashboard = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof QinwenFragment) dashboard = f.getView();
        View empty = dashboard.findViewById(R.id.llEmpty);
        DiaryTests.until(() -> empty.getVisibility() == View.VISIBLE);
        while (shadowOf(home).getNextStartedActivity() != null) ;

        ViewGroup bar = (ViewGroup) ((ViewGroup) home.findViewById(R.id.frameLayout)).getChildAt(0);
        bar.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View my = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof MyFragment) my = f.getView();

        my.findViewById(R.id.rlBody).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BodyFileGuideActivity.class.getName(), next(home));

        my.findViewById(R.id.rlPlan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShapeSelectActivity.class.getName(), next(home));
    }
}
