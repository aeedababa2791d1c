/*
 * Hosts a web page in a WindVane UC web view on a portrait-only screen, and turns certain
 * navigations into activity results for the caller. onCreate reads the start URL and security id
 * from saved state or the launching intent, builds the web view and registers the "Verify" bridge
 * plugin. afterSetContentView then finds the title bar and container, and init configures the view
 * and loads the page. Every navigation passes through LoginWebViewClient into overrideUrlLoading,
 * which maps sms links, bridge callbacks and close markers to intents or to setResult plus finish.
 * Both client classes hold the activity only weakly, and onDestroy tears the view down once and
 * unregisters the plugin.
 */
package com.ali.user.mobile.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.taobao.windvane.extra.uc.WVUCWebChromeClient;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.extra.uc.WVUCWebViewClient;
import android.taobao.windvane.fragment.WVWebViewFragment;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.base.BaseActivity;
import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUTitleBar;
import com.ali.user.mobile.utils.BundleUtil;
import com.ali.user.mobile.utils.UTUtil;
import com.ali.user.mobile.windvane.SecurityGuardBridge;
import com.uc.webview.export.SslErrorHandler;
import com.uc.webview.export.WebSettings;
import com.uc.webview.export.WebView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * 基于Windvane内核的webview
 *
 */
public class WindVaneWebViewActivity extends BaseActivity{
	private String             Tag = WindVaneWebViewActivity.class.getSimpleName();

	
    protected RelativeLayout   mAPRelativeLayout;
    protected AUTitleBar         mAPTitleBar;
    protected WVUCWebView      webview;
	/**
	 * Guards onDestroy so the web view teardown runs at most once; it is cleared in a finally
	 * block, so it is cleared even when teardown throws.
	 */
	private boolean             isWebviewAlive = true;
    /**
     * Read by LoginWebChromeClient every time a page reports its title.
     */
    public boolean              allowReadTitle = true;//是否允许在webview中动态改变标题
    /**
     * When false, page titles become the back button text; when true, they become the title bar
     * text.
     */
    protected  boolean              mNick = false;
    protected String mUrl;
    protected String mSecurityId;
    /**
     * Updated on every navigation seen by overrideUrlLoading and saved in onSaveInstanceState, so
     * a recreated activity starts from the last page rather than the first URL.
     */
    protected String mCurrentUrl;
    protected WebUrlHelper urlHelper;

