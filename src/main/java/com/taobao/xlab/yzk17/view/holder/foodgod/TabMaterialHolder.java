/*
 * Renders a card that lists suggested ingredients grouped by kind, the total price and latest
 * arrival time of the selected goods, and the nutrients those selections provide, and adds the
 * selected goods to the shopping cart. fill parses the item's message for the title, then fills
 * one MaterialKindHolder per kind and registers this holder as their listener, so selection
 * changes come back through onDataChange. Both paths read the item's shared MaterialKind and
 * Material lists: sumPriceAndArrive rebuilds itemIds from the selected goods, and addCart later
 * sends that string. The health section is collapsed or expanded according to the item's
 * showHealth flag, which expendHealth sets.
 */
package com.taobao.xlab.yzk17.view.holder.foodgod;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.WebViewActivity;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.model.Good;
import com.taobao.xlab.yzk17.model.Material;
import com.taobao.xlab.yzk17.model.MaterialKind;
import com.taobao.xlab.yzk17.model.Nutrient;
import com.taobao.xlab.yzk17.model.mtop.CartBatchAddRequest;
import com.taobao.xlab.yzk17.util.AnimateUtil;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseModuleHodler;
import com.taobao.xlab.yzk17.view.holder.recipe.RecipeHealthHolder;
import com.taobao.xlab.yzk17.widget.CardBoldFont;
import com.taobao.xlab.yzk17.widget.CardSilkFont;
import com.taobao.xlab.yzk17.widget.RecipeHealthBox;
import com.taobao.xlab.yzk17.widget.foodgod.MaterialKindBox;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for its own kind cards; init must run before fill because fill writes to
 * the views that init binds.
 */
public class TabMaterialHolder extends BaseModuleHodler implements MaterialKindHolder.OnMaterialKindListener{

