/*
 * Fills one item row from an auction JSON object and a type string; the type decides which extras
 * show and where a tap goes. fill loads the picture, trims the title and shows the reason. It then
 * resets the seller badge, material icon and price to hidden and turns each back on from
 * sellerType and type, so a reused row does not keep the previous item's state. The types handled
 * are AUCTION, TAKEOUT and RECIPE; any other type shows only a possible seller badge and ignores
 * taps.
 */
package com.taobao.xlab.yzk17.view.holder.painichi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.QinwenActivity;
import com.taobao.xlab.yzk17.activity.WaimaiWebViewActivity;
import com.taobao.xlab.yzk17.util.AppConstants;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;
import com.taobao.xlab.yzk17.widget.IconFont;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class KitchenHolder extends BaseHolder {
    private static final String TAG = "KitchenHolder";

    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.iv_from)
    ImageView ivFrom;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.if_material)
    IconFont ifMaterial;
    @BindView(R.id.tv_element)
    TextView tvElement;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.v_divider)
    View vDivider;
    private Handler mHandler = new Handler();

    public KitchenHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static KitchenHolder newInstance(View view) {
        return new KitchenHolder(view);
    }

    /**
     * Every field is read with optString, so a missing key becomes an empty string rather than an
     * exception.
     */
    public void fill(JSONObject auctionObj, final String type) {
        final Context context = view.getContext();

        final String circleTime = auctionObj.optString("arriveTime");
        final String title = auctionObj.optString("title");
        final String reason = auctionObj.optString("reason");
        final String url = auctionObj.optString("url");

        final String price = auctionObj.optString("price");
        final String sellerType = auctionObj.optString("sellerType");
        final String auctionId = auctionObj.optString("auctionId");
        final String sellerId = auctionObj.optString("sellerId");
        final String shopId = auctionObj.optString("shopId");

        // A url beginning with "http" goes through getOssPicUrl, and any other value through
        // getPicUrl; the disk cache is turned off for these pictures.
        Glide.with(context)
                .load(url.indexOf("http") == 0 ? CommonUtil.getOssPicUrl(url) : CommonUtil.getPicUrl(url))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivPic);

        // Titles longer than 14 chars are cut to their first 14; for example, a 20-char title
        // keeps indices 0 to 13.
        String showTitle = title.length() > 14 ? title.substring(0, 14) : title;
        tvTitle.setText(showTitle);

        tvElement.setText(reason);
        tvElement.setVisibility(StringUtils.isEmpty(reason) ? View.GONE : View.VISIBLE);

        ivFrom.setVisibility(View.GONE);

        // Both the empty check and the map lookup must pass before the badge is shown.
        if (!StringUtils.isEmpty(sellerType) && AppConstants.from_icon_seeds.get(sellerType) != null) {
            // The cast unboxes the lookup result; a sellerType with no entry in the map leaves the
            // badge hidden.
            ivFrom.setImageResource(AppConstants.from_icon_seeds.get(sellerType));
            ivFrom.setVisibility(View.VISIBLE);
        }

        ifMaterial.setVisibility(View.GONE);
        if (type.equals("RECIPE")) {
            ifMaterial.setVisibility(View.VISIBLE);
        }

        tvPrice.setVisibility(View.GONE);
        if (type.equals("AUCTION") || type.equals("TAKEOUT")) {
            // The price is shown as the currency sign, a space, then the value returned by
            // CommonUtil.subZeroAndDot.
            tvPrice.setText(context.getResources().getString(R.string.rmb_sign) + " " + (CommonUtil.subZeroAndDot(price)));
            tvPrice.setVisibility(View.VISIBLE);
        }
        // This runs after the sellerType badge, so a TAKEOUT row always shows the takeaway mark in
        // place of any seller icon.
        if (type.equals("TAKEOUT")) {
            ivFrom.setImageResource(R.drawable.mark_takeaway);
            ivFrom.setVisibility(View.VISIBLE);
        }

        // The listener closes over this fill's final locals and replaces any listener from an
        // earlier fill. AUCTION opens the item detail by auctionId, TAKEOUT opens a web page built
        // from shopId and auctionId, and RECIPE opens QinwenActivity with the title as data.
        rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("AUCTION")) {
                    CommonUtil.toTaobaoDetail(context, auctionId);
                } else if (type.equals("TAKEOUT")) {
                    Intent intent = new Intent(context, WaimaiWebViewActivity.class);
                    intent.putExtra("url", "https://h5.m.taobao.com/app/waimai/detail.html?shopId=" + shopId + "&itemId=" + auctionId);
                    context.startActivity(intent);
                } else if (type.equals("RECIPE")) {
                    Intent intent = new Intent(context, QinwenActivity.class);
                    intent.putExtra("type", "foodgod");
                    intent.putExtra("data", title);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Takes a View visibility constant such as View.GONE, letting the list owner hide the divider
     * under a given row.
     */
    public void setDividerVisibility(int visibility) {
        vDivider.setVisibility(visibility);
    }
}
