/*
 * Renders a food card as either a collapsed box with a title tip or an expanded box with four
 * tabs, depending on the item's isExpand flag. The selected tab is kept as a string in the item's
 * index. showContent highlights that header and shows its panel, filling a nested tab holder that
 * is created on first use and cached as the panel's tag. Header clicks switch the index. The
 * expand button sets isExpand, refills, and posts a foodGodExpend QinwenEvent. views1, views2 and
 * HEAD_IMAGES all share the same tab numbering.
 */
package com.taobao.xlab.yzk17.view.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.QinwenActivity;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.view.holder.foodgod.TabMaterialHolder;
import com.taobao.xlab.yzk17.view.holder.foodgod.TabRecipeHolder;
import com.taobao.xlab.yzk17.view.holder.foodgod.TabTakeoutHolder;
import com.taobao.xlab.yzk17.view.holder.foodgod.TabTaoHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RecipeNewHolder extends BaseHolder implements View.OnClickListener, TabTakeoutHolder.OnTakeoutListener {
    private static final String TAG = RecipeNewHolder.class.getSimpleName();

    /**
     * Row i holds tab i's normal and highlighted icons: hideHead uses column 0 and showContent
     * uses column 1. The rows follow tab order 0 tao, 1 recipe, 2 material, 3 buy.
     */
    private static final int[][] HEAD_IMAGES = {
            {R.drawable.cook_icon_shoppingcart, R.drawable.cook_icon_shoppingcart_highlighted},
            {R.drawable.cook_icon_menu, R.drawable.cook_icon_menu_highlighted},
            {R.drawable.cook_icon_vegetables, R.drawable.cook_icon_vegetables_highlighted},
            {R.drawable.cook_icon_takeaway, R.drawable.cook_icon_takeaway_highlighted}
    };

    @BindView(R.id.ll_little_box)
    LinearLayout littleBox;

    @BindView(R.id.ll_expend_box)
    LinearLayout expendBox;

    @BindView(R.id.tv_recipe_tip)
    TextView tvRecipeTip;

    @BindView(R.id.ib_expend_btn)
    ImageButton expendBtn;

    @BindView(R.id.ll_tao)
    RelativeLayout llTao;

    @BindView(R.id.rl_tao)
    RelativeLayout rlTao;

    @BindView(R.id.iv_tao)
    ImageView ivTao;

    @BindView(R.id.tv_tao)
    TextView tvTao;

    @BindView(R.id.v_tao)
    View vTao;


    @BindView(R.id.ll_recipe)
    RelativeLayout llRecipe;

    @BindView(R.id.rl_recipe)
    RelativeLayout rlRecipe;

    @BindView(R.id.iv_recipe)
    ImageView ivRecipe;

    @BindView(R.id.tv_recipe)
    TextView tvRecipe;

    @BindView(R.id.v_recipe)
    View vRecipe;


    @BindView(R.id.ll_material)
    RelativeLayout llMaterial;

    @BindView(R.id.rl_material)
    RelativeLayout rlMaterial;

    @BindView(R.id.iv_material)
    ImageView ivMaterial;

    @BindView(R.id.tv_material)
    TextView tvMaterial;

    @BindView(R.id.v_material)
    View vMaterial;



    @BindView(R.id.ll_buy)
    RelativeLayout llBuy;

    @BindView(R.id.rl_buy)
    RelativeLayout rlBuy;

    @BindView(R.id.iv_buy)
    ImageView ivBuy;

    @BindView(R.id.tv_buy)
    TextView tvBuy;

    @BindView(R.id.v_buy)
    View vBuy;

    /**
     * In tab order 0 to 3: views1 holds each tab's plain View, views2 its icon, and views3 its
     * label.
     */
    private List<View> views1 = new ArrayList<>();
    private List<ImageView> views2 = new ArrayList<>();
    private List<TextView> views3 = new ArrayList<>();

    public RecipeNewHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
        // All four headers share onClick, which parses each header's tag as the tab number, so
        // those tags must read as 0 to 3.
        llTao.setOnClickListener(this);
        llRecipe.setOnClickListener(this);
        llMaterial.setOnClickListener(this);
        llBuy.setOnClickListener(this);

        views1.add(vTao);
        views1.add(vRecipe);
        views1.add(vMaterial);
        views1.add(vBuy);

        views2.add(ivTao);
        views2.add(ivRecipe);
        views2.add(ivMaterial);
        views2.add(ivBuy);

        views3.add(tvTao);
        views3.add(tvRecipe);
        views3.add(tvMaterial);
        views3.add(tvBuy);

        expendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // currentItem is only set by fill, and the flag stays on the item, so later fills
                // also render it expanded.
                currentItem.setIsExpand(true);
                fill(currentItem);
                EventBus.getDefault().post(new QinwenActivity.QinwenEvent("foodGodExpend", currentItem));
            }
        });

    }

    public static RecipeNewHolder newInstance(View view) {
        return new RecipeNewHolder(view);
    }

    /**
     * Same object as defaultItem after fill; the expand button and renderTitleTip read this
     * reference.
     */
    DefaultItem currentItem;

    @Override
    public void fill(DefaultItem defaultItem) {
        super.fill(defaultItem);
        currentItem = defaultItem;
        if(defaultItem.isExpand()) {
            expendBox.setVisibility(View.VISIBLE);
            littleBox.setVisibility(View.GONE);
            // The tao tab shows only when goods exist, and the other three share one test on
            // material kinds.
            llTao.setVisibility(defaultItem.getGoodsList().size() > 0 ? View.VISIBLE : View.GONE);
            int visibility = defaultItem.getMaterialKinds().size() > 0 ? View.VISIBLE : View.GONE;
            llRecipe.setVisibility(visibility);
            llMaterial.setVisibility(visibility);
            llBuy.setVisibility(visibility);

            // Every header is reset first and then the stored one is highlighted. For example,
            // index "2" dims headers 0 to 3, highlights header 2, fills the material holder and
            // leaves only rlMaterial visible. An index that is not 0 to 3 makes parseInt or get
            // throw.
            hideHead(0);
            hideHead(1);
            hideHead(2);
            hideHead(3);
            showContent(Integer.parseInt(defaultItem.getIndex()));
        }
        else {
            // If parsing fails, the previous tip text stays.
            try {
                renderTitleTip();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            expendBox.setVisibility(View.GONE);
            littleBox.setVisibility(View.VISIBLE);
        }
    }


    public void renderTitleTip() throws JSONException {
        JSONObject msgObj = new JSONObject(currentItem.getMsg());
        // A missing food_god or material falls back to "{}", which gives an empty title and the
        // plain "美食信息" tip. A title "X" gives "X的美食信息".
        JSONObject foodGoodObj = new JSONObject(msgObj.optString("food_god", "{}"));
        JSONObject materialObj = new JSONObject(foodGoodObj.optString("material", "{}"));
        String materialName = materialObj.optString("title");
        tvRecipeTip.setText(TextUtils.isEmpty(materialName) ? "美食信息" : materialName+"的美食信息");
    }

    private void dealTao() {
        TabTaoHolder mTabTaoHolder;
        // addSubviewById sets this tag on the first call, so later calls reuse the holder instead
        // of inflating the layout into the panel again.
        if (rlTao.getTag() != null) {
            mTabTaoHolder = (TabTaoHolder) rlTao.getTag();
        } else {
            mTabTaoHolder = new TabTaoHolder();
            addSubviewById(rlTao, R.layout.foodgod_tao, mTabTaoHolder);
        }
        mTabTaoHolder.fill(defaultItem);
    }

    private void dealRecipe() {
        TabRecipeHolder mTabRecipeHolder;
        if (rlRecipe.getTag() != null) {
            mTabRecipeHolder = (TabRecipeHolder) rlRecipe.getTag();
        } else {
            mTabRecipeHolder = new TabRecipeHolder();
            addSubviewById(rlRecipe, R.layout.foodgod_recipe, mTabRecipeHolder);
        }
        mTabRecipeHolder.fill(defaultItem);
    }

    private void dealMaterial() {
        TabMaterialHolder mTabMaterialHolder;
        if (rlMaterial.getTag() != null) {
            mTabMaterialHolder = (TabMaterialHolder) rlMaterial.getTag();
        } else {
            mTabMaterialHolder = new TabMaterialHolder();
            addSubviewById(rlMaterial, R.layout.foodgod_material, mTabMaterialHolder);
        }
        mTabMaterialHolder.fill(defaultItem);
    }

    private void dealTakeout() {
        TabTakeoutHolder mTabTakeoutHolder;
        if (rlBuy.getTag() != null) {
            mTabTakeoutHolder = (TabTakeoutHolder) rlBuy.getTag();
        } else {
            mTabTakeoutHolder = new TabTakeoutHolder();
            // Only the takeout holder gets a listener, and its callback lands in this holder's
            // onLoaded.
            mTabTakeoutHolder.setOnTakeoutListener(this);
            addSubviewById(rlBuy, R.layout.foodgod_takeout, mTabTakeoutHolder);
        }
        mTabTakeoutHolder.fill(defaultItem);
    }

    @Override
    public void onClick(View view) {
        // Example: with index "1", a click on the header tagged 3 dims header 1, shows tab 3 and
        // stores "3". A click on the current tab changes nothing.
        int _index = Integer.parseInt(defaultItem.getIndex());
        int tag = Integer.parseInt(view.getTag().toString());
        if(tag != _index) {
            hideHead(_index);
            showContent(tag);
            // Stored on the item, so a later fill reopens the same tab.
            defaultItem.setIndex(""+tag);
        }
    }

    private void showContent(int index) {
        views1.get(index).setVisibility(View.VISIBLE);
        views2.get(index).setImageResource(HEAD_IMAGES[index][1]);
        if(index == 0) {
            dealTao();
        }
        else if (index == 1) {
            dealRecipe();
        }
        else if (index == 2) {
            dealMaterial();
        }
        else if (index == 3) {
            dealTakeout();
        }

        // Panels are toggled after filling, so only the chosen one is left visible.
        rlTao.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        rlRecipe.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        rlMaterial.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        rlBuy.setVisibility(index == 3 ? View.VISIBLE : View.GONE);
    }

    /**
     * Dims one header: hides its plain View and restores the normal icon.
     */
    private void hideHead(int index) {
        views1.get(index).setVisibility(View.GONE);
        views2.get(index).setImageResource(HEAD_IMAGES[index][0]);
    }

    /**
     * The takeout load result is not used here.
     */
    @Override
    public void onLoaded(boolean hasItem) {

    }
}
