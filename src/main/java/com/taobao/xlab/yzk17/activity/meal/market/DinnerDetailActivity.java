/*
 * Detail screen for one meal. It sends a MaterialQueryRequest built from the title and source in
 * the Intent, appends the reply's goods and recipes to two cached lists, and draws both into
 * reusable card boxes. The Taobao and Tmall checkboxes only flip filter flags and re-render from
 * the cached lists, without a new request. When recipes exist, a two-tab segment control switches
 * between panels by tag. Selection changes on goods cards return through onSelect and are stored
 * on the matching AuctionVo.
 */
package com.taobao.xlab.yzk17.activity.meal.market;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.model.mtop.MaterialQueryRequest;
import com.taobao.xlab.yzk17.mvp.entity.mealset.AuctionVo;
import com.taobao.xlab.yzk17.mvp.util.DataTransfers;
import com.taobao.xlab.yzk17.util.flyn.Eyes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这顿饭详情页面
 *
 */
public class DinnerDetailActivity extends AppCompatActivity implements DinnerGoodItemHolder.OnClickListener {

  /**
   * Tab labels for buying ingredients and viewing recipes; each tab's index, as a string, is the
   * tag looked up in rlContent.
   */
  private static final String[] COMMON_TITLES = new String[] {"买食材", "看菜谱"};

  @BindView(R.id.llBack)
  LinearLayout llBack;
  @BindView(R.id.txtViewTitle)
  TextView txtViewTitle;
  @BindView(R.id.tabLayout)
  SegmentTabLayout mTabLayout;
  @BindView(R.id.rlContent)
  RelativeLayout rlContent;
  @BindView(R.id.llGoods)
  LinearLayout llGoods;
  @BindView(R.id.llRecipes)
  LinearLayout llRecipes;
  @BindView(R.id.dinnerGoodItemBox)
  DinnerGoodItemBox dinnerGoodItemBox;
  @BindView(R.id.dinnerRecipeItemBox)
  DinnerRecipeItemBox dinnerRecipeItemBox;
  @BindView(R.id.imgBtnTaobao)
  ImageButton imgBtnTaobao;
  @BindView(R.id.llTaobao)
  LinearLayout llTaobao;
  @BindView(R.id.imgBtnTmall)
  ImageButton imgBtnTmall;
  @BindView(R.id.llTmall)
  LinearLayout llTmall;

