/*
 * Fills a recipe material card from a DefaultItem's JSON message: an image, a title and the
 * arrival time at the top, plus an embedded GodMaterialDetailHolder for the details. init binds
 * the views and attaches the detail holder's layout inside rlMaterials, so it must run before
 * fill. fill reads msg, then its food_god object, then that object's material object, and passes
 * the whole item on to the detail holder.
 */
package com.taobao.xlab.yzk17.view.holder.recipe;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.view.holder.BaseModuleHodler;

import org.json.JSONException;
import org.json.JSONObject;

public class GodMaterialHolder extends BaseModuleHodler {
    @BindView(R.id.iv_pic)    ImageView ivPic;
    @BindView(R.id.tv_title)    TextView tvTitle;
    @BindView(R.id.tv_element)  TextView tvElement;
    @BindView(R.id.tv_arrive) TextView tvArrive;

    @BindView(R.id.rl_materials) RelativeLayout rlMaterials;
    /**
     * One detail holder per instance, attached in init and refilled on every fill.
     */
    GodMaterialDetailHolder mMaterialDetailHolder = new GodMaterialDetailHolder();

    @Override
    public void init(View view) {
        this.view = view;
        ButterKnife.bind(this,view);
        addSubviewById(rlMaterials, R.layout.recipe_new_material_detail,mMaterialDetailHolder);
    }

    @Override
    public void fill(DefaultItem defaultItem) {
        Context context = view.getContext();
        JSONObject msgJs  = null,foodGodJs=null, materialJs=null;
        try {
            msgJs = new JSONObject(defaultItem.getMsg());
            // A missing food_god or material key falls back to "{}", which gives an empty object
            // whose optString reads return "".
            foodGodJs = new JSONObject(msgJs.optString("food_god","{}"));
            materialJs = new JSONObject(foodGodJs.optString("material","{}"));
            String pictUrl = materialJs.optString("pict_url");
            String title = materialJs.optString("title");

            Glide.with(context).load(pictUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPic);
            tvTitle.setText(title+"的食材和营养");
            tvArrive.setText(defaultItem.getArriveTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mMaterialDetailHolder.fill(defaultItem);
    }
}
