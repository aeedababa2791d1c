// Stand-in for the IM SDK's web screen: shows EXTRA_URL in a WebView under the EXTRA_TITLE title.
package com.alibaba.mobileim.ui.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class CustomHybridActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("EXTRA_TITLE"));
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("EXTRA_URL");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
