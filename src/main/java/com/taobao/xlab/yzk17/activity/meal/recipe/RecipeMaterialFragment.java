/*
 * Ingredient-purchase tab of the recipe screen. It reads the shared DefaultItem given to
 * getInstance and renders, once per instance, a title, one card per material kind, a total price
 * with the latest arrival text for the selected goods, and a panel of nutrients linked to the
 * selected materials. Cards report back through onDataChange, which recomputes the total and the
 * nutrient panel from the selection flags in the model. The buy button sends the selected item ids
 * in a cart batch-add request and opens a cart web page on success.
 */
package com.taobao.xlab.yzk17.activity.meal.recipe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.taobao.xlab.yzk17.view.holder.foodgod.MaterialKindHolder;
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

public class RecipeMaterialFragment extends Fragment implements MaterialKindHolder.OnMaterialKindListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mkb_kinds)
    MaterialKindBox mkbKinds;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.csf_price_integer)
    CardSilkFont csfPriceInteger;
    @BindView(R.id.cbf_price_decimal)
    CardBoldFont cbfPriceDecimal;
    @BindView(R.id.tv_arrive)
    TextView tvArrive;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;

    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.ll_health)
    LinearLayout llHealth;
    @BindView(R.id.tv_materials)
    TextView tvMaterials;
    @BindView(R.id.ib_arrow)
    ImageButton ibArrow;
    @BindView(R.id.rhb_health)
    RecipeHealthBox rhbHealth;

    /**
     * The model is shared with the activity and the other tabs. Its materials' select flags drive
     * the total price and the nutrient panel, and its showHealth flag keeps the expanded state of
     * the panel.
     */
    private DefaultItem defaultItem;

    /**
     * Rebuilt by sumPriceAndArrive as "id:1,id:1,…". Empty means nothing is selected, and addCart
     * then does nothing.
     */
    private String itemIds;

    /**
     * The inflated view is cached so that recreating the fragment's view reuses it and initView
     * runs only once.
     */
    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the cached view is detached from its old container
        // before it is returned again.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            mView = inflater.inflate(R.layout.meal_recipe_fragment_material, container, false);
            ButterKnife.bind(this, mView);
            initView();
        }
        return mView;
    }

    /**
     * The model is set directly on the instance; initView returns early when it is null.
     */
    public static RecipeMaterialFragment getInstance(DefaultItem defaultItem) {
        RecipeMaterialFragment recipeMaterialFragment = new RecipeMaterialFragment();
        recipeMaterialFragment.setDefaultItem(defaultItem);
        return recipeMaterialFragment;
    }

    private void initView() {
        if (defaultItem == null) {
            return;
        }
        // The render steps run in order, so a JSONException in renderTitle skips the material
        // cards, the sum and the health panel.
        try {
            renderTitle();

            renderMaterialKind();

            renderSum();

            renderHealth();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void renderTitle() throws JSONException {
        // The title comes from result.food_god.material.title. If any level is missing, the "{}"
        // defaults give an empty title and the text reads "根据建议选购：".
        JSONObject msgObj = new JSONObject(defaultItem.getMsg());

        JSONObject foodGoodObj = new JSONObject(msgObj.optString("food_god", "{}"));

        JSONObject materialObj = new JSONObject(foodGoodObj.optString("material", "{}"));
        String title = materialObj.optString("title");
        tvTitle.setText("根据" + title + "建议选购：");
    }

    private void renderMaterialKind() {
        // All cards are hidden first, then one holder is filled by index for each material kind,
        // and this fragment listens on each holder.
        mkbKinds.hideAllCards();

        for (int i = 0; i < defaultItem.getMaterialKinds().size(); i++) {
            MaterialKindHolder holder = mkbKinds.getCardHolder(i);
            holder.fill(defaultItem.getMaterialKinds().get(i));

            holder.setOnMaterialKindListener(this);

            if (i == 0) {
                holder.renderFirst();
            }
        }
    }

    private void renderSum() {
        sumPriceAndArrive();

        // throttleFirst lets the first click through and drops further clicks for the next 500 ms.
        RxView.clicks(btnBuy).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Object o) {
                addCart();
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void renderHealth() {
        List<Nutrient> nutrientList = defaultItem.getNutrientList();
        List<Nutrient> nutrientResultList = new ArrayList<>();
        int i;
        int j;
        int k;
        // A nutrient is kept when any selected material's center word appears in its "、"-separated
        // materials string. For example, "鸡蛋、番茄" matches a selected "番茄", and the contains check
        // adds it only once even if "鸡蛋" is selected too.
        for (i = 0; i < defaultItem.getMaterialKinds().size(); i++) {
            MaterialKind materialKind = defaultItem.getMaterialKinds().get(i);
            List<Material> materials = materialKind.getMaterialList();
            for (j = 0; j < materials.size(); j++) {
                Material material = materials.get(j);
                if (material.isSelect()) {
                    for (k = 0; k < nutrientList.size(); k++) {
                        List<String> materialList = Arrays.asList(nutrientList.get(k).getMaterials().split("、"));
                        if (materialList.contains(material.getCenter_word()) && !nutrientResultList.contains(nutrientList.get(k))) {
                            nutrientResultList.add(nutrientList.get(k));
                        }
                    }
                }
            }
        }

        // With no matching nutrient, both the health panel and the divider above it are hidden.
        if (nutrientResultList.size() == 0) {
            llHealth.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
        } else {
            llHealth.setVisibility(View.VISIBLE);
            vDivider.setVisibility(View.VISIBLE);

            // The HashSet removes material names repeated across the matched nutrients, so the
            // joined summary has no duplicates, but its order is not defined.
            Set<String> materialSet = new HashSet<>();
            rhbHealth.hideAllCards();
            for (i = 0; i < nutrientResultList.size(); i++) {
                RecipeHealthHolder holder = rhbHealth.getCardHolder(i);
                holder.fill(nutrientResultList.get(i));

                if (i == nutrientList.size() - 1) {
                    holder.setDividerVisibility(View.GONE);
                }

                if (i == 0) {
                    holder.renderFirst();
                }

                String[] materialArr = nutrientResultList.get(i).getMaterials().split("、");
                for (j = 0; j < materialArr.length; j++) {
                    materialSet.add(materialArr[j]);
                }
            }

            tvMaterials.setText(StringUtils.join(materialSet, "、"));

            // The saved showHealth flag chooses between the expanded nutrient list and the
            // collapsed summary text with an arrow.
            if (defaultItem.isShowHealth()) {
                rhbHealth.setVisibility(View.VISIBLE);
                ibArrow.setVisibility(View.GONE);
                tvMaterials.setVisibility(View.GONE);
            } else {
                rhbHealth.setVisibility(View.GONE);
                ibArrow.setVisibility(View.VISIBLE);
                tvMaterials.setVisibility(View.VISIBLE);
            }

            // The arrow listener is set again on each render, replacing the earlier one.
            ibArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    expendHealth();
                }
            });
        }
    }

    /**
     * Does nothing when no good is selected. On a "SUCCESS" retCode, with the fragment still
     * attached to an activity, it opens WebViewActivity on the cart page.
     */
    private void addCart() {
        if (!TextUtils.isEmpty(itemIds)) {
            CartBatchAddRequest request = new CartBatchAddRequest();
            request.setItemIds(itemIds);
            MtopBuilder mb = Mtop.instance(getActivity()).build(request, null);
            mb.addListener(new MtopCallback.MtopFinishListener() {
                @Override
                public void onFinished(MtopFinishEvent event, Object o) {
                    MtopResponse mr = event.getMtopResponse();

                    // A null retCode is ignored, so nothing happens.
                    if (mr.getRetCode() != null) {
                        Activity activity = getActivity();
                        if ("SUCCESS".equals(mr.getRetCode()) && activity != null) {
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("url", "https://h5.m.taobao.com/mlapp/cart.html");
                            activity.startActivity(intent);
                        }
                    }
                }
            });
            mb.asyncRequest();
        }
    }

    private void sumPriceAndArrive() {
        // The prices are added as BigDecimal built from the good's price string, which avoids
        // binary rounding in the sum.
        BigDecimal price = new BigDecimal(0);
        int arriveInt = 0;
        String arriveStr = "";

        itemIds = "";

        MaterialKind materialKind;
        List<Material> materials;
        Material material;
        Good good;
        for (int i = 0; i < defaultItem.getMaterialKinds().size(); i++) {
            materialKind = defaultItem.getMaterialKinds().get(i);
            materials = materialKind.getMaterialList();
            for (int j = 0; j < materials.size(); j++) {
                material = materials.get(j);
                if (material.isSelect()) {
                    // Each selected material contributes only the good at its showIndex.
                    good = material.getGoods().get(material.getShowIndex());
                    price = price.add(new BigDecimal(good.getPrice()));

                    // keep the latest arrival time among the selected goods
                    if (Integer.parseInt(good.getArrival_timestamp()) > arriveInt) {
                        arriveInt = Integer.parseInt(good.getArrival_timestamp());
                        arriveStr = good.getArrival_time();
                    }

                    // For two selected goods with ids 101 and 202, itemIds becomes "101:1,202:1".
                    if (StringUtils.isEmpty(itemIds)) {
                        itemIds = good.getAuctionId() + ":1";
                    } else {
                        itemIds += "," + good.getAuctionId() + ":1";
                    }
                }
            }
        }

        // A zero total hides the whole price row.
        if (price.compareTo(BigDecimal.ZERO) == 0) {
            llPrice.setVisibility(View.GONE);
        } else {
            llPrice.setVisibility(View.VISIBLE);
            // The price string is split at the dot. For example "15.5" shows "15" and ".5", while
            // a string with no dot leaves the decimal part empty.
            String[] prices = CommonUtil.subZeroAndDot(price + "").split("\\.");
            csfPriceInteger.setText(prices[0]);
            if (prices.length == 2) {
                cbfPriceDecimal.setText("." + prices[1]);
            } else {
                cbfPriceDecimal.setText("");
            }
        }
        tvArrive.setText(arriveStr);
        tvArrive.setVisibility(arriveStr.length() != 0 ? View.VISIBLE : View.GONE);

        // With nothing selected the button is only dimmed, not disabled; addCart then ignores the
        // click.
        if (TextUtils.isEmpty(itemIds)) {
            btnBuy.setAlpha(0.7f);
        } else {
            btnBuy.setAlpha(1f);
        }
    }

    /**
     * Setting showHealth keeps the panel expanded on later calls to renderHealth.
     */
    private void expendHealth() {
        defaultItem.setShowHealth(true);

        ibArrow.setVisibility(View.GONE);
        rhbHealth.setVisibility(View.VISIBLE);
        tvMaterials.setVisibility(View.GONE);

        // The target height comes from the full nutrient list size. For 3 nutrients it is 3 * 60 -
        // 21 = 159 dp, converted to pixels.
        float height = CommonUtil.dip2px(YzkApplication.context, defaultItem.getNutrientList().size() * 60 - 21);

        AnimateUtil.addAlphaAnimation(rhbHealth, 0, height, 300, null);
    }

    /**
     * Recomputes only the price, arrival, item ids and nutrient panel. The title and the material
     * cards are not re-rendered.
     */
    @Override
    public void onDataChange() {
        sumPriceAndArrive();
        renderHealth();
    }

    public void setDefaultItem(DefaultItem defaultItem) {
        this.defaultItem = defaultItem;
    }
}
