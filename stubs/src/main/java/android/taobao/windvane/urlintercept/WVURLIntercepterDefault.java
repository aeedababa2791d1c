// Stand-in for WindVane's default URL intercepter: passes every URL on to the registered handler.
package android.taobao.windvane.urlintercept;

import android.content.Context;
import android.taobao.windvane.webview.IWVWebView;

public class WVURLIntercepterDefault {
    public boolean isNeedIntercept(Context context, IWVWebView webView, String url) {
        WVURLIntercepterHandler handler = WVURLInterceptService.handler;
        if (handler == null) {
            return false;
        }
        WVURLInterceptData.URLInfo info = new WVURLInterceptData.URLInfo();
        info.url = url;
        return handler.doURLIntercept(context, webView, url, info);
    }
}
