/*
 * Shows a WindVane web page whose URL comes from the intent, with an always-visible button that
 * loads the takeaway order list. The back button is routed through onClick. On a payment page it
 * jumps to the order list, and on an order-list page it closes the screen. Otherwise it steps back
 * in web history, and it closes the screen when there is no history.
 */
package com.taobao.xlab.yzk17.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.taobao.windvane.webview.WVWebView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.taobao.xlab.yzk17.R;

public class WaimaiWebViewActivity extends AppCompatActivity implements View.OnClickListener {

    WVWebView webview;
    Button btnOrder;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // Passed to loadUrl unchanged; it is null if the caller set no "url" extra.
        String url = getIntent().getStringExtra("url");


        webview = (WVWebView) findViewById(R.id.wv_good);
        webview.loadUrl(url);

        btnOrder = (Button) findViewById(R.id.btn_order);
        btnOrder.setVisibility(View.VISIBLE);
        btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoOrderPage();
            }
        });

        ImageButton ib_back = (ImageButton) findViewById(R.id.ib_back);
        // Only ib_back uses the activity as its listener; btnOrder has its own listener, so
        // onClick below handles the back button alone.
        ib_back.setOnClickListener(this);

    }

    public void onClick(View v) {
        if (webview.canGoBack()) {
            String url = webview.getCurrentUrl();
            // The payment check runs first, so leaving a payment page lands on the order list
            // rather than going back into the payment flow.
            if (url.contains("alipay.com")) {
                gotoOrderPage();
            } else if (url.contains("olist.html") || url.contains("#/order")) {
                finish();
            } else {
                webview.goBack();
            }
        } else {
            finish();
        }
    }

    public void gotoOrderPage() {
        webview.loadUrl("https://h5.m.taobao.com/app/waimai/index.html?#/order");
    }


}
