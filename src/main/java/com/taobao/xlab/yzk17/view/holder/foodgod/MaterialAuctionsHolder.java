/*
 * Binds one Good into a product card: it loads the picture through Glide and fills in the seller
 * icon, price, weight and arrival text. Taps on the card body are throttled to one per second and
 * reported as the card's index to an OnAuctionListener. The go button opens the product detail for
 * the Good's auction id. MaterialItemHolder registers itself as the listener and switches each
 * card's background with showBackground and hideBackground.
 */
package com.taobao.xlab.yzk17.view.holder.foodgod;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding2.view.RxView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.model.Good;
import com.taobao.xlab.yzk17.util.AppConstants;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;
import com.taobao.xlab.yzk17.widget.CardSilkFont;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class MaterialAuctionsHolder extends BaseHolder{

    public void setOnAuctionListener(OnAuctionListener onAuctionListener) {
        this.onAuctionListener = onAuctionListener;
    }
    /**
     * Stays null until setOnAuctionListener is called; the click observer checks for null, so taps
     * before registration do nothing.
     */
    private OnAuctionListener onAuctionListener;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_from)
    ImageView ivFrom;
    @BindView(R.id.csf_price)
    CardSilkFont csfPrice;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_arrive)
    TextView tvArrive;
    @BindView(R.id.ib_go)
    ImageButton ibGo;
    @BindView(R.id.rl_auction)
    RelativeLayout rlAuction;


    public MaterialAuctionsHolder(View view) {
        this.view = view;
        ButterKnife.bind(this,view);
    }

    public static MaterialAuctionsHolder newInstance(View view) {
        return new MaterialAuctionsHolder(view);
    }

    /**
     * index is the card's position in the owning material's goods list; it is passed back
     * unchanged through OnAuctionListener.onSelect.
     */
    public void fill(final Good good, final int index) {
        good.getCalorie();
        good.getTag();
        String picUrl = good.getPict_url();
        String sellerType = good.getSeller_type();
        String price = good.getPrice();
        String weight = good.getWeight();
        String arrive = good.getBrief_arrival_time();

        // Asks CommonUtil.getPicUrl for a 120 by 120 image at quality 90, and caches both the
        // source and the resized image on disk.
        Glide.with(YzkApplication.context)
                .load(CommonUtil.getPicUrl(picUrl,120,120,90))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivPic);

        // Lookup is by seller type; an unmapped type clears the icon.
        ivFrom.setImageResource(AppConstants.fromIcon(sellerType));

        // The text is the currency sign from resources, a space, and then the price as returned by
        // subZeroAndDot.
        csfPrice.setText(YzkApplication.context.getResources().getString(R.string.rmb_sign)+" "+ CommonUtil.subZeroAndDot(price));

        // A null or empty weight shows nothing; otherwise the weight becomes a suffix after the
        // price, so a weight of 500g shows as /500g.
        tvWeight.setText(TextUtils.isEmpty(weight)?"":"/"+weight);

        // The arrival value is shown as given, after a fixed label.
        tvArrive.setText("预计送达："+arrive);

        // throttleFirst passes the first click and drops the rest for 1000 ms, so a double tap
        // selects only once.
        RxView.clicks(rlAuction)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        if(onAuctionListener!=null){
                            onAuctionListener.onSelect(index);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Starts the detail screen with the clicked view's context.
        ibGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.toTaobaoDetail(v.getContext(),good.getAuctionId());
            }
        });

    }

    /**
     * Sets item_clickable_background. MaterialItemHolder applies it to the bottom visible card of
     * the last material, and showBackground to every other card.
     */
    public void hideBackground(){
        rlAuction.setBackgroundResource(R.drawable.item_clickable_background);
    }

    public void showBackground(){
        rlAuction.setBackgroundResource(R.drawable.foodgod_auction_click);
    }

    /**
     * Implemented by MaterialItemHolder, which either collapses the list onto the tapped card or
     * opens that card's detail.
     */
    public interface OnAuctionListener{
        void onSelect(int index);
    }


}