  /**
   * Index of the tab now shown, used to find the panel to hide on the next switch.
   */
  private int position = 0;
  private String title;
  private String source;
  /**
   * Filled by analyzeData and never cleared; renderData filters it without changing it.
   */
  private List<AuctionVo> auctionList = new ArrayList<>();
  private List<Map<String, String>> recipeList = new ArrayList<>();
  /**
   * Both shop types are shown at the start; while a flag is false, goods of that shop type are
   * skipped.
   */
  private boolean isTaobao = true;
  private boolean isTmall = true;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.meal_market_dinner_detail);
    ButterKnife.bind(this);
    Intent intent = getIntent();
    // Both extras go straight into the query, and the title also heads the screen.
    title = intent.getStringExtra("title");
    source = intent.getStringExtra("source");

    initView();

    // 状态栏白底黑字
    Eyes.setStatusBarLightMode(this, Color.WHITE);
  }

  private void initView() {
    llBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    llTaobao.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isTaobao = !isTaobao;
        imgBtnTaobao.setImageResource(isTaobao ?
                R.drawable.checkbox_yellow_ture : R.drawable.checkbox_yellow_false);

        renderData();
      }
    });

    llTmall.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isTmall = !isTmall;

        imgBtnTmall.setImageResource(isTmall ?
                R.drawable.checkbox_yellow_ture : R.drawable.checkbox_yellow_false);

        renderData();
      }
    });

    txtViewTitle.setText(title);

    // The only request this screen sends; later checkbox toggles reuse the lists already loaded.
    loadData();
  }

  private void initTab() {
    mTabLayout.setTabData(COMMON_TITLES);

    mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        // Hides the panel tagged with the old index, then shows the one tagged with the new index;
        // both tags must exist in rlContent, or findViewWithTag returns null.
        rlContent.findViewWithTag("" + DinnerDetailActivity.this.position).setVisibility(
                View.GONE);

        rlContent.findViewWithTag("" + position).setVisibility(View.VISIBLE);
        DinnerDetailActivity.this.position = position;
      }

      @Override
      public void onTabReselect(int position) {

      }
    });

    mTabLayout.setCurrentTab(0);
  }

  private void loadData() {
    MaterialQueryRequest request = new MaterialQueryRequest();
    request.setMaterialName(title);
    request.setSource(source);

    MtopBuilder mb = Mtop.instance(this).build(request, null);
    mb.addListener(new MtopCallback.MtopFinishListener() {
      @Override
      public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
        final MtopResponse mr = mtopFinishEvent.getMtopResponse();

        // The finish callback is moved onto the UI thread before parsing, because rendering
        // touches views.
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // On any other code nothing is drawn and both lists stay empty.
            if ("SUCCESS".equals(mr.getRetCode())) {
              analyzeData(mr.getDataJsonObject());
              renderData();
            }
          }
        });

      }
    });

    mb.asyncRequest();
  }

  private void analyzeData(JSONObject data) {
    try {
      // Goods are added first, so a JSONException further on still leaves them, plus any recipes
      // parsed before it, in place.
      auctionList.addAll(DataTransfers.toAuctionVoList(data));

      // A missing "recipeVOList" parses as "[]", which gives zero recipes.
      JSONArray recipeVOList = new JSONArray(data.optString("recipeVOList", "[]"));
      int len = recipeVOList.length();

      for (int i = 0; i < len; i++) {
        // Each element is parsed again from its string form; missing fields become empty strings
        // through optString.
        JSONObject recipeObj = new JSONObject(String.valueOf(recipeVOList.get(i)));

        Map<String, String> recipeMap = new HashMap<>();
        recipeList.add(recipeMap);

        recipeMap.put("imageUrl", recipeObj.optString("imageUrl"));
        recipeMap.put("materials", recipeObj.optString("materials"));
        recipeMap.put("recipeId", recipeObj.optString("recipeId"));
        recipeMap.put("timeConsume", recipeObj.optString("timeConsume"));
        recipeMap.put("title", recipeObj.optString("title"));
      }

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private void renderData() {
    // 商品
    llGoods.setVisibility(View.VISIBLE);

    // Every existing card is hidden first, and only the cards fetched again below become visible,
    // so leftovers from an earlier, wider filter stay hidden.
    dinnerGoodItemBox.hideAllCards();

    int i = 0;
    int j = 0;
    // i walks all goods while j counts only the ones shown, so the visible cards stay packed. For
    // example, with shop types [0,1,0] and Taobao turned off, only index 1 is drawn, into card 0.
    for (int len = auctionList.size(); i < len; i++) {
      int shopType = auctionList.get(i).getShopType();

      // Shop types other than 0 and 1 pass both filters.
      if (!isTaobao && shopType == 0) {
        // 过滤掉淘宝店
        continue;
      }

      if (!isTmall && 1 == shopType) {
        // 过滤掉天猫店
        continue;
      }

      DinnerGoodItemHolder holder = dinnerGoodItemBox.getCardHolder(j++);
      // The card receives the unfiltered index i, so the position later given to onSelect maps
      // straight back into auctionList whatever the filter.
      holder.fill(auctionList.get(i), i);
      holder.setOnClickListener(this);
    }

    // 菜谱
    if (recipeList.size() > 0) {
      mTabLayout.setVisibility(View.VISIBLE);
      // Runs again on every render that has recipes, reapplying the tab data and listener and
      // selecting tab 0.
      initTab();

      // Recipes are not filtered, so card i always holds recipe i.
      dinnerRecipeItemBox.hideAllCards();
      i = 0;
      for (int len = recipeList.size(); i < len; i++) {
        DinnerRecipeItemHolder holder = dinnerRecipeItemBox.getCardHolder(i);
        holder.fill(recipeList.get(i));
      }
    }
  }

  @Override
  public void onSelect(boolean select, int position) {
    // position is the auctionList index that fill received, so it must lie within the list.
    AuctionVo vo = auctionList.get(position);

    if (vo != null) {
      vo.setSelect(select);
    }
  }
}
