// Stand-in for WindVane's UC web chrome client: page title and progress.
package android.taobao.windvane.extra.uc;

import com.uc.webview.export.WebView;

public class WVUCWebChromeClient {
    public void onReceivedTitle(WebView view, String title) {
    }

    public void onProgressChanged(WebView view, int progress) {
    }
}
