// Stand-in for WindVane's web view fragment: the intent extra naming the URL.
package android.taobao.windvane.fragment;

public class WVWebViewFragment {
    public static final String URL = "url";
}
