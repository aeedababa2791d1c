package com.taobao.xlab.yzk17.mvp.view.bodyfile;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.entity.bodyfile.DayWeightVo;
import com.taobao.xlab.yzk17.mvp.view.bodyfile.widget.PointView;
import com.taobao.xlab.yzk17.mvp.view.photofood2.WeightRecordActivity;
import com.taobao.xlab.yzk17.server.ServerTests;
import com.taobao.xlab.yzk17.server.SportStore;
import com.taobao.xlab.yzk17.server.Store;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import mtopsdk.mtop.intf.Mtop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BodyFileTest {

    @Before
    public void setUp() {
        Store.reset();
        Mtop.instance(RuntimeEnvironment.getApplication()).registerSessionInfo("sid", "1001", "me");
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        ServerTests.settle();
    }

    static void drag(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    /** Saves the value an adjust dialog opens at, as a user who agrees with it does. */
    static void acceptDialog() throws InterruptedException {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnSave).performClick();
        idle();
    }

    /**
     * Log a weight from the send menu (the ruler moves in tenths of a kg), then take the body
     * test from "my" tab: basic data (offering the logged weight, then given a newer one), waist and
     * hip; the score screen shows the BMI from the latest weight and the waist-to-hip ratio.
     */
    @Test
    public void logWeightAndGetTheBodyScore() throws Exception {
        WeightRecordActivity weight = Robolectric.buildActivity(WeightRecordActivity.class, new Intent()).setup().get();
        idle();
        float step = 10 * weight.getResources().getDisplayMetrics().density;
        drag(weight.findViewById(R.id.scaleRulerView), 30 * step, 5 * step); // 50 kg + 25 tenths
        assertEquals("体重52.5kg", ((TextView) weight.findViewById(R.id.txtViewWeight)).getText().toString());
        // a tenth that a float can't hold exactly still shows as the tenth, and back again
        drag(weight.findViewById(R.id.scaleRulerView), 30 * step, 29 * step);
        assertEquals("体重52.6kg", ((TextView) weight.findViewById(R.id.txtViewWeight)).getText().toString());
        drag(weight.findViewById(R.id.scaleRulerView), 29 * step, 30 * step);
        weight.findViewById(R.id.btnSave).performClick();
        idle();
        assertEquals("已保存我的体重", ((TextView) weight.findViewById(R.id.txtViewResult)).getText().toString());
        assertEquals(52.5, SportStore.of("1001").list("weights").getJSONObject(0).getDouble("value"), 0.001);

        BodyFileGuideActivity guide = Robolectric.buildActivity(BodyFileGuideActivity.class, new Intent()).setup().get();
        guide.findViewById(R.id.llTest).performClick();
        Intent toInput = shadowOf(guide).getNextStartedActivity();
        BodyFileInputActivity input = Robolectric.buildActivity(BodyFileInputActivity.class, toInput).setup().get();
        idle();
        assertEquals("160cm", ((TextView) input.findViewById(R.id.txtViewHeight)).getText().toString());
        TextView inputWeight = (TextView) input.findViewById(R.id.txtViewWeight);
        assertEquals("上一次称重 52.5kg", inputWeight.getHint().toString());
        // a newer weight given here is the one the score takes
        input.findViewById(R.id.imgBtnWeight).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        drag(dialog.findViewById(R.id.scaleRulerView), 30 * step, 5 * step);
        dialog.findViewById(R.id.btnSave).performClick();
        idle();
        assertEquals("55kg", inputWeight.getText().toString());
        input.findViewById(R.id.llNext).performClick();
        idle();
        input.findViewById(R.id.imgBtnWaist).performClick();
        acceptDialog();
        input.findViewById(R.id.imgBtnHip).performClick();
        acceptDialog();
        assertEquals("107cm", ((TextView) input.findViewById(R.id.txtViewWaist)).getText().toString());
        input.findViewById(R.id.btnSave).performClick();
        idle();

        Intent toDetail = shadowOf(input).getNextStartedActivity();
        BodyFileDetailActivity detail = Robolectric.buildActivity(BodyFileDetailActivity.class, toDetail).setup().get();
        idle();
        assertEquals("21.48", ((TextView) detail.findViewById(R.id.txtViewBmi)).getText().toString()); // 55 / 1.6²
        assertEquals("0.97", ((TextView) detail.findViewById(R.id.txtViewWhr)).getText().toString()); // 107 / 110
        // BMI in range scores 100, the ratio 0.17 over the range 35: the mean
        assertEquals("67", ((TextView) detail.findViewById(R.id.txtViewScore)).getText().toString());
    }

    /** The faint line through the days' weights is drawn once, not once per day, so its alpha doesn't stack. */
    @Test
    public void weightLineIsDrawnOnce() {
        List<DayWeightVo> days = new ArrayList<>();
        for (double kg : new double[]{52, 55, 53}) {
            DayWeightVo day = new DayWeightVo();
            day.setWeight(kg);
            days.add(day);
        }
        PointView view = new PointView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 300, 120);
        view.setValue(days, 60, 50);
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 120, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        assertEquals(1, shadowOf(canvas).getPathPaintHistoryCount());
    }
}
