/*
 * Drives the meal market screens under Robolectric against the in-process test server, checking
 * what each screen shows and what each tap stores. Each test opens MainActivity through the
 * Screens rule and taps views with Screens.click. It follows each new screen by taking the next
 * started intent from a shadow and opening that intent through the same rule. Tapped results are
 * read back through MealServerTests.list by list name, so each tap is checked both on screen and
 * in the stored "basket", "cart" or "bought" list.
 */
package com.taobao.xlab.yzk17.activity.meal.market;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.Screens;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.activity.WebViewActivity;
import com.taobao.xlab.yzk17.mvp.view.mealset.AuctionQueryInputActivity;
import com.taobao.xlab.yzk17.mvp.view.mealset.AuctionQueryResultActivity;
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
import java.util.List;

import static com.taobao.xlab.yzk17.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarketTest {
    @Rule
    public final Screens screens = new Screens();

    @Before
    public void setUp() {
        // Each test starts from Store.reset followed by MealServerTests.signIn. Seeding, such as
        // the basket and bought rows in the second test, has to happen after this, inside the
        // test.
        Store.reset();
        MealServerTests.signIn();
        // The @Config above swaps in a plain Application, so the static context is pointed at it
        // here for code that reads YzkApplication.context.
        YzkApplication.context = RuntimeEnvironment.getApplication();
    }

    /** As the "my" tab opens it: a plain intent. */
    private MainActivity openMarket() throws Exception {
        return screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The titles of the visible cards of a box. */
    private static List<String> titles(Activity activity, int box) {
        // The cast assumes box is a ViewGroup whose children each hold an R.id.txtViewTitle
        // TextView; a child without one throws a NullPointerException.
        ViewGroup cards = (ViewGroup) activity.findViewById(box);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            // Hidden children are skipped, so a box whose rows are hidden rather than removed
            // still reads as "[]" once emptied.
            if (cards.getChildAt(i).getVisibility() == View.VISIBLE) {
                titles.add(((TextView) cards.getChildAt(i).findViewById(R.id.txtViewTitle)).getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void aDishsGoodGoesIntoTheBasketAndOnToTheCart() throws Exception {
        MainActivity market = openMarket();
        // The market tab first lists three dishes, and their order is part of the assertion.
        assertEquals("[排骨, 西兰花, 番茄]", titles(market, R.id.marketItemBox).toString());

        // Tapping the first dish row (排骨) starts DinnerDetailActivity, which is then opened from
        // the intent the market recorded.
        click(((ViewGroup) market.findViewById(R.id.marketItemBox)).getChildAt(0));
        DinnerDetailActivity dinner = screens.open(DinnerDetailActivity.class, shadowOf(market).getNextStartedActivity());
        assertEquals("[黑猪肋排 500g, 土猪小排 300g]", titles(dinner, R.id.dinnerGoodItemBox).toString());
        assertEquals("[红烧排骨]", titles(dinner, R.id.dinnerRecipeItemBox).toString());
        // The llTaobao tap narrows the goods from two rows to the single 黑猪肋排 500g row before that
        // row is selected.
        click(dinner.findViewById(R.id.llTaobao));
        assertEquals("[黑猪肋排 500g]", titles(dinner, R.id.dinnerGoodItemBox).toString());
        click(((ViewGroup) dinner.findViewById(R.id.dinnerGoodItemBox)).getChildAt(0).findViewById(R.id.imgBtnSelect));
        // Selecting the row writes it straight to the server basket, whose first entry then
        // carries itemId 5001.
        assertEquals(5001, MealServerTests.list("basket").getJSONObject(0).getLong("itemId"));

        // Child 1 of the tab layout is the basket tab, whose title reads 菜篮子.
        click(((ViewGroup) market.findViewById(R.id.commonTabLayout)).getChildAt(1));
        assertEquals("菜篮子", ((TextView) market.findViewById(R.id.txtViewTitle)).getText().toString());
        assertEquals("[黑猪肋排 500g]", titles(market, R.id.basketItemBox).toString());
        // Selecting the basket row fills the bottom bar with the item count, its 39.9 price and
        // the arrival text.
        click(((ViewGroup) market.findViewById(R.id.basketItemBox)).getChildAt(0).findViewById(R.id.imgBtnSelect));
        assertEquals("1个商品  ¥39.9", ((TextView) market.findViewById(R.id.txtViewInfo)).getText().toString());
        assertEquals("预计今天18:00送达", ((TextView) market.findViewById(R.id.rlBottom).findViewById(R.id.txtViewArrive)).getText().toString());

        // btnAdd moves the selected basket row to the cart: the server cart gains 5001, the basket
        // box empties and the cart box lists the good.
        click(market.findViewById(R.id.btnAdd));
        assertEquals(5001, MealServerTests.list("cart").getJSONObject(0).getLong("itemId"));
        // The WebViewActivity start is read from the application's shadow rather than the
        // market's, since that is where this start is recorded.
        Intent cart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals("[]", titles(market, R.id.basketItemBox).toString());
        assertEquals("[黑猪肋排 500g]", titles(market, R.id.cartItemBox).toString());
    }

    @Test
    public void aBasketRowIsDeletedAndTheFridgeListsWhatWasBoughtLately() throws Exception {
        // Seeds one basket row with id 900 before the market opens, so the basket tab renders it
        // on first show.
        MealServerTests.list("basket").put(new JSONObject().put("id", 900).put("itemId", 5003)
                .put("title", "有机西兰花 400g").put("price", 9.9).put("content", 400).put("shopType", 1)
                .put("arriveHour", 2).put("arriveTime", "今天18:00").put("imageUrl", ""));
        // Three bought rows cover the fridge's filter. 5008 is dated today and online, 5007 is
        // dated today but offline, and 5004 is online but dated 2001-01-01; only 5008 is expected
        // on the fridge tab.
        JSONArray bought = MealServerTests.list("bought");
        bought.put(new JSONObject().put("itemId", 5008).put("title", "红富士苹果 2.5kg").put("promoPrice", "29.9")
                .put("addDate", DateUtil.getNowDate()).put("weight", 2500).put("online", true));
        bought.put(new JSONObject().put("itemId", 5007).put("title", "生抽酱油 500ml").put("promoPrice", "9.5")
                .put("addDate", DateUtil.getNowDate()).put("weight", 500).put("online", false));
        bought.put(new JSONObject().put("itemId", 5004).put("title", "沙瓤番茄 1kg").put("promoPrice", "12.8")
                .put("addDate", "2001-01-01").put("weight", 1000).put("online", true));
        MainActivity market = openMarket();

        click(((ViewGroup) market.findViewById(R.id.commonTabLayout)).getChildAt(1));
        click(((ViewGroup) market.findViewById(R.id.basketItemBox)).getChildAt(0).findViewById(R.id.imgBtnDelete));
        // The main looper is advanced 400 ms so that work the delete posts with a delay has run
        // before the basket is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0, MealServerTests.list("basket").length());
        assertEquals("[]", titles(market, R.id.basketItemBox).toString());
        // With the basket empty, txtViewError is shown in place of rows.
        assertEquals(View.VISIBLE, market.findViewById(R.id.txtViewError).getVisibility());

        // Child 2 of the tab layout is the fridge tab.
        click(((ViewGroup) market.findViewById(R.id.commonTabLayout)).getChildAt(2));
        assertEquals("[红富士苹果 2.5kg]", titles(market, R.id.fridgeItemBox).toString());
    }

    @Test
    public void queryAnItemAndAnUnknownOne() throws Exception {
        MainActivity market = openMarket();
        click(market.findViewById(R.id.imgBtnFind));
        AuctionQueryInputActivity input = screens.open(AuctionQueryInputActivity.class, shadowOf(market).getNextStartedActivity());
        EditText material = (EditText) input.findViewById(R.id.editTextMaterial);
        material.setText("排骨");
        // Firing the search action as the keyboard would both finishes the input screen and starts
        // the result screen for 排骨.
        material.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(input.isFinishing());
        AuctionQueryResultActivity result = screens.open(AuctionQueryResultActivity.class, shadowOf(input).getNextStartedActivity());
        assertEquals("[黑猪肋排 500g, 土猪小排 300g]", titles(result, R.id.dinnerGoodItemBox).toString());

        // The result screen is opened directly with only a "material" extra, so it takes its query
        // from that extra; 火龙果 has no goods.
        Intent unknown = new Intent(market, AuctionQueryResultActivity.class).putExtra("material", "火龙果");
        AuctionQueryResultActivity none = screens.open(AuctionQueryResultActivity.class, unknown);
        assertEquals("暂未找到相关商品", ((TextView) none.findViewById(R.id.txtViewError)).getText().toString());
    }
}
