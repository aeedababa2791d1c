// Stand-in for WindVane's URL intercept registry: the web views ask it before loading a link.
package android.taobao.windvane.urlintercept;

import android.content.Context;
import android.taobao.windvane.webview.IWVWebView;

public class WVURLInterceptService {
    private static WVURLIntercepterDefault intercepter;
    static WVURLIntercepterHandler handler;

    public static void registerWVURLIntercepter(WVURLIntercepterDefault urlIntercepter) {
        intercepter = urlIntercepter;
    }

    public static void registerWVURLInterceptHandler(WVURLIntercepterHandler urlInterceptHandler) {
        handler = urlInterceptHandler;
    }

    /** Asked by the web views: true when the registered intercepter consumed the URL. */
    public static boolean intercept(Context context, IWVWebView webView, String url) {
        return intercepter != null && intercepter.isNeedIntercept(context, webView, url);
    }
}
