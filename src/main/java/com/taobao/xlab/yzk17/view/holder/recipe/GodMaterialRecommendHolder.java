/*
 * Shows the related recipes from a DefaultItem's JSON message in a ListView. fill parses msg and
 * turns each entry of its related_recipe array into a string map with the keys id, material,
 * pict_url, tip and title. It hands that list to a RecipeMoreAdapter, then resizes the ListView to
 * fit its rows. RecipeMoreHolder.fill reads the same keys except id.
 */
package com.taobao.xlab.yzk17.view.holder.recipe;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.adapter.RecipeMoreAdapter;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseModuleHodler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GodMaterialRecommendHolder extends BaseModuleHodler {

    @BindView(R.id.lv_more)    ListView lvMore;

    @Override
    public void init(View view) {
        this.view = view;
        ButterKnife.bind(this,view);
    }

    @Override
    public void fill(DefaultItem defaultItem) {
        Context context = view.getContext();
        JSONObject msgJs=  null;
        try {
            msgJs = new JSONObject(defaultItem.getMsg());
            // A missing related_recipe key gives an empty array, so an empty adapter is set.
            JSONArray recipeListJa = new JSONArray(msgJs.optString("related_recipe","[]"));
            List<Map<String,String>> recipeList = new ArrayList<>();
            for(int i=0;i<recipeListJa.length();i++) {
                Map<String,String> recipeJm = new HashMap<>();
                // The map is added before it is filled, and the later puts still show up because
                // the list holds the reference.
                recipeList.add(recipeJm);
                // Each element is turned into a string and parsed again. An element that is not an
                // object throws and stops the whole fill, so no adapter is set for this item.
                JSONObject foodJs = new JSONObject(recipeListJa.get(i)+"");
                // optString returns "" for absent fields, so every map carries all five keys.
                recipeJm.put("id", foodJs.optString("id"));
                recipeJm.put("material", foodJs.optString("material"));
                recipeJm.put("pict_url", foodJs.optString("pict_url"));
                recipeJm.put("tip",foodJs.optString("tip"));
                recipeJm.put("title",foodJs.optString("title"));
            }

            RecipeMoreAdapter moreAdapter = new RecipeMoreAdapter(context,recipeList);
            lvMore.setAdapter(moreAdapter);
            // Runs after setAdapter so the height is computed from the new rows.
            CommonUtil.setListViewHeightBasedOnChildren(lvMore);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
