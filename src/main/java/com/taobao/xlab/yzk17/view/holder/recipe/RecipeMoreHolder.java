/*
 * Shows one related recipe row from a string map: picture, title, prefixed material list and
 * difficulty tip. The map keys match those built by GodMaterialRecommendHolder, which always fills
 * all of them. Views are bound in the constructor, and newInstance just wraps it.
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
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import java.util.Map;

public class RecipeMoreHolder extends BaseHolder {
    @BindView(R.id.iv_pic)    ImageView ivPic;
    @BindView(R.id.tv_title)   TextView tvTitle;
    @BindView(R.id.tv_difficult) TextView tvDifficult;
    @BindView(R.id.tv_materials) TextView tvMaterials;


    public RecipeMoreHolder(View view) {
        this.view = view;
        ButterKnife.bind(this,view);
    }

    public static RecipeMoreHolder newInstance(View view) {
        return new RecipeMoreHolder(view);
    }

    public void fill(Map<String,String> itemData) {
        Context context = view.getContext();
        // The picture is loaded with full disk caching, like the other recipe cards.
        Glide.with(context).load(itemData.get("pict_url")).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPic);
        tvTitle.setText(itemData.get("title"));
        tvMaterials.setText("原料："+ itemData.get("material"));
        tvDifficult.setText(itemData.get("tip"));
    }


}
