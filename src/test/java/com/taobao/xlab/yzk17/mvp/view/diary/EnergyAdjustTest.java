/*
 * Builds the two adjust screens with the intents the day's detail and the meal screen use, against
 * a diary seeded with one 8 kcal breakfast for user 1001. The first test opens
 * BasicCostAdjustActivity from the detail, picks male, and checks the computed basal rate in the
 * result intent, in the stored basal record and on the detail. The second steps a meal's intake
 * down and up and checks the stored change. Each test keeps its adjust screen's controller in
 * opened so tearDown can destroy it.
 */
package com.taobao.xlab.yzk17.mvp.view.diary;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.util.AntiClickUtil;
import com.taobao.xlab.yzk17.server.DiaryTests;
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

import java.text.SimpleDateFormat;
import java.util.Date;

import mtopsdk.mtop.intf.Mtop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J15: the adjust screens as the day's detail and meal screens open them. */
@RunWith(RobolectricTestRunner.class)
public class EnergyAdjustTest {
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    private ActivityController<?> opened;

    @Before
    public void setUp() throws Exception {
        Store.reset();
        // a save throttle another screen left behind
        AntiClickUtil.remove(R.id.btnSave);
        Mtop.instance(RuntimeEnvironment.getApplication()).registerSessionInfo("sid-1", "1001", "tbNick");
        DiaryTests.diary("1001").put(new JSONObject().put("id", "7").put("writeDate", today).put("writeKind", "早餐")
                .put("materials", new JSONArray().put(new JSONObject().put("material", "米饭").put("kcal", 8).put("isSelect", 1))));
    }

    @After
    public void tearDown() {
        opened.pause().stop().destroy();
    }

    private static void click(android.app.Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idles the main looper after the click so the work it posts has run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From today's detail: the basal rate follows the body data, is saved, and the day's balance is intake less basal and sport. */
    @Test
    public void basalRateFollowsTheBodyDataAndIsSaved() throws Exception {
        Intent day = new Intent(RuntimeEnvironment.getApplication(), DiaryDetailActivity.class).putExtra("writeDate", today);
        ActivityController<DiaryDetailActivity> d = Robolectric.buildActivity(DiaryDetailActivity.class, day).setup();
        DiaryDetailActivity detail = d.get();
        TextView basal = (TextView) detail.findViewById(R.id.txtViewBasic);
        DiaryTests.until(() -> basal.getText().length() > 0);
        // no sport today: the sport burn is 0
        assertEquals("0", ((TextView) detail.findViewById(R.id.txtViewCost)).getText().toString());
        click(detail, R.id.rlAdjustBasic);
        // The basal screen is started for a result, and its energyBasic extra carries the rate the
        // detail shows.
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(basal.getText().toString(), String.valueOf(intent.getIntExtra("energyBasic", 0)));
        ActivityController<BasicCostAdjustActivity> c = Robolectric.buildActivity(BasicCostAdjustActivity.class, intent).setup();
        opened = c;
        BasicCostAdjustActivity screen = c.get();
        TextView height = (TextView) screen.findViewById(R.id.txtViewHeight);
        DiaryTests.until(() -> height.getText().length() > 0);
        assertEquals("160cm", height.getText().toString());
        TextView basic = (TextView) screen.findViewById(R.id.txtViewBasic);
        click(screen, R.id.imgViewBoy);
        // 10 x 55 kg + 6.25 x 160 cm - 5 x age + 5 for a man born 1990/01/01, at the first activity level
        int age = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date())) - 1990;
        // 10 x 55 + 6.25 x 160 + 5 = 550 + 1000 + 5 = 1555, less 5 per year of age; at age 30 that
        // is 1405.
        int male = 1555 - 5 * age;
        assertEquals(String.valueOf(male), basic.getText().toString());

        click(screen, R.id.btnSave);
        DiaryTests.until(screen::isFinishing);
        // The result intent carries the rate as an int under energyBasic, the same key the detail
        // sent it with.
        assertEquals(male, shadowOf(screen).getResultIntent().getExtras().getInt("energyBasic"));
        assertEquals(String.valueOf(male), DiaryTests.obj("1001", "basal").getString("basalMetabolismRate"));
        assertEquals("MALE", DiaryTests.obj("1001", "basal").getString("gender"));
        // the detail takes the new rate: 8 kcal eaten less the basal rate and no sport
        assertEquals(String.valueOf(male), basal.getText().toString());
        // With the example rate 1405 the balance reads 8 - 1405 = -1397kcal.
        assertEquals((8 - male) + "kcal", ((TextView) detail.findViewById(R.id.txtViewBalance)).getText().toString());
        // The detail's controller is torn down here, because tearDown covers only the adjust
        // screen.
        d.pause().stop().destroy();
    }

    @Test
    public void aMealsIntakeStaysAboveZero() throws Exception {
        // energyInput 8 is the breakfast's kcal, the value the screen starts from.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnergyInputAdjustActivity.class)
                .putExtra("writeDate", today).putExtra("writeKind", "早餐").putExtra("diaryId", "7").putExtra("energyInput", 8);
        ActivityController<EnergyInputAdjustActivity> c = Robolectric.buildActivity(EnergyInputAdjustActivity.class, intent).setup();
        opened = c;
        EnergyInputAdjustActivity screen = c.get();
        TextView value = (TextView) screen.findViewById(R.id.txtViewCost);
        click(screen, R.id.imgBtnMinus);
        // One step is 5: 8 - 5 = 3.
        assertEquals("3", value.getText().toString());
        click(screen, R.id.imgBtnMinus);
        // A second minus would give -2, so the value stays at 3.
        assertEquals("3", value.getText().toString());
        click(screen, R.id.imgBtnAdd);
        click(screen, R.id.imgBtnAdd);
        // Two adds from 3 give 13.
        assertEquals("13", value.getText().toString());
        click(screen, R.id.btnSave);
        DiaryTests.until(screen::isFinishing);
        // The stored adjust is the change from the opening value: 13 - 8 = 5.
        assertEquals(5, DiaryTests.diary("1001").getJSONObject(0).getInt("adjust"));
    }
}
