/*
 * Fills one product tile from a JSON object and decides what tapping it does. fill(data, type,
 * from) loads a resized picture, shows a label and hides the go button for friend or unknown
 * origins. It also sets a click handler. For friend items the handler posts a share event to the
 * default EventBus; otherwise it opens the product detail screen with the data and a back-button
 * label.
 */
package com.taobao.xlab.yzk17.view.holder;

import android.content.Context;
import android.content.Intent;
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
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.AuctionDetailActivity;
import com.taobao.xlab.yzk17.activity.home.CartFragment;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.util.CommonUtil;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ExpertAuctionHolder extends BaseHolder {
    private static final String TAG = "ExpertAuctionHolder";

    @BindView(R.id.rl_good)
    RelativeLayout rlGood;
    @BindView(R.id.ib_go)
    ImageButton ibGo;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    public ExpertAuctionHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static ExpertAuctionHolder newInstance(View view) {
        return new ExpertAuctionHolder(view);
    }

    public void fill(final JSONObject data, final int type, final String from) {

        final Context context = view.getContext();

        // optString returns an empty string for a missing key, so these values are never null.
        String picUrl = data.optString("picUrl");
        final String title = data.optString("title");
        String centerName = data.optString("centerName");

        Glide.with(context)
                .load(CommonUtil.getPicUrl(picUrl, 120, 120, 90))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivPic);
        // optString returns a JSON null value as the text "null". That literal is therefore
        // treated like an empty centerName, and the title is shown instead.
        tvPrice.setText(StringUtils.isEmpty(centerName) || "null".equals(centerName) ? title : centerName);

        // An empty or "friend" origin hides the go button. Any other origin leaves the button's
        // visibility as it already was.
        if(TextUtils.isEmpty(from) || "friend".equals(from)) {
            ibGo.setVisibility(View.GONE);
        }

        rlGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(from) && "friend".equals(from))
                {
                    // For friend items the tap goes to whatever subscribes to
                    // CartFragment.CartEvent on the default bus, carrying the raw JSON object.
                    EventBus.getDefault().post(new CartFragment.CartEvent("share", data));
                }
                else {
                    // The activity is started from the application context, which is not an
                    // Activity, so FLAG_ACTIVITY_NEW_TASK is needed for startActivity to succeed.
                    // The JSON is passed in its string form.
                    Intent intent = new Intent(YzkApplication.context, AuctionDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("data", data + "");
                    // type selects the back label: 0 gives footprints (足迹), 2 gives cart (购物车), 3
                    // gives favorites (收藏夹), and any other value, including 1, gives the plain
                    // "back" (返回).
                    if (type == 0) {
                        intent.putExtra("back", "足迹");
                    } else if (type == 2) {
                        intent.putExtra("back", "购物车");
                    } else if (type == 3) {
                        intent.putExtra("back", "收藏夹");
                    } else {
                        intent.putExtra("back", "返回");
                    }
                    intent.putExtra("from", from);
                    YzkApplication.context.startActivity(intent);
                }
            }
        });
    }
}
