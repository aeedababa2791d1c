/*
 * Fills one recipe card with a picture, a shortened title and a reason from a RecipeVo, and opens
 * the recipe MainActivity on tap, passing the title as "recipeTitle". The tap is ignored while the
 * recipe's collect flag is true; MaterialHolder sets that flag when it renders and clears it when
 * it expands.
 */
package com.taobao.xlab.yzk17.mvp.view.home2.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.meal.recipe.MainActivity;
import com.taobao.xlab.yzk17.mvp.base.BaseHolder;
import com.taobao.xlab.yzk17.mvp.entity.home.RecipeVo;
import com.taobao.xlab.yzk17.util.CommonUtil;

public class MaterialItemHolder extends BaseHolder {

    @BindView(R.id.imgViewPic)
    ImageView imgViewPic;
    @BindView(R.id.txtViewTitle)
    TextView txtViewTitle;
    @BindView(R.id.txtViewDesc)
    TextView txtViewDesc;

    /**
     * Stored by fill for cardClick to use, so fill must run before the card can be tapped.
     */
    private RecipeVo recipeVo;


    public void fill(RecipeVo recipeVo) {
        this.recipeVo = recipeVo;
        String url = recipeVo.getImageUrl();
        String reason = recipeVo.getReason();
        // Image paths that start with "http" go through getOssPicUrl, and all others go through
        // getPicUrl. DiskCacheStrategy.NONE stops Glide from writing this image to its disk cache.
        Glide.with(mView.getContext()).load(url.indexOf("http") == 0 ? CommonUtil.getOssPicUrl(url) : CommonUtil.getPicUrl(url)).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgViewPic);
        // Titles longer than 14 characters are cut to their first 14. A 20-character title shows
        // characters 0 through 13, and a 14-character title is shown whole.
        txtViewTitle.setText(recipeVo.getTitle().length() > 14 ? recipeVo.getTitle().substring(0, 14) : recipeVo.getTitle());
        txtViewDesc.setText(reason);

        // The reason view collapses when the reason is null or empty.
        txtViewDesc.setVisibility(TextUtils.isEmpty(reason) ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.rlRoot)
    void cardClick() {

        if(!recipeVo.isCollect()) {
            Intent intent = new Intent(mView.getContext(), MainActivity.class);
            intent.putExtra("recipeTitle", recipeVo.getTitle());
            mView.getContext().startActivity(intent);
        }

    }


}
