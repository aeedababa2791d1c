/*
 * Tests the meal-plan screens of MainActivity against the test server's store: the two-week date
 * bar and today's meal-time cards, adding, marking and deleting a recipe, writing a remark,
 * refusing a blank recipe name, and replanning after a new meal type. Each test opens screens
 * through the Screens rule and taps with its click helper. It then checks both the views and the
 * JSON stored under mealPlan for today's date, so a passing check means the screen and the store
 * agree. The helpers find the day fragment that is not hidden and read its meal-time cards by
 * index.
 */
package com.taobao.xlab.yzk17.activity.meal;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.Screens;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.server.MealServerTests;
import com.taobao.xlab.yzk17.server.ServerTests;
import com.taobao.xlab.yzk17.server.Store;
import com.taobao.xlab.yzk17.util.DateUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.taobao.xlab.yzk17.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Config swaps in a plain Application, which is why setUp assigns YzkApplication.context by hand.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MealPlanTest {
    @Rule
    public final Screens screens = new Screens();

    @Before
    public void setUp() {
        // Before each test the store is reset and a user signed in. The static
        // YzkApplication.context is set because the plain Application does not set it.
        Store.reset();
        MealServerTests.signIn();
        YzkApplication.context = RuntimeEnvironment.getApplication();
    }

    /** As the "my" tab opens it: a plain intent. */
    private MainActivity openPlan() throws Exception {
        return screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The meal-time card (0 breakfast, 1 lunch, 2 dinner) of the day shown. */
    private static View shownDay(MainActivity plan) {
        // Walks every fragment and keeps the last one that is not hidden and has a view. If none
        // qualifies it returns null, and callers that dereference it then throw a
        // NullPointerException.
        View shown = null;
        for (Fragment f : plan.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) shown = f.getView();
        }
        return shown;
    }

    private static View mealTime(MainActivity plan, int card) {
        return ((MealItemBox) shownDay(plan).findViewById(R.id.mealItemBox)).getChildAt(card);
    }

    /** The visible recipe titles of a meal-time card of the day shown. */
    private static List<String> recipes(MainActivity plan, int card) {
        View time = mealTime(plan, card);
        MealRecipeItemBox box = (MealRecipeItemBox) time.findViewById(R.id.mealRecipeItemBox);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < box.getChildCount(); i++) {
            // Hidden rows are skipped, so the list counts only what the user sees and shrinks
            // after a delete.
            if (box.getChildAt(i).getVisibility() == View.VISIBLE) {
                titles.add(((TextView) box.getChildAt(i).findViewById(R.id.txtViewRecipe)).getText().toString());
            }
        }
        return titles;
    }

    private static JSONObject today() throws Exception {
        // Today's entry of the stored plan, keyed by DateUtil.getNowDate(). It is read anew on
        // each call, so it reflects the latest writes.
        return MealServerTests.obj("mealPlan").getJSONObject(DateUtil.getNowDate());
    }

    @Test
    public void weekPlanShowsTwoWeeksAndTodaysMeals() throws Exception {
        MainActivity plan = openPlan();
        MealDateItemBox dates = (MealDateItemBox) plan.findViewById(R.id.dateItemBox);
        // The bar holds 14 day cards, but only the current week's seven are visible, Monday first.
        assertEquals(14, dates.getmCards().size());
        List<String> shown = new ArrayList<>();
        for (View card : dates.getmCards()) {
            if (card.getVisibility() == View.VISIBLE) shown.add(((TextView) card.findViewById(R.id.txtViewWeek)).getText().toString());
        }
        assertEquals(Arrays.asList("周一", "周二", "周三", "周四", "周五", "周六", "周日"), shown); // this week, Chinese weekday names
        // The month label is today's date formatted with the yyyy年M月 pattern.
        assertEquals(DateUtil.dateTrans(DateUtil.getNowDate(), "yyyy-MM-dd", "yyyy年M月"),
                ((TextView) plan.findViewById(R.id.txtViewMonth)).getText().toString());
        JSONObject meals = today().getJSONObject("meals");
        // The first visible lunch recipe matches the first LUNCH entry stored for today, and card
        // 1 is labelled lunch (午餐).
        assertEquals(meals.getJSONArray("LUNCH").getJSONObject(0).getString("title"), recipes(plan, 1).get(0));
        assertEquals("午餐", ((TextView) mealTime(plan, 1).findViewById(R.id.txtViewMealTime)).getText().toString());
    }

    @Test
    public void addMarkAndDeleteARecipeAndWriteARemark() throws Exception {
        MainActivity plan = openPlan();
        View lunch = mealTime(plan, 1);

        // add
        click(lunch.findViewById(R.id.imgBtnAdd));
        // The add button starts AddRecipeActivity, whose title names the meal: 添加午餐 for lunch.
        Intent addIntent = shadowOf(plan).getNextStartedActivity();
        AddRecipeActivity add = screens.open(AddRecipeActivity.class, addIntent);
        assertEquals("添加午餐", ((TextView) add.findViewById(R.id.txtViewTitle)).getText().toString());
        ((EditText) add.findViewById(R.id.editTxtRecipe)).setText("凉拌黄瓜");
        int lunches = today().getJSONObject("meals").getJSONArray("LUNCH").length();
        // Submit is pressed twice in a row, by performClick and then click. The count must grow by
        // exactly one, so the second press has to be ignored.
        add.findViewById(R.id.btnSubmit).performClick(); // a quick double tap adds it once
        click(add.findViewById(R.id.btnSubmit));
        assertEquals(lunches + 1, today().getJSONObject("meals").getJSONArray("LUNCH").length());
        assertTrue(add.isFinishing());
        // The new recipe shows as the last visible row on the lunch card.
        assertEquals("凉拌黄瓜", recipes(plan, 1).get(recipes(plan, 1).size() - 1));
        JSONArray lunchInStore = today().getJSONObject("meals").getJSONArray("LUNCH");
        // The userMark assertion below relies on the app updating this same stored object.
        JSONObject added = lunchInStore.getJSONObject(lunchInStore.length() - 1);
        assertEquals("凉拌黄瓜", added.getString("title"));

        // mark, then delete the added row
        MealRecipeItemBox box = (MealRecipeItemBox) lunch.findViewById(R.id.mealRecipeItemBox);
        // The added recipe's row, taken at the index of the last visible title, which holds only
        // while no hidden row comes before it.
        View row = box.getChildAt(recipes(plan, 1).size() - 1);
        click(row.findViewById(R.id.imgBtnMark));
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgViewMark).getVisibility());
        assertEquals(1, added.getInt("userMark"));
        int before = recipes(plan, 1).size();
        click(row.findViewById(R.id.imgBtnDelete));
        // The delete completes only after a delayed step, so the main looper is advanced 400 ms
        // before the rows are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(before - 1, recipes(plan, 1).size());
        assertFalse(recipes(plan, 1).contains("凉拌黄瓜"));
        assertEquals(before - 1, today().getJSONObject("meals").getJSONArray("LUNCH").length());

        // remark
        click(shownDay(plan).findViewById(R.id.btnCommentEdit));
        // The remark editor opened from the shown day must write both the day's remark label and
        // userRemarks in the store.
        AddCommentActivity comment = screens.open(AddCommentActivity.class, shadowOf(plan).getNextStartedActivity());
        ((EditText) comment.findViewById(R.id.editTextComment)).setText("少放盐");
        click(comment.findViewById(R.id.btnSubmit));
        assertEquals("少放盐", ((TextView) shownDay(plan).findViewById(R.id.txtViewCommentContent)).getText().toString());
        assertEquals("少放盐", today().getString("userRemarks"));
    }

    @Test
    public void anEmptyRecipeNameIsNotSent() throws Exception {
        MainActivity plan = openPlan();
        click(mealTime(plan, 0).findViewById(R.id.imgBtnAdd));
        AddRecipeActivity add = screens.open(AddRecipeActivity.class, shadowOf(plan).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.editTxtRecipe)).setText("   ");
        // The field drops whitespace-only input, so its text already reads as empty.
        assertEquals("", ((EditText) add.findViewById(R.id.editTxtRecipe)).getText().toString());
        int before = today().getJSONObject("meals").getJSONArray("BREAKFAST").length();
        click(add.findViewById(R.id.btnSubmit));
        // Submitting an empty name keeps the screen open and leaves the breakfast list at its old
        // length.
        assertFalse(add.isFinishing());
        assertEquals(before, today().getJSONObject("meals").getJSONArray("BREAKFAST").length());
    }

    @Test
    public void aNewMealTypeReplansTheWeek() throws Exception {
        MainActivity plan = openPlan();
        click(plan.findViewById(R.id.imgBtnMenu));
        // The menu is a popup window, found through the application's shadow. Its first entry,
        // with leading spaces, opens meal settings.
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("   套餐设置", ((TextView) menu.getChildAt(0)).getText().toString());
        click(menu.getChildAt(0));
        Intent setIntent = shadowOf(plan).getNextStartedActivityForResult().intent;
        MealSetActivity set = screens.open(MealSetActivity.class, setIntent);
        // Picking rlFat and saving stores the meal type 减肥 in the profile and drops today's plan
        // from the store.
        click(set.findViewById(R.id.rlFat));
        click(set.findViewById(R.id.btnSet));
        assertTrue(set.isFinishing());
        assertEquals("减肥", MealServerTests.obj("profile").getString("mealType"));
        assertNull(MealServerTests.obj("mealPlan").optJSONObject(DateUtil.getNowDate()));

        // The settings screen's OK result makes the plan reload, and settle waits for the new plan
        // to be made and shown.
        shadowOf(plan).receiveResult(setIntent, Activity.RESULT_OK, new Intent());
        ServerTests.settle();
        String breakfast = today().getJSONObject("meals").getJSONArray("BREAKFAST").getJSONObject(0).getString("title");
        // Either breakfast is accepted, so the test does not depend on which one the new plan
        // picks.
        assertTrue(breakfast.equals("小米粥") || breakfast.equals("牛奶燕麦"));
        assertEquals(breakfast, recipes(plan, 0).get(0));
        // the first load's day views are gone, only one day is shown
        assertEquals(14, plan.getSupportFragmentManager().getFragments().size());
        int shown = 0;
        for (Fragment f : plan.getSupportFragmentManager().getFragments()) if (!f.isHidden()) shown++;
        assertEquals(1, shown);
    }
}
