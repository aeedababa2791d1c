/*
 * Tests the recipe screen that this package's MainActivity opens for a recipe title: its four tabs
 * for goods, steps, ingredients and takeout, and the cart, feedback and takeout pages they start.
 * It also covers two smaller pieces, a reused chat recipe card and the reason built for an
 * ingredient without goods. The Screens rule opens activities and taps; helpers count a box's
 * visible children and find a tab's fragment by class. Server answers come from the store that
 * MealServerTests fills, and it is checked after taps that write to it.
 */
package com.taobao.xlab.yzk17.activity.meal.recipe;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.Screens;
import com.taobao.xlab.yzk17.activity.RecipeFeedbackActivity;
import com.taobao.xlab.yzk17.activity.WaimaiWebViewActivity;
import com.taobao.xlab.yzk17.activity.WebViewActivity;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.model.Good;
import com.taobao.xlab.yzk17.model.Material;
import com.taobao.xlab.yzk17.server.MealServerTests;
import com.taobao.xlab.yzk17.server.ServerTests;
import com.taobao.xlab.yzk17.server.Store;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.foodgod.TabRecipeHolder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static com.taobao.xlab.yzk17.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecipeTest {
    @Rule
    public final Screens screens = new Screens();

    @Before
    public void setUp() {
        Store.reset();
        MealServerTests.signIn();
        YzkApplication.context = RuntimeEnvironment.getApplication();
    }

    /** As a plan's recipe row opens it: the recipe's title. */
    private MainActivity open(String title) throws Exception {
        // The recipeTitle extra alone selects the recipe; an unknown title gives the empty screen
        // tested in anUnknownRecipeShowsNoTabs.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("recipeTitle", title);
        return screens.open(MainActivity.class, intent);
    }

    private static int visible(ViewGroup box) {
        int n = 0;
        // Counts only VISIBLE children, so rows that a box keeps but hides are left out.
        for (int i = 0; i < box.getChildCount(); i++) n += box.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        return n;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The view of a tab's fragment. */
    private static View page(MainActivity recipe, Class<? extends Fragment> type) {
        for (Fragment f : recipe.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        // If no fragment of that type exists, the tab was never built, and the test fails naming
        // the missing class.
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void recipeTabsShowStepsIngredientsGoodsAndTakeout() throws Exception {
        MainActivity recipe = open("番茄炒蛋");
        ViewGroup tabs = (ViewGroup) recipe.findViewById(R.id.commonTabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        // Tab titles in order are goods in stock, recipe, ingredients and takeout; the ingredients
        // tab at index 2 is selected on opening.
        assertEquals("[淘现货, 看菜谱, 买食材, 点外卖]", titles.toString());
        assertTrue(tabs.getChildAt(2).isSelected());

        // ingredients: pick the first one and put it in the cart
        View material = page(recipe, RecipeMaterialFragment.class);
        assertEquals("根据番茄炒蛋建议选购：", text(material, R.id.tv_title));
        // Takes the first item of the first ingredient kind. Selecting it sets the total price,
        // split into a whole part and a fraction: 12 and .8 for 12.8.
        View firstMaterial = ((ViewGroup) ((ViewGroup) material.findViewById(R.id.mkb_kinds)).getChildAt(0)
                .findViewById(R.id.mib_item)).getChildAt(0);
        click(firstMaterial.findViewById(R.id.ib_select));
        assertEquals("12", text(material, R.id.csf_price_integer));
        assertEquals(".8", text(material, R.id.cbf_price_decimal));
        click(material.findViewById(R.id.btn_buy));
        // Buying puts item 5004 first in the store's cart and opens a web page.
        assertEquals(5004, MealServerTests.list("cart").getJSONObject(0).getLong("itemId"));
        assertEquals(WebViewActivity.class.getName(), shadowOf(recipe).getNextStartedActivity().getComponent().getClassName());

        // steps, related recipes and feedback
        click(tabs.getChildAt(1));
        View step = page(recipe, RecipeStepFragment.class);
        assertEquals("番茄炒蛋的做法", text(step, R.id.tv_cook_title));
        assertEquals("主料：番茄、鸡蛋", text(step, R.id.tv_zhu_material));
        // Three visible steps and at least one related recipe; feedback opens with the recipe's
        // id, 101.
        assertEquals(3, visible((ViewGroup) step.findViewById(R.id.rsb_step)));
        assertTrue(visible((ViewGroup) step.findViewById(R.id.rob_other)) > 0);
        click(step.findViewById(R.id.rlFeedback));
        Intent feedback = shadowOf(recipe).getNextStartedActivity();
        assertEquals(RecipeFeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(101L, feedback.getLongExtra("recipeId", 0));

        // goods and takeout
        click(tabs.getChildAt(0));
        // The goods tab lists more than one item.
        assertTrue(visible((ViewGroup) recipe.findViewById(R.id.taoItemBox)) > 1);
        click(tabs.getChildAt(3));
        ViewGroup takeout = (ViewGroup) recipe.findViewById(R.id.takeoutItemBox);
        assertEquals(2, visible(takeout));
        click(takeout.getChildAt(0));
        // The takeout row starts its page from the application context rather than the activity,
        // so the intent is read from the application's shadow. Its url carries the shop id 7002.
        Intent waimai = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WaimaiWebViewActivity.class.getName(), waimai.getComponent().getClassName());
        assertTrue(waimai.getStringExtra("url").contains("shopId=7002"));
    }

    /** A chat's recipe card reused for a recipe without steps: the old steps go, its related recipes show. */
    @Test
    public void reusedRecipeCardWithoutStepsShowsItsRelatedRecipes() throws Exception {
        View card = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.foodgod_recipe, null);
        TabRecipeHolder holder = new TabRecipeHolder();
        // One holder is filled twice on the same card view, as a recycled list row would be.
        holder.init(card);
        DefaultItem first = new DefaultItem();
        first.setMsg("{\"step\":[{\"title\":\"1\",\"content\":\"打蛋\"}]}");
        holder.fill(first);
        assertEquals(1, visible((ViewGroup) card.findViewById(R.id.rsb_step)));
        DefaultItem second = new DefaultItem();
        second.setMsg("{\"related_recipe\":[{\"title\":\"番茄蛋汤\"}]}");
        // The second item has related recipes but no step key, so the old step row must go and one
        // related recipe must show.
        holder.fill(second);
        assertEquals(0, visible((ViewGroup) card.findViewById(R.id.rsb_step)));
        assertEquals(1, visible((ViewGroup) card.findViewById(R.id.rob_other)));
    }

    @Test
    public void anUnknownRecipeShowsNoTabs() throws Exception {
        MainActivity recipe = open("不存在的菜");
        // An unknown title yields no tabs at all, and back still closes the screen.
        assertEquals(0, ((ViewGroup) recipe.findViewById(R.id.commonTabLayout)).getChildCount());
        recipe.onBackPressed();
        assertTrue(recipe.isFinishing());
    }

    /** A side ingredient the recipe answer lists no goods for stays unselected; the reason is still made. */
    @Test
    public void anIngredientWithNoGoodsStillGetsAReason() {
        DefaultItem recipe = new DefaultItem();
        // Only the side-ingredient kind is filled, with a scallion (葱) whose goods list is empty.
        Material scallion = new Material("葱");
        scallion.setGoods(new ArrayList<Good>());
        recipe.getFuMaterialKind().getMaterialList().add(scallion);
        CommonUtil.analyzeRecipeReason(recipe);
        // With no goods, the reason comes back as an empty string, and the call must not throw.
        assertEquals("", recipe.getRecommendReason());
    }
}
