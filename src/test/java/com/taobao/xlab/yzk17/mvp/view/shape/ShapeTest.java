/*
 * Robolectric tests that drive the shape-plan screens through their views and check the text shown
 * and the plan stored for the session's user. Each test builds activities directly, clicks views
 * by id, and follows the intents each screen starts. After every click, the `click` helper idles
 * the main looper and then calls `ServerTests.settle`. The setup routes RxJava IO work onto the
 * calling thread, and the teardown undoes that.
 */
package com.taobao.xlab.yzk17.mvp.view.shape;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.server.ServerTests;
import com.taobao.xlab.yzk17.server.SportStore;
import com.taobao.xlab.yzk17.server.Store;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import mtopsdk.mtop.intf.Mtop;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShapeTest {

    @Before
    public void setUp() {
        Store.reset();
        // The user id registered here, "1001", is the key that the first test uses to read the
        // saved plan from `SportStore`.
        Mtop.instance(RuntimeEnvironment.getApplication()).registerSessionInfo("sid", "1001", "me");
        // The trampoline scheduler runs work scheduled on `Schedulers.io()` on the calling thread,
        // so results are in place when the helpers return.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // This restores the default schedulers so the trampoline handler does not carry over
        // beyond this test.
        RxJavaPlugins.reset();
    }

    static void click(Activity a, int id) throws InterruptedException {
        a.findViewById(id).performClick();
        // Idling runs the tasks that the click posted to the main looper before the server side is
        // settled.
        shadowOf(Looper.getMainLooper()).idle();
        ServerTests.settle();
    }

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.txtViewTitle)).getText().toString();
    }

    /**
     * Make a fat-loss plan from "my" tab: the seven steps (a step without its choice stays put),
     * a name from the editor, save; the saved plan opens in the plan screen.
     */
    @Test
    public void makeAFatLossPlan() throws Exception {
        ShapeSelectActivity select = Robolectric.buildActivity(ShapeSelectActivity.class, new Intent()).setup().get();
        click(select, R.id.txtViewReduceFat);
        Intent toMain = shadowOf(select).getNextStartedActivity();
        ShapeMainActivity main = Robolectric.buildActivity(ShapeMainActivity.class, toMain).setup().get();
        ServerTests.settle();
        assertEquals("第 1/7 步", title(main));

        // Starting at step 1, three Next clicks reach step 4, the rest-day step.
        for (int i = 0; i < 3; i++) click(main, R.id.txtViewNext);
        assertEquals("第 4/7 步", title(main));
        click(main, R.id.txtViewNext); // no rest day chosen yet
        assertEquals("第 4/7 步", title(main));
        // Sunday is the choice that is stored as `lazyDay` "0" below.
        click(main, R.id.txtViewRelaxSunday);
        click(main, R.id.txtViewNext);
        // Monday and Thursday are stored as `gymDay` "1,4".
        click(main, R.id.txtViewSportMonday);
        click(main, R.id.txtViewSportThursday);
        assertEquals("每周一、四", ((TextView) main.findViewById(R.id.txtViewSportDays)).getText().toString());
        click(main, R.id.txtViewNext);
        click(main, R.id.txtViewNext);
        assertEquals("第 7/7 步", title(main));

        click(main, R.id.llName);
        Intent toEdit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditActivtiy.class.getName(), toEdit.getComponent().getClassName());
        // This hands back the editor's result as if the user typed a name, which then appears on
        // the detail screen.
        shadowOf(main).receiveResult(toEdit, Activity.RESULT_OK, new Intent().putExtra("intent_comment", "夏天前瘦下来"));
        click(main, R.id.btnSave);

        JSONObject plan = SportStore.of("1001").obj("profile").getJSONObject("plan");
        assertEquals("减脂", plan.getString("planType"));
        assertEquals("0", plan.getString("lazyDay"));
        assertEquals("1,4", plan.getString("gymDay"));
        Dialog saved = ShadowDialog.getLatestDialog();
        // The detail screen is only checked for after the dialog is dismissed and the looper and
        // server are settled.
        saved.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        ServerTests.settle();
        Intent toDetail = shadowOf(main).getNextStartedActivity();
        assertEquals(ShapeDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        ShapeDetailActivity detail = Robolectric.buildActivity(ShapeDetailActivity.class, toDetail).setup().get();
        assertEquals("夏天前瘦下来", ((TextView) detail.findViewById(R.id.txtViewName)).getText().toString());
        String today = new SimpleDateFormat("yyyy年M月d日").format(new Date());
        // Only the part of the period before " - " is compared, against today's date formatted the
        // same way.
        assertEquals(today, ((TextView) detail.findViewById(R.id.txtViewPeriod)).getText().toString().split(" - ")[0]);
    }

    /** A muscle-gain plan: raising the intake from 15% to 25% above basal lowers the protein share. */
    @Test
    public void theProteinShareFollowsTheIntake() throws Exception {
        ShapeMainActivity main = Robolectric.buildActivity(ShapeMainActivity.class, new Intent().putExtra("intent_type", 3)).setup().get();
        ServerTests.settle();
        TextView scale = (TextView) main.findViewById(R.id.txtViewScale);
        assertEquals("28 : 43 : 29", scale.getText().toString()); // protein 396 of 1390 kcal
        View ruler = main.findViewById(R.id.srvKcalPercent);
        // One step is 10 dp converted to pixels for the current density.
        float step = 10 * main.getResources().getDisplayMetrics().density;
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 15 * step, 10, 0));
        // The drag goes from 15 steps to 5 steps. The intake rises from 1390 kcal at 15% to 1511
        // kcal at 25%, and 1390 / 1.15 ≈ 1209 basal, and 1209 × 1.25 ≈ 1511.
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5 * step, 10, 0));
        assertEquals("1511kcal", ((TextView) main.findViewById(R.id.txtViewInputKcal)).getText().toString());
        // The protein share drops because protein stays at 396 kcal: 396 / 1511 ≈ 26%, where
        // before it was 396 / 1390 ≈ 28%.
        assertEquals("26 : 45 : 29", scale.getText().toString()); // 396 of 1511 kcal
    }
}
