/*
 * Shows one takeout shop (logo, name, delivery line and fee line) and lists its dishes below it
 * through BuyRecipeAdapter. The values arrive as display-ready entries of a shop map, like those
 * GodBuyHolder builds, so this holder only copies them into views.
 */
package com.taobao.xlab.yzk17.view.holder.recipe;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.adapter.BuyRecipeAdapter;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import java.util.List;
import java.util.Map;

public class BuyShopHolder extends BaseHolder {

    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_arrive)
    TextView tvArrive;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.lv_recipe)
    ListView lvRecipe;

    public BuyShopHolder(View view) {
        super();
        super.view = view;
        ButterKnife.bind(this, view);
    }

    public static BuyShopHolder newInstance(View view) {
        return new BuyShopHolder(view);
    }

    public void fill(Map<String, Object> shopMap) {
        final Context context = this.view.getContext();

        // Glide loads the logo asynchronously into ivPic and caches it on disk. Concatenating with
        // an empty string turns a missing shopLogo into the text null.
        Glide
                .with(context)
                .load(CommonUtil.getPicUrl(shopMap.get("shopLogo") + "", 120, 120, 90)) // perhaps you can add option like .centerCrop()/override() to fit the imageview
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivPic);

        tvName.setText(shopMap.get("name") + "");
        // Fills a template with minutes to delivery and distance in km, so 30 and 1.2 give 30分钟送达
        // 距离1.2km.
        tvArrive.setText(String.format("%s分钟送达 距离%skm", shopMap.get("deliverTime"), shopMap.get("distance")));
        tvAmount.setText(shopMap.get("deliverAmount") + " " + shopMap.get("agentFee"));

        // This is an unchecked cast: the recipeList entry must hold a list of string maps, as
        // renderView puts under this key.
        List<Map<String, String>> recipeList = (List<Map<String, String>>) shopMap.get("recipeList");

        BuyRecipeAdapter buyRecipeAdapter = new BuyRecipeAdapter(context, recipeList);
        lvRecipe.setAdapter(buyRecipeAdapter);
        // Runs only after the adapter is set, because it sizes the list from the list's items.
        CommonUtil.setListViewHeightBasedOnChildren(lvRecipe);
    }
}
