/*
 * Binds one Good to a product card: it loads a 120×120 thumbnail with no disk caching, shows
 * price, shop name and a seller-type icon, and makes the card open the product's detail page in
 * WebViewActivity. The constructor binds the annotated fields, so fill and both setters only work
 * after it has run.
 */
package com.taobao.xlab.yzk17.view.holder.foodgod;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.WebViewActivity;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.model.Good;
import com.taobao.xlab.yzk17.util.AppConstants;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;
import com.taobao.xlab.yzk17.widget.CardBoldFont;
import com.taobao.xlab.yzk17.widget.foodgod.TaoItemCard;

/**
 * Food God Holder
 */
public class TaoItemHolder extends BaseHolder {

    @BindView(R.id.iv_pic)
    ImageView ivPic;

    @BindView(R.id.iv_from)
    ImageView ivFrom;

    @BindView(R.id.tv_shop)
    TextView tvShop;

    @BindView(R.id.csf_price)
    CardBoldFont csfPrice;

    @BindView(R.id.v_divider)
    View vDivider;

    @BindView(R.id.rl_main)
    TaoItemCard rlMain;

    public TaoItemHolder(View view) {
        super();
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static TaoItemHolder newInstance(View view) {
        return new TaoItemHolder(view);
    }

    /**
     * Each call replaces the card's click listener, so a reused holder always opens the good bound
     * last.
     */
    public void fill(final Good good) {
        // DiskCacheStrategy.NONE keeps the thumbnail out of Glide's disk cache.
        Glide.with(YzkApplication.context)
                .load(CommonUtil.getPicUrl(good.getPict_url(), 120, 120, 90))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivPic);
        csfPrice.setText(good.getPrice());
        tvShop.setText(good.getShopName());
        // The icon is looked up by the seller type; a type with no entry in FROM_ICON_SEEDS
        // clears it.
        ivFrom.setImageResource(AppConstants.fromIcon(good.getSeller_type()));
        rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the view's context
                // is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The detail address is the fixed page URL with the auction id appended, passed
                // under the "url" extra key.
                intent.putExtra("url", "https://h5.m.taobao.com/awp/core/detail.htm?id=" + good.getAuctionId());
                view.getContext().startActivity(intent);
            }
        });
    }

    public void setDividerVisibility(int visibility) {
        vDivider.setVisibility(visibility);
    }

    /**
     * Changes the background of the root view stored by the constructor.
     */
    public void setBackground(int resid) {
        view.setBackgroundResource(resid);
    }
}
