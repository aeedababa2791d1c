/*
 * One row of the takeout list. fill reads one result from a JSON string, shows its name and price,
 * and makes a tap on the row open that item's detail page. TabTakeoutHolder.renderView calls fill
 * for each result after the first, then calls setBackground.
 */
package com.taobao.xlab.yzk17.view.holder.foodgod;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.WaimaiWebViewActivity;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;
import com.taobao.xlab.yzk17.widget.CardBoldFont;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class TakeoutItemHolder extends BaseHolder {

    private static final String TAG = "RecipeTakeoutItemHolder";

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.cbf_price)
    CardBoldFont cbfPrice;

    /**
     * view must be the row's root, since the bound fields are found under it and taps are watched
     * on it.
     */
    public TakeoutItemHolder(View view) {

        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static TakeoutItemHolder newInstance(View view) {
        return new TakeoutItemHolder(view);
    }

    /**
     * A string that does not parse is caught and printed, and the row keeps its previous text.
     */
    public void fill(String auction){

        try {
            final JSONObject auctionObj = new JSONObject(auction);

            tvTitle.setText(auctionObj.optString("name"));

            // Prices are in hundredths, and promotionPrice wins unless it is 0 or missing. For
            // example price 990 gives "9.9", which goes through subZeroAndDot before display.
            if(auctionObj.optInt("promotionPrice",0) == 0) {
                cbfPrice.setText(CommonUtil.subZeroAndDot("" + (auctionObj.optInt("price") / 100.0)));
            }else {
                cbfPrice.setText(CommonUtil.subZeroAndDot("" + (auctionObj.optInt("promotionPrice") / 100.0)));
            }

            // Taps within one second of an accepted tap are dropped. FLAG_ACTIVITY_NEW_TASK is
            // needed because the activity starts from the application context.
            RxView.clicks(view).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Object o) {
                    Intent intent = new Intent(YzkApplication.context, WaimaiWebViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url", "https://h5.m.taobao.com/app/waimai/detail.html?shopId=" + auctionObj.optString("shopId") + "&itemId=" + auctionObj.optString("itemId"));
                    YzkApplication.context.startActivity(intent);

                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Takes a drawable resource id; renderView passes tao_item_click for the last row and
     * item_clickable_background for the others.
     */
    public void setBackground(int resid) {
        view.setBackgroundResource(resid);
    }

}
