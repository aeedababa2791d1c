/*
 * Shows a web page in a WindVane UC web view under a title bar, taking the address and title from
 * the "url" and "title" Intent extras. onCreate builds the web view, and initWebView attaches it,
 * configures it and installs the navigation and progress clients before the first load. Any
 * navigation whose scheme is not http, https or file is handed to the system as an ACTION_VIEW
 * Intent, and the activity then closes. The back button walks web history before closing, and
 * onDestroy tears the web view down.
 */
package com.ali.user.mobile.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.taobao.windvane.extra.uc.WVUCWebChromeClient;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.extra.uc.WVUCWebViewClient;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUTitleBar;
import com.uc.webview.export.WebSettings;
import com.uc.webview.export.WebView;

public class HtmlActivity extends Activity {

    /**
     * Extra keys that onCreate reads from the launching Intent.
     */
    public static String URL  = "url";
    public static String TITLE  = "title";

    /**
     * Created in onCreate and set to null in onDestroy, which is why the back listener checks for
     * null.
     */
    protected WVUCWebView webView;
    protected ProgressBar mProgressBar;
    protected RelativeLayout mAPRelativeLayout;
    protected AUTitleBar mTitleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.htmlwapactivity);
        mAPRelativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_webview);

        mTitleBar = (AUTitleBar) findViewById(R.id.title_bar);
        Intent intent = getIntent();
        if(intent != null){
            String titleStr = intent.getStringExtra(TITLE);
            // A missing or empty title leaves the title bar's existing text in place.
            if(!TextUtils.isEmpty(titleStr)){
                mTitleBar.setTitleText(titleStr);
            }
        }
        mTitleBar.setVisibility(View.VISIBLE);
        // The right button closes the page at once, ignoring web history.
        mTitleBar.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);

        webView = new WVUCWebView(this);
        RelativeLayout.LayoutParams lpWebView = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(lpWebView);
        
        // Must run before loadUrl, because it adds the view to the layout and installs the clients
        // that handle this first load.
        initWebView();
        webView.loadUrl(getIntent().getStringExtra(URL));
        
        mTitleBar.setBackButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // For example, after following two links the button steps back twice before it
                // finally finishes the activity.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    protected void setWebChromeClient() {

        webView.setWebChromeClient( new WVUCWebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Values 0 to 99 show the bar at that value, so 42 shows 42. A value of 100 marks
                // the load as complete and hides the bar, as does any value outside that range.
                if( progress >= 0 && progress < 100 ){
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(progress);
                } else {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        } );
    }

    @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
    protected void initWebView() {
        mAPRelativeLayout.addView(webView);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(false); // 禁用缩放
        settings.setSavePassword(false);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true); // js
        registerShouldOverrideUrlLoading(); // 加载连接拦截

        setWebChromeClient();

        try {
            // Exceptions are printed and ignored, so setup still ends normally.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载URL前拦截
     */
    protected void registerShouldOverrideUrlLoading() {
        webView.setWebViewClient(new WVUCWebViewClient(this) {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The custom logic decides first; the default client decides only when it returns
                // false. Returning true means the web view does not load the URL itself.
                boolean isIntercept = processCustomLogic(view, url);
                if (!isIntercept) {
                    isIntercept = super.shouldOverrideUrlLoading(view, url);
                }
                return isIntercept;
            }
        });
    }

    /**
     * 自定义处理URL
     */
    protected boolean processCustomLogic(final WebView view, String url){

        Uri uri = Uri.parse(url);
        // For example, "tel:123" has the scheme tel, so the system opens it, the activity closes
        // and the method returns true. If startActivity throws, the exception is dropped and false
        // lets the default client handle the URL.
        if( uri != null && !uri.getScheme().equals("http") 
                && !uri.getScheme().equals("https") && !uri.getScheme().equals("file") ){
            try{
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                closeWebView();
                return true;
            } catch (Exception e){
            }
        }
        return false;
    }

    protected boolean isEmpty(String s) {
        // Whitespace-only strings count as non-empty.
        return s == null || "".equals(s);
    }
    
    protected void setTitles(String titleStr){
        mTitleBar.setTitleText(titleStr);
    }
    
    protected String getParam(Uri u, String key, String def) {
        String ret = u.getQueryParameter(key);
        // An absent key and an empty value both give def, so "?a=" with key "a" returns def.
        if (ret == null || ret.length() == 0)
            return def;
        return ret;
    }
    
    @Override
    protected void onDestroy() {

        try{
            // Throwable is caught, so a failure during teardown still lets super.onDestroy run.
            try{
                if (webView != null) {
                    webView.removeAllViews();
                    webView.setVisibility(View.GONE);
                    webView.destroy();
                    webView = null;
                }
            }catch(Throwable t){
                t.printStackTrace();
            }
        }finally{
        }

        super.onDestroy();
    }

    protected void closeWebView(){
        // runOnUiThread runs the code at once when already on the UI thread, and otherwise posts
        // it there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }
}
