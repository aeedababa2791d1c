// Stand-in for WindVane's UC web view client: links go through the registered URL intercepter.
package android.taobao.windvane.extra.uc;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.taobao.windvane.urlintercept.WVURLInterceptService;
import android.taobao.windvane.webview.IWVWebView;

import com.uc.webview.export.SslErrorHandler;
import com.uc.webview.export.WebView;

public class WVUCWebViewClient {
    protected final Context mContext;

    public WVUCWebViewClient(Context context) {
        mContext = context;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return view instanceof IWVWebView && WVURLInterceptService.intercept(mContext, (IWVWebView) view, url);
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
