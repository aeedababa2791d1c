/*
 * Binds one related-recipe row from a JSON object: the title and the material string, each shown
 * as empty text when its key is missing. The owner of the row sets the divider's visibility and
 * the row's background through the two setters.
 */
package com.taobao.xlab.yzk17.view.holder.foodgod;

import android.view.View;
import android.widget.TextView;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import org.json.JSONObject;

/**
 * A related recipe: its title and materials.
 */
public class RecipeOtherHolder extends BaseHolder {

    private TextView tvTitle;
    private TextView tvMaterials;
    private View vDivider;

    public RecipeOtherHolder(View view) {
        this.view = view;
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvMaterials = (TextView) view.findViewById(R.id.tv_materials);
        vDivider = view.findViewById(R.id.v_divider);
    }

    public static RecipeOtherHolder newInstance(View view) {
        return new RecipeOtherHolder(view);
    }

    public void fill(JSONObject recipe) {
        // optString returns "" for a missing key, so a reused row never keeps the previous
        // recipe's text.
        tvTitle.setText(recipe.optString("title"));
        tvMaterials.setText(recipe.optString("material"));
    }

    public void setDividerVisibility(int visibility) {
        vDivider.setVisibility(visibility);
    }

    /**
     * resid is a drawable resource id applied to the row's root view.
     */
    public void setBackground(int resid) {
        view.setBackgroundResource(resid);
    }
}
