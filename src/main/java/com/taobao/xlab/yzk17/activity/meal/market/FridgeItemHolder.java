/*
 * Wraps one fridge item card: binds its image and text fields, fills them from one JSON item, and
 * opens the item's detail through CommonUtil when the card is clicked. The click listener reads
 * itemId only at click time, so a reused card always opens the item from its latest fill.
 */
package com.taobao.xlab.yzk17.activity.meal.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import org.json.JSONObject;

public class FridgeItemHolder extends BaseHolder {
    @BindView(R.id.imgViewPic) ImageView imgViewPic;
    @BindView(R.id.txtViewTitle) TextView txtViewTitle;
    @BindView(R.id.txtViewPrice) TextView txtViewPrice;
    @BindView(R.id.txtViewDate) TextView txtViewDate;
    @BindView(R.id.txtViewWeight) TextView txtViewWeight;
    /**
     * Set by fill and read by the click listener; null until fill has run.
     */
    private String itemId;

    public FridgeItemHolder(View view) {
        // view is a field of BaseHolder, and the binding below needs it.
        this.view = view;
        ButterKnife.bind(this, view);
        this.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.toTaobaoDetail(view.getContext(), itemId);
            }
        });
    }

    public static FridgeItemHolder newInstance(View view) {
        return new FridgeItemHolder(view);
    }

    public void fill(JSONObject data) {
        itemId = data.optString("itemId");
        // The image loads through the application context, so the request is not tied to an
        // activity, and DiskCacheStrategy.ALL keeps it on disk for reuse.
        Glide.with(YzkApplication.context)
                .load(CommonUtil.getPicUrl(data.optString("picUrl")))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgViewPic);
        txtViewTitle.setText(data.optString("title"));
        // The text is the rmb_sign string, a space, then promoPrice after
        // CommonUtil.subZeroAndDot.
        txtViewPrice.setText(view.getContext().getResources().getString(R.string.rmb_sign) + " "
                + CommonUtil.subZeroAndDot(data.optString("promoPrice")));
        txtViewDate.setText("购买时间：" + data.optString("addDate"));
        // optInt gives 0 when weight is missing or not numeric, which leaves the weight text
        // empty; a weight of 250 shows "/250g".
        int weight = data.optInt("weight");
        txtViewWeight.setText(weight > 0 ? "/" + weight + "g" : "");
    }
}
