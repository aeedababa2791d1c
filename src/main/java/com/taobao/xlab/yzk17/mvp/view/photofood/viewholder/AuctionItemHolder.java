/*
 * Binds one product entry from a FoodAuctionVo to a picture and a price label, and reports taps on
 * the whole row. fill stores the item id, and the click handler set up in the constructor reads
 * that stored id, so a tap always reports the item most recently filled.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.entity.photofood.FoodAuctionVo;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

public class AuctionItemHolder extends BaseHolder {

    @BindView(R.id.imgViewPic)
    ImageView imgViewPic;
    @BindView(R.id.txtViewPrice)
    TextView txtViewPrice;

    /**
     * Id of the item last passed to fill; it stays 0 if the row is tapped before any fill.
     */
    private long itemId;

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onSelect(long itemId);
    }

    public AuctionItemHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
        this.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped until a listener is set.
                if (onClickListener != null) {
                    onClickListener.onSelect(itemId);
                }
            }
        });
    }

    public static AuctionItemHolder newInstance(View view) {
        return new AuctionItemHolder(view);
    }

    public void fill(FoodAuctionVo foodAuctionVo) {
        itemId = foodAuctionVo.getItemId();
        // Glide's disk cache is switched off for this load, so nothing is written to or read from
        // it for the URL built by CommonUtil.getPicUrl.
        Glide.with(view.getContext()).load(CommonUtil.getPicUrl(foodAuctionVo.getPictUrl())).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgViewPic);
        // The label is the currency-sign string resource followed by String.valueOf(price) as
        // passed through CommonUtil.subZeroAndDot.
        txtViewPrice.setText(view.getContext().getString(R.string.rmb_sign) + CommonUtil.subZeroAndDot(String.valueOf(foodAuctionVo.getPrice())));
    }
}
