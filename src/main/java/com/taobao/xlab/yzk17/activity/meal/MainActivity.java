/*
 * Runs the meal plan screen, where each day gets a date card and a fragment. Each refresh runs
 * loadData, which sends an Mtop recommendation request; the callback posts a MealEvent that
 * mainEvent handles on the main thread. On success, renderData parses the days into mealList with
 * analyzeData, builds cards and fragments in renderView, then applies paging in renderPage. The
 * field position is one index shared by mealList, the date cards, fragmentList and the
 * FragmentChangeManager, and onDateClick moves all of them together. The activity is registered
 * with EventBus in onCreate and unregistered in onDestroy.
 */
package com.taobao.xlab.yzk17.activity.meal;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.flyco.tablayout.utils.FragmentChangeManager;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.good.XRefreshCustomHeader;
import com.taobao.xlab.yzk17.activity.meal.model.Dinner;
import com.taobao.xlab.yzk17.activity.meal.model.OneMeal;
import com.taobao.xlab.yzk17.activity.meal.model.Recipe;
import com.taobao.xlab.yzk17.model.mtop.MealRecommendRequest;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.DateUtil;
import com.taobao.xlab.yzk17.util.MenuPopupList;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the date-card listener so that a tap on any card calls onDateClick with that card's
 * index.
 */
public class MainActivity extends AppCompatActivity implements MealDateItemHolder.OnClickListener {

    @BindView(R.id.rlMonth) RelativeLayout rlMonth;                 // 月份区域（容器）

    @BindView(R.id.imgBtnMenu) ImageButton imgBtnMenu;              // 菜单按钮
    @BindView(R.id.imgBtnMarket) ImageButton imgBtnMarket;          // 市场按钮
    @BindView(R.id.txtViewMonth) TextView txtViewMonth;              // 月份文字
    @BindView(R.id.imgBtnNext) ImageButton imgBtnNext;              // 翻页按钮

    @BindView(R.id.dateItemBox) MealDateItemBox dateItemBox;        // 日期列表容器
    @BindView(R.id.xRefreshView) XRefreshView xRefreshView;         // 下拉刷新

    /**
     * Stays null until the first renderData. renderData checks for null to decide whether the
     * previous manager's fragments must be removed.
     */
    private FragmentChangeManager mFragmentChangeManager;
    /**
     * Index of the selected day, used for mealList, the date cards and fragmentList alike.
     */
    private int position = 0;                 // 当前选中位置
    /**
     * Only ever 0 or 1. Page 0 shows indices below pageSize and page 1 shows the rest.
     */
    private int pageNo = 0;                   // 周历页面
    private int pageSize = 7;                 // 周历页面大小

    /**
     * Request code that onActivityResult matches to reload data after MealSetActivity returns.
     */
    private static final int MEAL_TYPE_SET_CODE = 1001;             // 套餐设置

    /**
     * Holds one fragment per day in mealList order, so fragment i belongs to card i.
     */
    private final ArrayList<Fragment> fragmentList = new ArrayList<>();

    private List<OneMeal> mealList = new ArrayList<>();

