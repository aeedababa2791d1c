/*
 * Shows one dish row (title and price) from a string map and makes the whole row open the dish's
 * shop in WebViewActivity. The constructor binds the views with ButterKnife, and fill must then be
 * called for each map shown.
 */
package com.taobao.xlab.yzk17.view.holder.recipe;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.WebViewActivity;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;
import com.taobao.xlab.yzk17.widget.RecipeStepCard;

import java.util.Map;

public class BuyRecipeHolder extends BaseHolder {

    private static final String TAG = "BuyRecipeHolder";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rsc_recipe)
    RecipeStepCard rscRecipe;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    public BuyRecipeHolder(View view) {
        super();
        super.view = view;
        ButterKnife.bind(this, view);
    }

    public static BuyRecipeHolder newInstance(View view) {
        return new BuyRecipeHolder(view);
    }

    /**
     * Reads the keys title, price and shopId. A missing shopId is concatenated as the text null
     * into the page URL.
     */
    public void fill(Map<String, String> recipeMap) {
        final Context context = this.view.getContext();

        tvTitle.setText(recipeMap.get("title"));
        tvPrice.setText(recipeMap.get("price"));

        final Map<String, String> recipeMapCopy = recipeMap;
        // Each fill replaces the card's listener, so a reused holder opens the shop of the map it
        // was last filled with.
        rscRecipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url","https://h5.m.taobao.com/app/waimai/shop.html?shopId=" + recipeMapCopy.get("shopId"));
                context.startActivity(intent);
            }
        });
        // Title and price forward to the card's click, so all three views open the same page.
        tvPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rscRecipe.performClick();
            }
        });
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rscRecipe.performClick();
            }
        });
    }
}