  private static final String TAG = TabMaterialHolder.class.getSimpleName();
  @BindView(R.id.btn_buy)
  Button btnBuy;
  @BindView(R.id.cbf_price_decimal)
  CardBoldFont cbfPriceDecimal;
  @BindView(R.id.csf_price_integer)
  CardSilkFont csfPriceInteger;
  @BindView(R.id.ib_arrow)
  ImageButton ibArrow;
  /**
   * Comma-separated "auctionId:1" entries, one per selected material, rebuilt from scratch by
   * every sumPriceAndArrive call; it is empty when nothing is selected, and then addCart does
   * nothing.
   */
  private String itemIds;
  @BindView(R.id.ll_health)
  LinearLayout llHealth;
  @BindView(R.id.ll_price)
  LinearLayout llPrice;
  @BindView(R.id.mkb_kinds)
  MaterialKindBox mkbKinds;
  @BindView(R.id.rhb_health)
  RecipeHealthBox rhbHealth;
  @BindView(R.id.tv_arrive)
  TextView tvArrive;
  @BindView(R.id.tv_materials)
  TextView tvMaterials;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.v_divider)
  View vDivider;

  @Override
  public void init(View itemView) {
    this.view = itemView;
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void fill(DefaultItem defaultItem) {
    this.defaultItem = defaultItem;
    // Only renderTitle declares JSONException and it runs first, so a malformed message also skips
    // the kind cards, the price row and the health section.
    try {
      renderTitle();
      renderMaterialKind();
      renderSum();
      renderHealth();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onDataChange() {
    // Reached from the kind cards after a selection changes; the title and kind cards are not
    // rebuilt, only the totals, item ids and nutrient list, which depend on the selection.
    sumPriceAndArrive();
    renderHealth();
  }

  private void renderTitle() throws JSONException {
    JSONObject msgJson = new JSONObject(this.defaultItem.getMsg());
    // Missing keys fall back to "{}", so an absent food_god or material object gives an empty
    // title rather than an exception; only a malformed msg string throws.
    JSONObject foodGodJson = new JSONObject(msgJson.optString("food_god", "{}"));
    this.tvTitle.setText(
        "根据" + new JSONObject(foodGodJson.optString("material", "{}")).optString("title") + "建议选购：");
  }

  private void renderMaterialKind() {
    // Hiding every card first clears cards left over from a previous item that had more kinds;
    // getCardHolder then supplies one card per kind by index.
    this.mkbKinds.hideAllCards();
    for (int i = 0; i < this.defaultItem.getMaterialKinds().size(); i++) {
      MaterialKindHolder materialKindHolder = this.mkbKinds.getCardHolder(i);
      materialKindHolder.fill(this.defaultItem.getMaterialKinds().get(i));
      materialKindHolder.setOnMaterialKindListener(this);
      if (i == 0) {
        materialKindHolder.renderFirst();
      }
    }
  }

  private void renderSum() {
    sumPriceAndArrive();
    // throttleFirst passes the first tap and drops any others for the next 500 ms, so a quick
    // double tap sends one cart request.
    RxView.clicks(this.btnBuy).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
      @Override
      public void onSubscribe(Disposable d) {
      }

      @Override
      public void onNext(Object o) {
        addCart();
      }

      @Override
      public void onError(Throwable e) {
      }

      @Override
      public void onComplete() {
      }
    });
  }

  /**
   * Collects, in first-match order and without duplicates, each nutrient whose "、"-separated
   * materials text contains the center word of a selected material. For example, with a selected
   * material "egg", a nutrient listing "egg、milk" is added once, even if another selected material
   * also matches it.
   */
  private void renderHealth() {
    List<Nutrient> nutrients = this.defaultItem.getNutrientList();
    List<Nutrient> nutrientResultList = new ArrayList<>();
    for (int i = 0; i < this.defaultItem.getMaterialKinds().size(); i++) {
      List<Material> materialList = this.defaultItem.getMaterialKinds().get(i).getMaterialList();
      for (int j = 0; j < materialList.size(); j++) {
        Material material = materialList.get(j);
        if (material.isSelect()) {
          for (int k = 0; k < nutrients.size(); k++) {
            if (Arrays.asList(nutrients.get(k).getMaterials().split("、")).contains(material.getCenter_word())
                && !nutrientResultList.contains(nutrients.get(k))) {
              nutrientResultList.add(nutrients.get(k));
            }
          }
        }
      }
    }
    // With no match the health block and its divider are hidden, and the previously filled cards
    // and arrow listener are left as they were.
    if (nutrientResultList.size() == 0) {
      this.llHealth.setVisibility(View.GONE);
      this.vDivider.setVisibility(View.GONE);
      return;
    }
    this.llHealth.setVisibility(View.VISIBLE);
    this.vDivider.setVisibility(View.VISIBLE);
    // Gathers every material name listed by the matched nutrients for the collapsed one-line
    // summary; the HashSet drops repeats, so the order of names in the joined text is not fixed.
    Set<String> nutritionSet = new HashSet<>();
    this.rhbHealth.hideAllCards();
    for (int i = 0; i < nutrientResultList.size(); i++) {
      RecipeHealthHolder recipeHealthHolder = this.rhbHealth.getCardHolder(i);
      recipeHealthHolder.fill(nutrientResultList.get(i));
      if (i == nutrientResultList.size() - 1) {
        recipeHealthHolder.setDividerVisibility(View.GONE);
      }
      if (i == 0) {
        recipeHealthHolder.renderFirst();
      }
      String[] material_name_list = nutrientResultList.get(i).getMaterials().split("、");
      for (int k = 0; k < material_name_list.length; k++) {
        nutritionSet.add(material_name_list[k]);
      }
    }
    this.tvMaterials.setText(StringUtils.join(nutritionSet, "、"));
    // showHealth chooses between the expanded cards and the collapsed summary with its arrow, so
    // an item that was expanded once stays expanded when it is filled again.
    if (this.defaultItem.isShowHealth()) {
      this.rhbHealth.setVisibility(View.VISIBLE);
      this.ibArrow.setVisibility(View.GONE);
      this.tvMaterials.setVisibility(View.GONE);
    } else {
      this.rhbHealth.setVisibility(View.GONE);
      this.ibArrow.setVisibility(View.VISIBLE);
      this.tvMaterials.setVisibility(View.VISIBLE);
    }
    this.ibArrow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        expendHealth();
      }
    });
  }

  /**
   * Sends the batch cart request asynchronously; on a "SUCCESS" return code the cart page opens in
   * WebViewActivity, and any other result is ignored.
   */
  private void addCart() {
    if (!TextUtils.isEmpty(this.itemIds)) {
      CartBatchAddRequest cartBatchAddRequest = new CartBatchAddRequest();
      cartBatchAddRequest.setItemIds(this.itemIds);
      MtopBuilder build = Mtop.instance(this.view.getContext()).build(cartBatchAddRequest, null);
      build.addListener(new MtopCallback.MtopFinishListener() {
        @Override
        public void onFinished(MtopFinishEvent event, Object o) {
          MtopResponse response = event.getMtopResponse();
          if (response.getRetCode() != null && "SUCCESS".equals(response.getRetCode())) {
            Intent intent = new Intent(TabMaterialHolder.this.view.getContext(), WebViewActivity.class);
            intent.putExtra("url", "https://h5.m.taobao.com/mlapp/cart.html");
            TabMaterialHolder.this.view.getContext().startActivity(intent);
          }
        }
      });
      build.asyncRequest();
    }
  }

  /**
   * Uses the good at each selected material's showIndex, so changing which good is shown changes
   * the total. Prices are summed as BigDecimal from their strings to avoid binary rounding; for
   * example, goods priced "12.5" and "3" with auction ids 11 and 22 give a total of 15.5 and
   * itemIds "11:1,22:1".
   */
  private void sumPriceAndArrive() {
    BigDecimal price = new BigDecimal(0);
    int arriveTime = 0;
    String arriveTimeStr = "";
    this.itemIds = "";
    for (int i = 0; i < this.defaultItem.getMaterialKinds().size(); i++) {
      MaterialKind materialKind = this.defaultItem.getMaterialKinds().get(i);
      List<Material> materialList = materialKind.getMaterialList();
      for (int j = 0; j < materialList.size(); j++) {
        Material material = materialList.get(j);
        if (material.isSelect()) {
          Good good = material.getGoods().get(material.getShowIndex());
          price = price.add(new BigDecimal(good.getPrice()));
          // keep the latest arrival time among the selected goods
          if (Integer.parseInt(good.getArrival_timestamp()) > arriveTime) {
            // Only a timestamp above the starting 0 is kept, so if none is positive arriveTimeStr
            // stays empty and the arrival view is hidden; a non-numeric timestamp throws
            // NumberFormatException, which fill does not catch.
            arriveTime = Integer.parseInt(good.getArrival_timestamp());
            arriveTimeStr = good.getArrival_time();
          }
          // Each selected good is added with quantity 1, and a comma goes only between entries,
          // never before the first.
          if (StringUtils.isEmpty(this.itemIds)) {
            this.itemIds = good.getAuctionId() + ":1";
          } else {
            this.itemIds = this.itemIds + "," + good.getAuctionId() + ":1";
          }
        }
      }
    }
    // A zero total hides the price row; otherwise the formatted total is split at the dot into the
    // integer and decimal views, e.g. the text 15.5 shows "15" and ".5", and text without a dot
    // clears the decimal view.
    if (price.compareTo(BigDecimal.ZERO) == 0) {
      this.llPrice.setVisibility(View.GONE);
    } else {
      this.llPrice.setVisibility(View.VISIBLE);
      String[] prices = CommonUtil.subZeroAndDot("" + price).split("\\.");
      this.csfPriceInteger.setText(prices[0]);
      if (prices.length == 2) {
        this.cbfPriceDecimal.setText("." + prices[1]);
      } else {
        this.cbfPriceDecimal.setText("");
      }
    }
    this.tvArrive.setText(arriveTimeStr);
    this.tvArrive.setVisibility(arriveTimeStr.length() != 0 ? View.VISIBLE : View.GONE);
    // The buy button shows its muted colour and background while nothing is selected, matching
    // addCart doing nothing for an empty itemIds.
    if (TextUtils.isEmpty(this.itemIds)) {
      this.btnBuy.setTextColor(Color.parseColor("#ffda80"));
      this.btnBuy.setBackgroundResource(R.drawable.btn_card_sure_default);
    } else {
      this.btnBuy.setTextColor(Color.parseColor("#ffffff"));
      this.btnBuy.setBackgroundResource(R.drawable.btn_card_sure_style);
    }
  }

  private void expendHealth() {
    // Setting showHealth on the item makes renderHealth keep the expanded state on later
    // refreshes; the summary and arrow are then swapped for the nutrient cards.
    this.defaultItem.setShowHealth(true);
    this.ibArrow.setVisibility(View.GONE);
    this.rhbHealth.setVisibility(View.VISIBLE);
    this.tvMaterials.setVisibility(View.GONE);
    // The size passed to the animation is the nutrient list size × 60 − 21 dp converted to pixels,
    // counted from the whole nutrient list; for example, 3 nutrients give 159 dp.
    AnimateUtil.addAlphaAnimation(this.rhbHealth, 0.0f, CommonUtil.dip2px(YzkApplication.context, this.defaultItem.getNutrientList().size() * 60 - 21), 300,
        null);
  }
}
