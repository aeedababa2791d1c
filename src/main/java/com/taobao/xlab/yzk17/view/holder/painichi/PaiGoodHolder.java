/*
 * Fills one product row from a JSON object: its picture, its price text, and a tap that opens the
 * item detail for the nid value. Picture loading, resources and the tap all use the
 * application-wide YzkApplication.context rather than the row view's context.
 */
package com.taobao.xlab.yzk17.view.holder.painichi;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class PaiGoodHolder extends BaseHolder {

    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rl_good)
    RelativeLayout rlGood;
    @BindView(R.id.v_divider)
    View vDivider;

    public PaiGoodHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static PaiGoodHolder newInstance(View view) {
        return new PaiGoodHolder(view);
    }

    /**
     * The price falls back in order: zk_final_price_wap as given, else zk_final_price, else
     * reserve_price. Each later field is passed through CommonUtil.subZeroAndDot, while a
     * non-empty wap price is shown without that call.
     */
    public void fill(JSONObject auctionObj) {
        final String itemId = auctionObj.optString("nid");
        String picUrl = auctionObj.optString("origin_pict_url");
        String price = auctionObj.optString("zk_final_price_wap");
        if (StringUtils.isEmpty(price)) {
            price = CommonUtil.subZeroAndDot(auctionObj.optString("zk_final_price"));
        }
        if (StringUtils.isEmpty(price)) {
            price = CommonUtil.subZeroAndDot(auctionObj.optString("reserve_price"));
        }

        // The picture URL is always resolved through getPicUrl, and the disk cache is off.
        Glide.with(YzkApplication.context)
                .load(CommonUtil.getPicUrl(picUrl))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivPic);
        // The currency sign is joined to the price with no space between them.
        tvPrice.setText(YzkApplication.context.getResources().getString(R.string.rmb_sign) + price);

        // itemId is captured as final, so the listener set on each fill opens the item from that
        // fill.
        rlGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.toTaobaoDetail(YzkApplication.context, itemId);
            }
        });
    }

    /**
     * The caller passes a View visibility constant to show or hide the divider under this row.
     */
    public void setDividerVisibility(int visibility) {
        vDivider.setVisibility(visibility);
    }
}
