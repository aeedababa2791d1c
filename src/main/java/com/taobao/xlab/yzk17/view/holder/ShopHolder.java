/*
 * Binds one shop row from a string map, showing its title and price. Taps on the go button, the
 * title or the price all open the item's detail page in WebViewActivity.
 */
package com.taobao.xlab.yzk17.view.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.WebViewActivity;
import com.taobao.xlab.yzk17.util.CommonUtil;

import java.util.Map;

public class ShopHolder extends BaseHolder{
    @BindView(R.id.ib_go)
    ImageButton ibGo;
    Context context;
    @BindView(R.id.tv_title)
    TextView titleView;
    @BindView(R.id.tv_price)
    TextView priceView;
    /**
     * The context is kept for reading resources and for starting the activity from click handlers.
     */
    public ShopHolder(View view,Context context){
        this.view = view;
        this.context = context;
        ButterKnife.bind(this,view);
    }
    public static ShopHolder newInstance(View view,Context context){
        return new ShopHolder(view,context);
    }
    /**
     * Reads the keys title, price and itemId. The price is shown after the currency string and a
     * space.
     */
    public void fill(Map<String,String> shopMap){
        titleView.setText(shopMap.get("title"));
        priceView.setText(context.getResources().getString(R.string.rmb_sign)
                + " " + CommonUtil.subZeroAndDot(shopMap.get("price")));
        final String itemId = shopMap.get("itemId");
        ibGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,WebViewActivity.class);
                // NEW_TASK lets startActivity work from a context that is not an Activity, which
                // Android otherwise refuses.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url","https://h5.m.taobao.com/awp/core/detail.htm?id=" + itemId);
                context.startActivity(intent);
            }
        });
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegating to the button keeps one copy of the navigation logic for all three
                // tap targets.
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
}
