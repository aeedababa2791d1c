/*
 * Shows one shop item as a row with title, price and a go button, taken from a string map. fill
 * reads the keys title, price and itemId. The go button opens WebViewActivity on an item detail
 * page built from itemId. Tapping the title or the price forwards to the go button, so all three
 * open the same page. setDividerVisibility lets the caller show or hide the row's divider.
 */
package com.taobao.xlab.yzk17.view.holder.barcode;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.WebViewActivity;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import java.util.Map;

public class ShopHolder extends BaseHolder {

    @BindView(R.id.tv_title)
    TextView titleView;
    @BindView(R.id.tv_price)
    TextView priceView;
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.ib_go)
    ImageButton ibGo;

    public ShopHolder(View view) {
        super();
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static ShopHolder newInstance(View view) {
        return new ShopHolder(view);
    }

    public void fill(Map<String, String> shopMap) {
        titleView.setText(shopMap.get("title"));
        // The price string passes through CommonUtil.subZeroAndDot and is shown after the currency
        // sign resource and a space.
        priceView.setText(YzkApplication.context.getResources().getString(R.string.rmb_sign) + " " + CommonUtil.subZeroAndDot(shopMap.get("price")));
        // Captured as final so the click listener below can use it after fill returns.
        final String itemId = shopMap.get("itemId");
        ibGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                // The activity is started from the view's context, and this flag makes it open in
                // a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The id is appended as it stands, so a missing itemId yields an address ending in
                // the text null.
                intent.putExtra("url", "https://h5.m.taobao.com/awp/core/detail.htm?id=" + itemId);
                view.getContext().startActivity(intent);
            }
        });
        // Title and price delegate to the go button through performClick, keeping a single place
        // that builds the intent.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ibGo.performClick();
            }
        });
        priceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ibGo.performClick();
            }
        });
    }

    /**
     * Takes one of the View visibility constants, such as View.GONE, and applies it only to the
     * divider.
     */
    public void setDividerVisibility(int visibility) {
        vDivider.setVisibility(visibility);
    }

}
