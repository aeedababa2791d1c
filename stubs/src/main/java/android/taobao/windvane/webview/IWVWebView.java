// Stand-in for WindVane's web view interface.
package android.taobao.windvane.webview;

public interface IWVWebView {
    void refresh();
}