    /**
     * bridge的callback的域名
     */
    protected static final String CALLBACK = "https://www.alipay.com/webviewbridge";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //avoid android screen rotate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        try{
        	// Saved state wins over the intent, and its keys "URL" and "securityId" match those
        	// written in onSaveInstanceState. If reading fails, the fields stay null and
        	// webViewLoadUrl loads nothing.
        	if(savedInstanceState!=null){
                mUrl =(String) savedInstanceState.getSerializable("URL");
	        	mCurrentUrl = mUrl;
	        	mSecurityId = (String)savedInstanceState.getSerializable("securityId");
			}else{
	        	mUrl = getIntent().getStringExtra(WVWebViewFragment.URL);
	        	mCurrentUrl = mUrl;
	        	mSecurityId = getIntent().getStringExtra("securityId");
			}
        }catch(Exception e){
        	e.printStackTrace();
        }

        urlHelper = new WebUrlHelper();
        webview = new WVUCWebView(this);
    	// Registered before init loads the page and unregistered in onDestroy.
    	WVPluginManager.registerPlugin("Verify", SecurityGuardBridge.class);
        // 定义WebView布局
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webview.setLayoutParams(params);
        
        // 设置ContentView
        setContentView(R.layout.aliuser_windvane);
        
        // Must run after setContentView, because findViewById finds nothing before the layout is
        // inflated.
        afterSetContentView();
    }
    
    // SetContentView后处理
    private void afterSetContentView(){

        // WebView相关设置
    	mAPTitleBar = (AUTitleBar)findViewById(R.id.titleBar_windvane);
        mAPRelativeLayout = (RelativeLayout)findViewById(R.id.relativeLayout_windvane);

        // init
        init();
        
        // 返回按钮
        initBackButton();
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void init(){
    	mAPRelativeLayout.addView(webview);
        // 启动滚动条
        webview.setVerticalScrollbarOverlay(true);

        // Webview 设置
        WebSettings wSet = webview.getSettings();
        wSet.setSupportMultipleWindows(false);
        wSet.setJavaScriptEnabled(true);
        wSet.setSavePassword(false);
        wSet.setJavaScriptCanOpenWindowsAutomatically(false);
		wSet.setDomStorageEnabled(true);
        // 设置缓存路径
        String appCachePath = getApplicationContext().getDir("cache", 0).getPath();
        wSet.setAppCachePath(appCachePath);
        wSet.setAllowFileAccess(true);
		wSet.setAppCacheEnabled(true);
		wSet.setCacheMode(WebSettings.LOAD_DEFAULT);
        wSet.setBuiltInZoomControls(false);
        
        try {
        	// The unmodified agent string is kept in curUA so onDestroy can put it back; if
        	// reading it throws, curUA stays null and the suffix is not applied.
        	curUA = webview.getUserAgentString();
        	wSet.setUserAgentString(curUA + " Login.WebView");
        } catch (Exception e) {
        
        }
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
			try {
				Method sdvoid = webview.getSettings().getClass().getMethod("setDomStorageEnabled",boolean.class);
				if (sdvoid != null) {
					sdvoid.invoke(webview.getSettings(), true);
				}
			} catch (Exception e) {
				AliUserLog.e(Tag, "2.2 setDomStorageEnabled Failed!");
			}
		}
        
 
        //自定义ChromeClient和ViewClient
        setWebChromClient();
        setWebViewClient();
        
        // Webview Remove JavaScript Interface
        try {
	        webview.removeJavascriptInterface("searchBoxJavaBridge_");
	        webview.removeJavascriptInterface("accessibility");
	        webview.removeJavascriptInterface("accessibilityTraversal");
        } catch(Exception e) {
        	e.printStackTrace();
        }
        
       // Uses mUrl, which after recreation holds the saved current URL rather than the intent URL.
       webViewLoadUrl(mUrl);
    }
    
    
    // 加载URL
   private  void webViewLoadUrl(String url){
    	// A null or empty URL skips loading and leaves the view blank.
    	if(!TextUtils.isEmpty(url)){
    		webview.loadUrl(url);
    	}
    }

    // 设置WebChromClient
    private void setWebChromClient(){
    	webview.setWebChromeClient(new LoginWebChromeClient(this));
    }

    // 设置WebViewClient
    private void setWebViewClient(){
    	webview.setWebViewClient(new LoginWebViewClient(this));
    }

    /**
     * 自定义webviewClient,在里面处理返回的URL
     * 
     *
     */
    static class LoginWebViewClient extends WVUCWebViewClient {
    	
    	/**
    	 * Weak, so a client kept by the web view does not keep a finished activity in memory.
    	 */
    	WeakReference<WindVaneWebViewActivity> reference;
    	
        public LoginWebViewClient(WindVaneWebViewActivity windVaneWebView ){
        	super(windVaneWebView);
        	reference =  new WeakReference<WindVaneWebViewActivity>(windVaneWebView);
        	
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
        	// The base client is told first and its answer dropped; it is asked again below only
        	// when the activity did not consume the URL.
        	super.shouldOverrideUrlLoading(view, url);
        	boolean handledOverride = false;
        	
        	WindVaneWebViewActivity windVaneWebVie = reference.get();
        	if(windVaneWebVie != null){
        		try {
					// An exception from the activity's handler is logged and counted as not
					// handled, so the base client decides.
					handledOverride = windVaneWebVie.overrideUrlLoading(view,url);
				} catch (Exception e) {
					AliUserLog.e("WebViewActivity", "webview内跳转地址有问题"+url);
				}
        	}
    	    
        	if(!handledOverride){
        		handledOverride = super.shouldOverrideUrlLoading(view, url);
        	}
        	return handledOverride;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			AliUserLog.e("WebViewActivity", "已忽略证书校验的错误！");
			
			//SOC统计忽略证书校验错误的次数
            try {
				// The report carries the page URL and app key only when present; any failure while
				// reporting is printed and swallowed so the handling below still runs.
				Properties props = new Properties();
				if(view.getUrl() !=null){
					props.setProperty("url", view.getUrl());
				}
				if(!TextUtils.isEmpty(DataProviderFactory.getDataProvider().getAppkey())){
					props.setProperty("appName", DataProviderFactory.getDataProvider().getAppkey());
				}
				UTUtil.sendUT("Event_ReceivedSslError",props);
			} catch (Exception e) {
            	e.printStackTrace();
			}
            
            if(DataProviderFactory.getDataProvider().getEnvType() == 1) {
                handler.proceed();
            } else {
            	super.onReceivedSslError(view, handler, error);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }



    /**
     * 自定义ChromeClient，根据网页标题更新标题栏
     * 
     *
     */
    static class LoginWebChromeClient extends WVUCWebChromeClient {
    	WeakReference<WindVaneWebViewActivity> reference;
       
    	public LoginWebChromeClient(WindVaneWebViewActivity windVaneWebView){
    		reference = new WeakReference<WindVaneWebViewActivity>(windVaneWebView);
    	}

       @Override
       public void onReceivedTitle(WebView view, String title) {
    	   WindVaneWebViewActivity windVaneWebVie = reference.get();
    	   // Does nothing when the activity is gone or titles are disabled, but the base client
    	   // still receives the title.
    	   if(windVaneWebVie !=null && windVaneWebVie.allowReadTitle){
    		   if(!windVaneWebVie.mNick){
    			    windVaneWebVie.mAPTitleBar.setBackButtonText(title);
	        	}else{
	        		windVaneWebVie.mAPTitleBar.setTitleText(title);
	        	}
    	   }
		   super.onReceivedTitle(view, title);
       }
    }

    /**
     * return true 结束页面跳转
     */
    @SuppressLint("NewApi")
	protected boolean overrideUrlLoading(WebView view,String url){

        // Returns true when the navigation is consumed. The checks run in a fixed order (sms
        // scheme, bridge callback, closeW marker, closeAll marker, then the query flag), and the
        // first match wins.
        boolean bRet = false;
        mCurrentUrl = url;

        // The query string is turned into a Bundle; a null result becomes an empty Bundle so the
        // lookups below return null instead of throwing. For "...?action=quit&x=1" the bundle
        // holds action "quit" and x "1".
        Uri uri = Uri.parse(url);
        Bundle UrlBundle = BundleUtil.serialBundle(uri.getQuery());
        if(UrlBundle == null){
        	UrlBundle = new Bundle();
        }
        String havanaMobileRegOtherWebView = UrlBundle.getString("havana_mobile_reg_otherWebView");
        
        // sms links go to the system through ACTION_SENDTO and count as consumed even when no app
        // accepts them, so the web view never tries to load them.
        if(url.startsWith("sms:")) {
		    	try {
					Intent intent  = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
					startActivity(intent);
			    }catch (Exception e) {
			    	AliUserLog.e("WebViewActivity","sms exception"+url);
			    }
		    	bRet = true;
        }else if (urlHelper.checkWebviewBridge(url)) {
			// The security id is added to the query values so the caller receives it alongside
			// them.
			if(!TextUtils.isEmpty(mSecurityId)){
				UrlBundle.putString("securityId", mSecurityId);
			}
			//被jsbridge拦截的
			String action = UrlBundle.getString("action");
			// Only a missing or "quit" action finishes the screen, with result 258 and the
			// launching intent carrying every query value. Any other action returns false and the
			// web view loads the callback URL as a normal page.
			if(TextUtils.isEmpty(action) || "quit".equals(action)) {
				try {
					setResult(258,getIntent().putExtras(UrlBundle));
				} catch(Exception ex){
					ex.printStackTrace();
				}
				finish();
				bRet = true;
			}
        }else if(url.contains(WINDVANECLOSEW)){
        	Intent intent = new Intent();
        	intent.putExtra("windvane", url);
        	setResult(720,intent);
			finish();
			bRet = true;
		}else if(url.contains(WINDVANECLOSEALL)){
			Intent intent = new Intent();
        	intent.putExtra("result", "My name is windvanecloseall");
			setResult(721,intent);
			finish();
			bRet = true;
		}else if(havanaMobileRegOtherWebView != null && "true".equals(havanaMobileRegOtherWebView)){
			Intent intent= new Intent();
			intent.setClass(this, HtmlActivity.class);
			intent.putExtra(HtmlActivity.URL, url);
			startActivity(intent);
			bRet = true;
		}
        return bRet;
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back never steps through web history; it always cancels the whole screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancleOperation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void initBackButton(){

        mAPTitleBar.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               cancleOperation();
            }
        });
    }

    /**
     * Shared by the back key and the title bar back button; the caller gets RESULT_CANCELED with
     * no data.
     */
    protected void cancleOperation() {

        setResult(Activity.RESULT_CANCELED);
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {

        // Results are passed to the web view first, then to the base class.
        if(webview !=null){
        	webview.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Agent string before the suffix was appended; null when reading it failed.
     */
    private String curUA;
    @Override
    public void onDestroy() {

    	if (isWebviewAlive) {
	    	try {
				WebSettings settings = webview.getSettings();
				// Puts the original agent string back before the view is destroyed.
				if (!TextUtils.isEmpty(curUA)) {
					settings.setUserAgentString(curUA);
				}
				
				// 移除所有View
				mAPRelativeLayout.removeView(webview);
				webview.removeAllViews();
				webview.setVisibility(View.GONE);
				webview.destroy();

			} catch (Throwable ex) {
				ex.printStackTrace();
			}finally{
				isWebviewAlive = false;
			}
    	}

        // Runs whether or not the teardown above ran or failed.
        WVPluginManager.unregisterPlugin("Verify");
        AliUserLog.e(Tag, "destroy windvane activity +  ");
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AliUserLog.e(Tag, "onSaveInstanceState");
        // When mCurrentUrl is null nothing is saved, so a recreated activity finds no "URL" value
        // and loads no page.
        if(mCurrentUrl !=null){
        	outState.putSerializable("URL", mCurrentUrl);
        	outState.putSerializable("securityId", mSecurityId);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        AliUserLog.e(Tag, "onRestoreInstanceState");
        // Runs after onCreate has already loaded the page, so these values only affect later saves
        // and bridge callbacks.
        mCurrentUrl = (String)savedInstanceState.getSerializable("URL");
        mSecurityId = (String)savedInstanceState.getSerializable("securityId");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only logs; the orientation is fixed to portrait in onCreate.
        AliUserLog.e(Tag, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }
    
    public class WebUrlHelper{
    	
		 /**
         * 判断是从js回调跳转回来
         */
        public  boolean checkWebviewBridge(String url)
        {
        	// Compares authority plus path only, so scheme, query and fragment are ignored. A URL
        	// with the callback host and path matches under http or https with any query string.
        	Uri uri = Uri.parse(url);
        	String URIStr = uri.getAuthority() + uri.getPath();
        	Uri callbackUri = Uri.parse(CALLBACK);
        	return (callbackUri.getAuthority() + callbackUri.getPath()).equals(URIStr);
        }
        
    }
    
    /**
     * Matched as plain substrings by overrideUrlLoading, so they can appear anywhere in a URL, for
     * example in its query.
     */
    protected static final String WINDVANECLOSEW = "aliusersdkwindvane=closeW";
    protected static final String WINDVANECLOSEALL = "aliusersdkwindvane=closeAll";
    
    
   
   
}
