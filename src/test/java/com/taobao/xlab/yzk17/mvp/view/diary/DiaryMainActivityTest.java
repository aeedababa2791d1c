/*
 * Seeds the diary of user 1001 with two meals today and one yesterday, then walks
 * DiaryMainActivity, the day's DiaryDetailActivity, MealDetailActivity and
 * EnergyInputAdjustActivity, each built from the intent the screen before it started. The sums
 * shown are checked against the seeded kcal, and the final save is checked both in the stored
 * diary entry and in the result intent.
 */
package com.taobao.xlab.yzk17.mvp.view.diary;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.util.AntiClickUtil;
import com.taobao.xlab.yzk17.server.DiaryTests;
import com.taobao.xlab.yzk17.server.Store;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import mtopsdk.mtop.intf.Mtop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h2000dp")
public class DiaryMainActivityTest {
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    /**
     * Yesterday is now minus 86,400,000 ms, one day, formatted the same way as today.
     */
    private final String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));

    @Before
    public void setUp() throws Exception {
        Store.reset();
        // a save throttle another screen left behind
        AntiClickUtil.remove(R.id.btnSave);
        Application app = RuntimeEnvironment.getApplication();
        // The session user id 1001 matches setUserId and the diary key seeded below.
        Mtop.instance(app).registerSessionInfo("sid-1", "1001", "tbNick");
        UserLogin.yzkUser.setUserId(1001);
        UserLogin.yzkUser.setDiaryLoad(true);
        JSONArray diary = DiaryTests.diary("1001");
        diary.put(entry("1", today, "早餐", "米饭", 174, 150));
        diary.put(entry("2", today, "午餐", "鸡胸肉", 133, 100));
        diary.put(entry("3", yesterday, "晚餐", "面条", 220, 200));
    }

    /**
     * Builds one diary record with a blank picture and comment, a creation time of 08:00 on its
     * date, and a single selected material with its kcal and weight.
     */
    private static JSONObject entry(String id, String date, String kind, String material, int kcal, int weight) throws Exception {
        return new JSONObject().put("id", id).put("writeDate", date).put("writeKind", kind).put("picUrl", "")
                .put("writeComment", "").put("createTime", date + " 08:00:00")
                .put("materials", new JSONArray().put(new JSONObject().put("material", material)
                        .put("kcal", kcal).put("realWeight", weight).put("isSelect", 1)));
    }

    /**
     * Takes the next activity the given screen started, fails unless it is of the expected class,
     * and returns that activity built and set up from the started intent.
     */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** J14 and J15: the days with their intake, a day's detail and meals, and a meal's intake corrected. */
    @Test
    public void daysShowTheirIntakeAndAMealsIntakeCanBeCorrected() throws Exception {
        DiaryMainActivity main = Robolectric.buildActivity(DiaryMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiaryMainActivity.class)).setup().get();
        RecyclerView days = (RecyclerView) main.findViewById(R.id.recyclerView);
        // Row 1 sums today's 174 + 133 = 307 kcal; row 2 holds yesterday's single 220.
        DiaryTests.until(() -> days.getChildCount() >= 3);
        // the week's summary comes first, then the days, newest first
        assertEquals("307", ((TextView) days.getChildAt(1).findViewById(R.id.txtViewInput)).getText().toString());
        assertEquals("220", ((TextView) days.getChildAt(2).findViewById(R.id.txtViewInput)).getText().toString());

        days.getChildAt(1).findViewById(R.id.llRoot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DiaryDetailActivity detail = open(main, DiaryDetailActivity.class);
        TextView input = (TextView) detail.findViewById(R.id.txtViewInput);
        DiaryTests.until(() -> input.getText().length() > 0);
        assertEquals("307", input.getText().toString());
        assertEquals("今天", ((TextView) detail.findViewById(R.id.txtViewTitle)).getText().toString());

        detail.findViewById(R.id.rlAdjustInput).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MealDetailActivity meals = open(detail, MealDetailActivity.class);
        LinearLayout mealCards = (LinearLayout) meals.findViewById(R.id.llDetail);
        // Only today's two meals show; yesterday's entry is not among this day's cards.
        assertEquals(2, mealCards.getChildCount());
        assertEquals("早餐 174kcal", ((TextView) mealCards.getChildAt(0).findViewById(R.id.txtViewKind)).getText().toString());

        mealCards.getChildAt(0).findViewById(R.id.btnAdjust).performClick();
        EnergyInputAdjustActivity adjust = open(meals, EnergyInputAdjustActivity.class);
        TextView value = (TextView) adjust.findViewById(R.id.txtViewCost);
        // Each add raises the value by 5, so two presses take breakfast's 174 to 184.
        adjust.findViewById(R.id.imgBtnAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        adjust.findViewById(R.id.imgBtnAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("184", value.getText().toString());
        adjust.findViewById(R.id.btnSave).performClick();
        DiaryTests.until(adjust::isFinishing);
        // The stored adjust and the result extra are both the change, 184 - 174 = 10, not the new
        // total.
        assertEquals(10, DiaryTests.diary("1001").getJSONObject(0).getInt("adjust"));
        assertEquals(10, shadowOf(adjust).getResultIntent().getExtras().getInt("energyInput"));
    }
}
