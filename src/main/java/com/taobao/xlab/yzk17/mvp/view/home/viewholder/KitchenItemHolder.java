/*
 * Fills one recipe card. fill picks an image URL form, loads the picture, sets a shortened title
 * and the reason, and keeps the title for cardClick, which opens the recipe screen with it.
 * KitchenHolder gets these holders from its KitchenBox and calls fill and setDividerVisibility on
 * them.
 */
package com.taobao.xlab.yzk17.mvp.view.home.viewholder;

import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.meal.recipe.MainActivity;
import com.taobao.xlab.yzk17.mvp.base.BaseHolder;
import com.taobao.xlab.yzk17.mvp.entity.home.RecipeVo;
import com.taobao.xlab.yzk17.util.CommonUtil;

import org.apache.commons.lang3.StringUtils;

public class KitchenItemHolder extends BaseHolder {
    @BindView(R.id.imgViewPic)
    RoundedImageView imgViewPic;
    @BindView(R.id.txtViewTitle)
    TextView txtViewTitle;
    @BindView(R.id.txtViewReason)
    TextView txtViewReason ;
    @BindView(R.id.vDivider)
    View vDivider;

    /**
     * Set by fill and read by cardClick; null until fill runs.
     */
    String title;

    public void fill(RecipeVo item) {
        title = item.getTitle();
        String imageUrl = item.getImageUrl();
        String recipeReason=item.getReason()   ;
        // A URL that begins with http goes through getOssPicUrl; any other value goes through
        // getPicUrl.
        if (imageUrl.indexOf("http") == 0) {
            imageUrl = CommonUtil.getOssPicUrl(imageUrl);
        } else {
            imageUrl = CommonUtil.getPicUrl(imageUrl);
        }
        // With no disk cache, the picture is fetched again whenever Glide does not have it in
        // memory.
        Glide.with(mView.getContext()).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgViewPic);
        // Titles over 14 characters are cut to their first 14, so a 20-character title shows
        // characters 0 to 13.
        txtViewTitle.setText(title.length() > 14 ? title.substring(0, 14) : title);
        txtViewReason.setText(recipeReason);
         // A null or empty reason hides the view; otherwise it is shown again, because a reused
         // holder may have hidden it.
         if(StringUtils.isEmpty(recipeReason))
        {
            txtViewReason.setVisibility(View.GONE);
        }
        else{

            txtViewReason.setVisibility(View.VISIBLE);
        }
    }

    public void setDividerVisibility(int visible) {
        vDivider.setVisibility(visible);
    }

    public void setBackground(@DrawableRes int resId) {
        mView.setBackgroundResource(resId);
    }

    @OnClick(R.id.kitchenCard)
    void cardClick() {
        Intent intent = new Intent(mView.getContext(), MainActivity.class);
        // The full title is passed, not the shortened text that is displayed.
        intent.putExtra("recipeTitle", title);
        mView.getContext().startActivity(intent);
    }
}
