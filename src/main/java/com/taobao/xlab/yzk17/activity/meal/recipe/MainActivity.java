/*
 * Shows the recipe screen for the title passed in the launching intent. It sends one asynchronous
 * Mtop recipe query, adding the user's coordinates when longitude is positive. On the UI thread it
 * either shows an error text, or parses the response into a single DefaultItem that it passes to
 * every tab fragment it builds. The back button and the system back press do nothing until the
 * query callback has run, whether the query succeeded or failed.
 */
package com.taobao.xlab.yzk17.activity.meal.recipe;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.model.EatGood;
import com.taobao.xlab.yzk17.model.mtop.RecipeQueryRequest;
import com.taobao.xlab.yzk17.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.txtViewTitle)
    TextView txtViewTitle;
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.txtViewInfo)
    TextView txtViewInfo;

    /**
     * Filled once by renderData and handed to each tab fragment, so every tab reads and changes
     * the same parsed recipe model.
     */
    private DefaultItem defaultItem = new DefaultItem();

    private String recipeTitle;

    /**
     * Set to true only inside the query callback, in both the success and the error branch; until
     * then backClick and onBackPressed ignore presses.
     */
    private boolean isAllowFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meal_recipe_main);
        ButterKnife.bind(this);

        // The same string is used as the screen title and as the request message sent to the
        // recipe query.
        recipeTitle = getIntent().getStringExtra("recipeTitle");

        initView();
    }

    private void initView() {

        txtViewTitle.setText(recipeTitle);

        loadData();
    }

    private void loadData() {
        RecipeQueryRequest request = new RecipeQueryRequest();
        request.setMsg(recipeTitle);

        // Coordinates are attached only when longitude is greater than zero; with zero or negative
        // longitude, neither latitude nor longitude is sent.
        if (UserLogin.yzkUser.getLongitude() > 0) {
            request.setLatitude("" + UserLogin.yzkUser.getLatitude());
            request.setLongitude("" + UserLogin.yzkUser.getLongitude());
        }

        MtopBuilder mb = Mtop.instance(this).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object o) {
                final MtopResponse mr = event.getMtopResponse();

                // View updates go through runOnUiThread so that they run on the main thread,
                // whatever thread delivers the finish event.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any retCode other than "SUCCESS", including null, takes the error-text
                        // branch and leaves the tab layout unbuilt.
                        if ("SUCCESS".equals(mr.getRetCode())) {
                            renderData(mr.getDataJsonObject());
                        } else {
                            txtViewInfo.setText(getString(R.string.service_error_info));
                        }

                        isAllowFinish = true;
                    }
                });
            }
        });
        mb.asyncRequest();
    }

    private void renderData(JSONObject data) {
        txtViewInfo.setVisibility(View.GONE);
        commonTabLayout.setVisibility(View.VISIBLE);

        try {
            // The raw result string is stored first, so initTab can test it against "{}" and the
            // fragments can parse it again themselves.
            defaultItem.setMsg(data.optString("result", "{}"));

            // If the result is not valid JSON, the JSONException skips the three deal calls, but
            // msg is already set and initTab still runs.
            JSONObject recipeObj = new JSONObject(data.optString("result", "{}"));
            CommonUtil.dealRecipe(defaultItem, recipeObj.optString("food_god", "{}"));
            CommonUtil.dealFoodRecommend(defaultItem, recipeObj.optString("foodie", "{}"));
            CommonUtil.dealTakeout(defaultItem, recipeObj.optString("takeout", "[]"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        initTab();
    }

    private void initTab() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

        // Either way this ends up selecting the "买食材" tab. Without a goods tab the order is
        // 看菜谱(0), 买食材(1). With the goods tab first it is 淘现货(0), 看菜谱(1), 买食材(2), hence the change
        // to 2.
        int currentTab = 1;

        // When the response had no "result" key, msg is the default "{}" and no tab data is set at
        // all.
        if (!"{}".equals(defaultItem.getMsg())) {
            List<EatGood> eatGoodList = defaultItem.getGoodsList();
            if (eatGoodList.size() > 0) {
                fragments.add(RecipeTaoFragment.getInstance(defaultItem));
                mTabEntities.add(new TabEntity("淘现货", R.drawable.cook_toolbar_icon_shoppingcar_highlighted, R.drawable.cook_toolbar_icon_shoppingcar));

                currentTab = 2;
            }

            fragments.add(RecipeStepFragment.getInstance(defaultItem));
            mTabEntities.add(new TabEntity("看菜谱", R.drawable.cook_toolbar_icon_cookbook_highlighted, R.drawable.cook_toolbar_icon_cookbook));

            fragments.add(RecipeMaterialFragment.getInstance(defaultItem));
            mTabEntities.add(new TabEntity("买食材", R.drawable.cook_toolbar_icon_buyfood_highlighted, R.drawable.cook_toolbar_icon_buyfood));

            // The takeout tab is added only when the takeout value differs from the literal "[]"
            // default.
            if (!"[]".equals(defaultItem.getTakeout())) {
                fragments.add(RecipeTakeoutFragment.getInstance(defaultItem));
                mTabEntities.add(new TabEntity("点外卖", R.drawable.cook_toolbar_icon_takeaway_highlighted, R.drawable.cook_toolbar_icon_takeaway));
            }

            // Any exception from setting tab data or choosing the current tab is caught and
            // printed, and the screen is left as it is.
            try {
                commonTabLayout.setTabData(mTabEntities, this, R.id.frameLayout, fragments);
                commonTabLayout.setCurrentTab(currentTab);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.imgBtnBack)
    void backClick() {
        if (isAllowFinish) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (isAllowFinish) {
            super.onBackPressed();
        }
    }

    /**
     * Holds a tab title and the drawable ids of its selected and unselected icons in the form
     * CommonTabLayout reads.
     */
    public class TabEntity implements CustomTabEntity {
        public String title;
        public int selectedIcon;
        public int unSelectedIcon;

        public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unSelectedIcon = unSelectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unSelectedIcon;
        }
    }
}
