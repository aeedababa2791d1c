/*
 * Shows one product card for an EatGood, with its picture, price, shop name and source icon, and
 * opens the product's detail page in WebViewActivity when tapped. fill picks the good at the
 * EatGood's show index and passes it to renderView. renderView sets every view and replaces the
 * click listener, so a reused holder always opens the good it rendered last.
 */
package com.taobao.xlab.yzk17.view.holder.recipe;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.WebViewActivity;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.model.EatGood;
import com.taobao.xlab.yzk17.model.Good;
import com.taobao.xlab.yzk17.util.AppConstants;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;
import com.taobao.xlab.yzk17.widget.CardBoldFont;

public class RecipeTaoHolder extends BaseHolder {
    private static final String TAG = "RecipeTaoHolder";

    @BindView(R.id.rl_main)      RelativeLayout rlMain;
    @BindView(R.id.iv_pic)       ImageView   ivPic;
    @BindView(R.id.iv_from)      ImageView   ivFrom;
    @BindView(R.id.tv_shop)      TextView tvShop;
    @BindView(R.id.csf_price)     CardBoldFont csfPrice;

    public RecipeTaoHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static RecipeTaoHolder newInstance(View view) {
        return new RecipeTaoHolder(view);
    }

    public void fill(EatGood eatGood) {
        // The show index must lie within the good list, or get throws.
        Good good = eatGood.getGoodList().get(eatGood.getGoodShowIndex());
        renderView(good);
    }

    private void renderView(final Good good) {

        // The picture URL goes through CommonUtil.getPicUrl with fixed size arguments, and disk
        // caching is off for this image, unlike the recipe cards.
        Glide.with(YzkApplication.context)
                .load(CommonUtil.getPicUrl(good.getPict_url(),120,120,90))
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivPic);
        csfPrice.setText(good.getPrice());
        tvShop.setText(good.getShopName());
        // Seller type is used as a key into from_icon_seeds; a type with no entry there clears
        // the icon.
        ivFrom.setImageResource(AppConstants.fromIcon(good.getSeller_type()));
        rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                // Lets startActivity work even when the view's context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The detail page address is built by appending the good's auction id as the id
                // parameter.
                intent.putExtra("url", "https://h5.m.taobao.com/awp/core/detail.htm?id="+good.getAuctionId());
                view.getContext().startActivity(intent);
            }
        });
    }

}
