// Stand-in for WindVane's URL intercept data.
package android.taobao.windvane.urlintercept;

public class WVURLInterceptData {
    public static class URLInfo {
        public String url;
    }
}
