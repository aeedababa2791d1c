// Stand-in for WindVane's UC web view: the UC web view whose page events reach the app's
// WVUCWebViewClient and WVUCWebChromeClient.
package android.taobao.windvane.extra.uc;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.taobao.windvane.webview.IWVWebView;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.uc.webview.export.SslErrorHandler;
import com.uc.webview.export.WebView;

public class WVUCWebView extends WebView implements IWVWebView {

    public WVUCWebView(Context context) {
        super(context);
        setWebViewClient(new WVUCWebViewClient(context));
    }

    public String getUserAgentString() {
        return getSettings().getUserAgentString();
    }

    public void setWebViewClient(final WVUCWebViewClient client) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(WVUCWebView.this, url);
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                client.onPageStarted(WVUCWebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WVUCWebView.this, url);
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, android.webkit.SslErrorHandler handler, SslError error) {
                client.onReceivedSslError(WVUCWebView.this, new SslErrorHandler(handler), error);
            }
        });
    }

    public void setWebChromeClient(final WVUCWebChromeClient client) {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                client.onReceivedTitle(WVUCWebView.this, title);
            }

            @Override
            public void onProgressChanged(android.webkit.WebView view, int progress) {
                client.onProgressChanged(WVUCWebView.this, progress);
            }
        });
    }

    @Override
    public void refresh() {
        reload();
    }
}
