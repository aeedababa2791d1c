/*
 * Shows one purchasable item as a card. fill reads one auction JSON object and sets the picture,
 * title, source icon, split price, carriage label and quoted comment. Tapping the picture or the
 * title opens the item's detail page in WebViewActivity. AuctionCommentHolder creates one of these
 * per result row and calls setDividerVisibility to hide the divider under the last card.
 */
package com.taobao.xlab.yzk17.view.holder.auction;

import android.content.Context;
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
import com.taobao.xlab.yzk17.util.AppConstants;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * The view fields are filled by ButterKnife.bind in the constructor, so fill and
 * setDividerVisibility must not run before it.
 */
public class AuctionBuyHolder extends BaseHolder {

    @BindView(R.id.iv_buy_pic)
    ImageView iv_buy_pic;

    @BindView(R.id.tv_buy_title)
    TextView tv_buy_title;

    @BindView(R.id.iv_buy_source)
    ImageView iv_buy_source;

    /**
     * Holds the integer part of the price plus a trailing dot; tv_buy_price_right holds the digits
     * after the dot.
     */
    @BindView(R.id.tv_buy_price_left)
    TextView tv_buy_price_left;

    @BindView(R.id.tv_buy_price_right)
    TextView tv_buy_price_right;

    @BindView(R.id.tv_buy_carriage)
    TextView tv_buy_carriage;

    @BindView(R.id.tv_buy_comment)
    TextView tv_buy_comment;

    @BindView(R.id.v_divider)
    View v_divider;

    /**
     * Binding happens here, so each field refers to a child of this exact view for the life of the
     * holder.
     */
    public AuctionBuyHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static AuctionBuyHolder newInstance(View view) {
        return new AuctionBuyHolder(view);
    }

    /**
     * Every key is read with optString, so a missing key yields an empty string rather than an
     * exception.
     */
    public void fill(JSONObject auctionObj) {
        final Context context = view.getContext();
        final String auctionId = auctionObj.optString("auctionId");
        String comment = auctionObj.optString("comment");
        String logistic = auctionObj.optString("logistic");
        String pictUrl = auctionObj.optString("pictUrl");
        // A JSON null comes back from optString as the text "null" and is mapped to "0". A missing
        // key fails the first check, and the fallback then gives "0".
        String price = auctionObj.optString("price").equals("null") ? "0" : auctionObj.optString("price", "0");
        String sellerType = auctionObj.optString("sellerType");
        String title = auctionObj.optString("title");
        // The dot is escaped because split takes a regex. For example, "12.50" gives ["12","50"],
        // while "12" gives ["12"].
        String[] prices = price.split("\\.");

        if (!StringUtils.isEmpty(pictUrl)) {
            // The disk cache is turned off, so the picture is fetched again whenever it is not
            // still held in memory.
            Glide.with(context).load(CommonUtil.getPicUrl(pictUrl)).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_buy_pic);
        }
        // The listener is replaced on every fill, so a reused holder always opens the item from
        // its latest fill.
        iv_buy_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", "https://h5.m.taobao.com/awp/core/detail.htm?id=" + auctionId);
                context.startActivity(intent);
            }
        });

        tv_buy_title.setText(title);
        tv_buy_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title taps are forwarded to the picture's listener, so both open the same page.
                iv_buy_pic.performClick();
            }
        });
        tv_buy_title.setText(title);
        // The icon comes from a lookup keyed by sellerType; an unknown type clears it.
        iv_buy_source.setImageResource(AppConstants.fromIcon(sellerType));
        tv_buy_price_left.setText(prices[0]+".");
        // For "12.50" the price reads "12." and "50". For "12" it reads "12." and "0".
        if (prices.length == 2) {
            tv_buy_price_right.setText(prices[1]);
        } else {
            tv_buy_price_right.setText("0");
        }

        // An empty or missing logistic leaves the carriage text empty; any other value must parse
        // as a float. Zero shows the free-shipping label.
        if (StringUtils.isEmpty(logistic)) {
            tv_buy_carriage.setText("");
        } else if (Float.parseFloat(logistic) == 0) {
            tv_buy_carriage.setText("免运费");
        } else {
            final String[] logistics = logistic.split("\\.");
            // A fraction of zero drops the decimal part: "5.0" shows 5, while "5.5" keeps "5.5"
            // and "8" stays "8".
            if (logistics.length == 2 && Integer.parseInt(logistics[1]) == 0) {
                tv_buy_carriage.setText("+运费" + logistics[0] +"元");
            } else {
                tv_buy_carriage.setText("+运费" + logistic +"元");
            }
        }

        // The comment row is removed from the layout when the comment is empty and is put back on
        // the next non-empty fill.
        if (StringUtils.isEmpty(comment)) {
            tv_buy_comment.setVisibility(View.GONE);
        } else {
            tv_buy_comment.setVisibility(View.VISIBLE);
            tv_buy_comment.setText("“" + comment + "”");
        }
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setDividerVisibility(int visibility) {
        v_divider.setVisibility(visibility);
    }
}
