/*
 * Renders a cookbook card from the food_god.cookbook object inside a DefaultItem's JSON message:
 * picture, title, materials, difficulty tip and numbered steps. fill parses the message layer by
 * layer, sets the header views, then resets the RecipeStepBox and fills one step card per entry of
 * the steps array. A JSONException stops the fill where it happens, and the views not yet reached
 * keep their previous content.
 */
package com.taobao.xlab.yzk17.view.holder.recipe;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.view.holder.BaseModuleHodler;
import com.taobao.xlab.yzk17.widget.RecipeStepBox;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GodRecipeHolder extends BaseModuleHodler {

    @BindView(R.id.iv_pic)    ImageView ivPic;
    @BindView(R.id.tv_title)    TextView tvTitle;
    @BindView(R.id.tv_materials)  TextView tvMaterials;
    @BindView(R.id.tv_difficult)  TextView tvDifficult;
    @BindView(R.id.ll_step)  RecipeStepBox llStep;

    @Override
    public void init(View view) {
        this.view = view;
        ButterKnife.bind(this,view);
    }

    @Override
    public void fill(DefaultItem defaultItem) {
        Context context = view.getContext();
        JSONObject msgJs  = null,foodGodJs=null,cookbookJ=null,materialJs=null;
        try {
            msgJs = new JSONObject(defaultItem.getMsg());
            foodGodJs = new JSONObject(msgJs.optString("food_god","{}"));
            cookbookJ = new JSONObject(foodGodJs.optString("cookbook","{}"));
            String materials = cookbookJ.optString("material");
            String pictUrl = cookbookJ.optString("pict_url");
            // A missing steps key gives "[]", so no step cards are filled.
            String steps = cookbookJ.optString("steps","[]");
            String title = cookbookJ.optString("title");
            String tip = cookbookJ.optString("tip");
            // This parse comes before any view is set, so an invalid material value leaves the
            // whole card unchanged.
            materialJs = new JSONObject(foodGodJs.optString("material","{}"));
            String recommendReason = materialJs.optString("recommendReason");

            Glide.with(context).load(pictUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPic);
            tvTitle.setText(title+"的做法");
            tvMaterials.setText("原料："+materials);
            tvDifficult.setText(tip);

            // Cards are reset before being fetched by index for this item's steps.
            llStep.hideAllCards();
            JSONArray stepsItem = new JSONArray(steps);
            for (int x = 0; x < stepsItem.length(); x++) {
                // each step is an array whose first element is the step text
                JSONArray itemJa = new JSONArray(stepsItem.get(x) + "");
                RecipeStepHolder stepHolder = llStep.getCardHolder(x);
                // Steps are numbered from 1, so [["Wash"],["Cut"]] gives step 1 "Wash" and step 2
                // "Cut"; an empty inner array gives empty text.
                stepHolder.fill(x+1,itemJa.length()>0?itemJa.get(0)+"":"");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
