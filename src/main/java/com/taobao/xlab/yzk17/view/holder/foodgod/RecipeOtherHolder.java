package com.taobao.xlab.yzk17.view.holder.foodgod;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import org.json.JSONObject;

/**
 * A related recipe; a click opens it.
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
        final String title = recipe.optString("title");
        tvTitle.setText(title);
        tvMaterials.setText(recipe.optString("material"));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), com.taobao.xlab.yzk17.activity.meal.recipe.MainActivity.class);
                intent.putExtra("recipeTitle", title);
                v.getContext().startActivity(intent);
            }
        });
    }

    public void setDividerVisibility(int visibility) {
        vDivider.setVisibility(visibility);
    }

    public void setBackground(int resid) {
        view.setBackgroundResource(resid);
    }
}