    // region 0. 生命周期

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meal_main);
        // Binding must happen before initView, which uses the bound views straight away.
        ButterKnife.bind(this);
        initView();
        initPopupList();
        // Lets mainEvent receive the MealEvents that the network callback posts.
        EventBus.getDefault().register(this);
    }

    // 初始化界面
    private void initView() {
        imgBtnMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target is the market screen's MainActivity, which has the same simple name,
                // so it is fully qualified.
                final Intent intent = new Intent(MainActivity.this.getApplicationContext(), com.taobao.xlab.yzk17.activity.meal.market.MainActivity.class);
                MainActivity.this.startActivity(intent);
            }
        });

        // 翻页
        imgBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between 0 and 1 and selects the first day of the new page. Going to page 1
                // gives onDateClick(7) with pageSize 7; going back gives onDateClick(0).
                pageNo = 1 - pageNo;
                if(pageNo == 0) {
                    imgBtnNext.setImageResource(R.drawable.package_icon_nextpage_button);
                    onDateClick(0);
                }
                else {
                    imgBtnNext.setImageResource(R.drawable.package_icon_backpage_button);
                    onDateClick(pageSize);
                }
                // Runs after the selection changes, so the visible cards match the new page.
                renderPage();
            }
        });

        // 下拉刷新
        xRefreshView.setPullRefreshEnable(true);
        // Only pull-down refresh is used; load-more is off and its callback below does nothing.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setMoveHeadWhenDisablePullRefresh(false);
        xRefreshView.setMoveFootWhenDisablePullLoadMore(false);
        xRefreshView.setAutoRefresh(false);
        // 设置刷新样式
        xRefreshView.setCustomHeaderView(new XRefreshCustomHeader(this));
        xRefreshView.setPinnedTime(100);
        // 监听xRefreshView的动作
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Each pull refetches everything, and renderData rebuilds the whole screen from
                // the response.
                loadData();
            }

            @Override public void onLoadMore(boolean isSilence) {}
        });

        // 执行下拉刷新功能并改为刷新状态
        xRefreshView.startRefresh();
    }

    // 初始化Popup列表
    public void initPopupList() {
        MenuPopupList popupList = new MenuPopupList();

        ArrayList<SpannableString> menuItemTitles = new ArrayList<>();
        // The ImageSpan covers only the first character, so the icon replaces one space and the
        // other spaces pad it from the text.
        SpannableString addSpannable = new SpannableString("   套餐设置");
        Drawable drawable = getResources().getDrawable(R.drawable.menu_icon_set);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        addSpannable.setSpan(new ImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        menuItemTitles.add(addSpannable);

        popupList.init(this, imgBtnMenu, menuItemTitles, new MenuPopupList.OnPopupListClickListener() {
            @Override
            public void onPopupListClick(View contextView, int contextPosition, int position) {
                // The menu has a single entry, so only position 0 is handled.
                switch (position) {
                    case 0: {
                        // 套餐设置
                        final Intent intent = new Intent(getApplicationContext(), MealSetActivity.class);
                        // Started for a result so that onActivityResult can refresh the plan when
                        // the settings screen returns OK.
                        startActivityForResult(intent, MEAL_TYPE_SET_CODE);
                    } break;
                }
            }
        });

        // Sizes are given in dp and converted to pixels for the current screen density.
        popupList.setTextSize(CommonUtil.dip2px(this, 16));
        popupList.setNormalTextColor(0xffffffff);
        popupList.setBackgroundCornerRadius(CommonUtil.dip2px(this, 6));
        popupList.setTextPadding(CommonUtil.dip2px(this, 30), CommonUtil.dip2px(this, 16), CommonUtil.dip2px(this, 30), CommonUtil.dip2px(this, 16));
        popupList.setPressedBackgroundColor(0xff414141);
        popupList.setDividerColor(0x4cffffff);
        popupList.setTopDrawableName("navigationbar_menu_background");
        popupList.setPositionOffsetX(CommonUtil.dip2px(this, 38));           // 水平偏移
        popupList.setPositionOffsetY(CommonUtil.dip2px(this, 44));           // 垂直偏移
    }

    // 加载数据
    private void loadData() {
        // Shows the refresh view while loading; renderData hides it again.
        xRefreshView.setVisibility(View.VISIBLE);

        MealRecommendRequest request = new MealRecommendRequest();
        request.setSceneId("1001");

        final MtopBuilder mb = Mtop.instance(this).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            // The callback does not touch views. It posts a MealEvent, which mainEvent handles
            // with ThreadMode.MAIN.
            @Override
            public void onFinished(final MtopFinishEvent event, final Object context) {
                final MtopResponse mr = event.getMtopResponse();
                // Only the ret code "SUCCESS" counts as success; any other code posts loadError.
                if ("SUCCESS".equals(mr.getRetCode())) {
                    EventBus.getDefault().post(new MealEvent("renderData", mr.getDataJsonObject()));
                }
                else {
                    EventBus.getDefault().post(new MealEvent("loadError"));
                }
            }
        });
        mb.asyncRequest();
    }

    // 点击返回按钮
    @OnClick(R.id.llBack)
    void backClick() {
        finish();
    }

    // 点击某日期按钮
    @Override
    public void onDateClick(int position) {
        // A tap on the already selected day does nothing. The old index is read before it is
        // overwritten, so the previous card can be deactivated.
        if(this.position != position) {
            dateItemBox.getCardHolder(this.position).onActive(false);
            dateItemBox.getCardHolder(position).onActive(true);
            txtViewMonth.setText(dateItemBox.getCardHolder(position).getMonth());
            // Needs mFragmentChangeManager, which exists only after renderData has run.
            mFragmentChangeManager.setFragments(position);
            this.position = position;
        }
    }

    // endregion

    // region 1. 事件处理

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(MainActivity.MealEvent event) {
        // Event types other than these two are ignored.
        switch (event.getType()) {
            case "renderData": renderData(event.getData()); break;
            // Ends the refresh as failed and leaves the current days and fragments as they were.
            case "loadError":  xRefreshView.stopRefresh(false); break;
        }
    }

    // 渲染数据
    private void renderData(JSONObject data) {
        xRefreshView.stopRefresh();
        xRefreshView.setVisibility(View.GONE);
        rlMonth.setVisibility(View.VISIBLE);

        // The previous manager added every fragment of fragmentList, so they are removed before the list is rebuilt.
        if(mFragmentChangeManager != null) {
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for(Fragment fragment : fragmentList) {
                ft.remove(fragment);
            }
            ft.commit();
        }

        // Cleared first because analyzeData only appends.
        mealList.clear();

        try {
            // The response's "data" field is read as a JSON array string, and only its first
            // element is used. Missing fields default to "[]" or "{}", so a missing week adds no
            // days.
            final JSONArray setDataArr = new JSONArray(data.optString("data", "[]"));
            if(setDataArr.length() > 0) {
                final JSONObject cententObj = new JSONObject(String.valueOf(setDataArr.get(0)));
                final JSONObject firstWeekMealSetVO = new JSONObject(cententObj.optString("firstWeekMealSetVO", "{}"));
                final JSONObject secondWeekMealSetVO = new JSONObject(cententObj.optString("secondWeekMealSetVO", "{}"));

                // Weeks are parsed in this order, so the second week's days come after the first
                // week's in mealList and in the card indices.
                analyzeData(firstWeekMealSetVO);
                analyzeData(secondWeekMealSetVO);

                renderView();
                renderPage();
            }

            // Builds a new manager over the rebuilt fragmentList and shows the fragment at
            // position. This is today's index if renderView found today, otherwise the previous
            // position.
            mFragmentChangeManager = new FragmentChangeManager(getSupportFragmentManager(), R.id.frameLayoutMeal, fragmentList);
            mFragmentChangeManager.setFragments(position);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    // 解析数据
    private void analyzeData(JSONObject weekMealSetVO) {
        // Each OneMeal, Dinner and Recipe is added to its list before its fields are filled. A
        // JSONException partway through therefore leaves a partly filled entry in mealList.
        try {
            final JSONArray dayMealSetVOList = new JSONArray(weekMealSetVO.optString("dayMealSetVOList", "[]"));
            for(int i = 0; i < dayMealSetVOList.length(); i++) {
                final OneMeal oneMeal = new OneMeal();
                mealList.add(oneMeal);

                final JSONObject setVo = new JSONObject(String.valueOf(dayMealSetVOList.get(i)));
                oneMeal.setDateStr(setVo.optString("dateStr"));
                oneMeal.setWeekday(setVo.optString("weekday"));
                oneMeal.setComment(setVo.optString("userRemarks"));

                final JSONArray mealSetVOList = new JSONArray(setVo.optString("mealSetVOList", "[]"));
                for(int j = 0; j < mealSetVOList.length(); j++) {
                    final Dinner dinner = new Dinner();
                    oneMeal.getDinnerList().add(dinner);

                    final JSONObject mealObj = new JSONObject(String.valueOf(mealSetVOList.get(j)));
                    dinner.setMealTime(mealObj.optString("timePhrase"));

                    final JSONArray recipeVOList =  new JSONArray(mealObj.optString("recipeVOList", "[]"));
                    for(int k = 0; k < recipeVOList.length(); k++) {
                        final JSONObject recipeObj = new JSONObject(String.valueOf(recipeVOList.get(k)));
                        final Recipe recipe = new Recipe();
                        dinner.getRecipeList().add(recipe);

                        // A missing field gives the opt default: 0 for the ids and mark, and an
                        // empty string for text.
                        recipe.setId(recipeObj.optLong("userDBId"));
                        recipe.setRecipeId(recipeObj.optString("recipeId"));
                        recipe.setTitle(recipeObj.optString("title"));
                        recipe.setUserMark(recipeObj.optInt("userMark"));
                    }
                }
            }
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }

    // 渲染界面
    private void renderView() {
        // Today's date is compared as a string with each day's dateStr.
        final String now = DateUtil.getNowDate();
        // Hides every pooled card; getCardHolder makes visible again only the indices used below.
        // Cards left over from a longer earlier response stay hidden.
        dateItemBox.hideAllCards();

        // Rebuilt in step with the card loop, so fragment index and card index stay the same.
        fragmentList.clear();
        for(int index = 0; index < mealList.size(); index++) {
            final OneMeal oneMeal = mealList.get(index);
            final MealDateItemHolder holder = dateItemBox.getCardHolder(index);
            holder.fill(oneMeal, index);
            holder.setOnClickListener(this);

            if(now.equals(oneMeal.getDateStr())) {
                holder.onActive(true);
                txtViewMonth.setText(holder.getMonth());
                // The day whose date equals today becomes the selection. If no day matches,
                // position keeps its earlier value.
                this.position = index;
            }
            else {
                holder.onActive(false);
            }

            fragmentList.add(MealItemFragment.getInstance(oneMeal));
        }

        // 超过一页时才显示翻页按钮
        this.imgBtnNext.setVisibility(mealList.size() > this.pageSize ? View.VISIBLE : View.GONE);
    }

    // 渲染分页
    private void renderPage() {
        // This loops over the cards of the current days only, so hidden leftovers from earlier
        // renders stay hidden. The page split is purely by index relative to pageSize.
        for(int i = 0; i < mealList.size(); i++) {
            // With 14 days and pageNo 1, indices 0–6 are hidden and indices 7–13 are shown.
            if(i < this.pageSize) {
                dateItemBox.getCardHolder(i).setVisibility(this.pageNo == 0 ? View.VISIBLE : View.GONE);
            }
            else {
                dateItemBox.getCardHolder(i).setVisibility(this.pageNo == 0 ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    // 页面事件
    public static class MealEvent {

        /**
         * Null for "loadError" events, which use the one-argument constructor.
         */
        JSONObject data;
        /**
         * Read by mainEvent: "renderData" carries the response JSON and "loadError" signals a
         * failed request.
         */
        String type = "";

        public MealEvent(String type) {
            this.type = type;
        }

        public MealEvent(String type, JSONObject data) {
            this.type = type;
            this.data = data;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public JSONObject getData() {
            return data;
        }

        public void setData(JSONObject data) {
            this.data = data;
        }
    }

    // 处理套餐设置返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or other non-OK result leaves the screen unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MEAL_TYPE_SET_CODE: {   // 套餐设置
                    // Restarts the refresh, which reloads the plan through the refresh listener.
                    xRefreshView.startRefresh();
                } break;
            }
        }
    }

    // endregion
}
