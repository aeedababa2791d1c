// Stand-in for WindVane's web view: an android.webkit.WebView whose links go through the
// registered URL intercepter first.
package android.taobao.windvane.webview;

import android.content.Context;
import android.taobao.windvane.urlintercept.WVURLInterceptService;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WVWebView extends WebView implements IWVWebView {

    public WVWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return WVURLInterceptService.intercept(getContext(), WVWebView.this, url);
            }
        });
    }

    public String getCurrentUrl() {
        return getUrl();
    }

    @Override
    public void refresh() {
        reload();
    }
}
