/*
 * Shows a drawer panel whose content comes from a JSON template passed in the launching intent.
 * Template id 20014 is rendered as native flex-grid views, 20001 loads a URL and 20002 loads
 * inline HTML into the hybrid web view. The panel slides up by 448 dp shortly after the first
 * resume. It slides back down before the activity finishes, whether the user presses back, taps
 * the parentContent view, or another component sends the FINISH_DRAWER local broadcast. Link taps
 * in the web view and taps on template items become app actions through ActionUtils, and a new
 * intent rebuilds the content in place without replaying the slide-in.
 */
package com.alibaba.mobileim.ui.web;

import android.animation.Animator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebView;

import com.alibaba.mobileim.extra.xblink.webview.HybridWebViewClient;
import com.alibaba.mobileim.extra.xblink.webview.XBHybridWebView;
import com.alibaba.mobileim.fundamental.widget.RoundedRelativeLayout;
import com.alibaba.mobileim.gingko.model.message.template.Box;
import com.alibaba.mobileim.gingko.model.message.template.FlexGridTemplateMsg;
import com.alibaba.mobileim.gingko.plugin.action.ActionUtils;
import com.alibaba.mobileim.kit.common.IMBaseActivity;
import com.alibaba.mobileim.kit.template.FlexGridViewManager;
import com.alibaba.mobileim.utility.DensityUtil;
import com.alibaba.mobileim.utility.IMClickManager;
import com.alibaba.sdk.android.R;
import com.taobao.qui.component.titlebar.CoTitleBar;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DrawerActivity extends IMBaseActivity implements View.OnClickListener,OnWebviewTitleReceivedListener {
    private String titleExtra;

    /**
     * The sliding panel. Both animations move it by 448 dp relative to where it currently sits, so
     * each slide-out only undoes a slide-in that has already happened.
     */
    private RoundedRelativeLayout layout_2;
    private CoTitleBar mCoTitle;
    private XBHybridWebView mWebView;
    /**
     * Receives the native views built for template 20014.
     */
    private RoundedRelativeLayout mContainer;
	private String conversationId;
	/**
	 * Becomes true only when the slide-in finishes, so a later resume does not move an already
	 * open panel up again.
	 */
	private boolean isAnimationShown = false;
	/**
	 * Set when a new intent arrives and never cleared in this class, so from then on onResume
	 * skips the slide-in.
	 */
	private boolean isFromNewIntent = false;
	
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_CONTENT = "EXTRA_CONTENT";
    private static final String TAG = "DrawerActivity";
    public static final String EXTRA_CONVERSATION_ID = "EXTRA_CONVERSATION_ID";
    /**
     * Local-broadcast action: any sender in the process can close the drawer through the same
     * slide-out path as the back key.
     */
    public static final String FINISH_DRAWER = "FINISH_DRAWER";
    /**
     * Bound to the main looper, so the delayed slide-in runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);    //去除标题
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //竖屏
        setContentView(R.layout.aliwx_custom_hybird_drawer);
        
        IntentFilter intentFilter = new IntentFilter(FINISH_DRAWER);
        // Stays registered for the activity's whole lifetime and is removed in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishBroadcastReceiver, intentFilter );
        
        layout_2 = (RoundedRelativeLayout) findViewById(R.id.layout);
        mCoTitle = (CoTitleBar) findViewById(R.id.cotitle);
        mCoTitle.setBackActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // 设置标题文字颜色
        mCoTitle.setTitleTextColor(R.drawable.aliwx_commont_title_btn_text);

        mCoTitle.setBackActionDrawable(getResources().getDrawable(R.drawable.aliwx_msg_delete_normal));

        // 设置分割线样式
        mCoTitle.setDividerColor(Color.parseColor("#dcdee3"));
        
        // 是否显示返回键
        mCoTitle.setBackActionVisible(true);
        
        // 设置右侧文字颜色
        mCoTitle.setActionTextColor(Color.parseColor("#FFFFFF"));
        
        mContainer = (RoundedRelativeLayout) findViewById(R.id.container);
        mWebView = (XBHybridWebView) findViewById(R.id.webview);
        // Page titles go to onReceivedTitle, which ignores them, so the title bar keeps the
        // template's title.
        mWebView.setWebviewTitleReceivedListener(this);
        mWebView.setWebViewClient(new CustomHybridWebViewClient(this));
        // Content comes from the launching intent here and from onNewIntent afterwards.
        generateView(getIntent());
        findViewById(R.id.parentContent).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The slide-in waits 200 ms and is skipped once a new intent has reused this instance.
        if(!isFromNewIntent){
	        handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					showAppearAnimate();
					
				}
			}, 200);
        }
    }
    
    /**
     * Expects content shaped like {"header":{"title":…},"template":{"id":…,"data":{…}}}. The title
     * extra is shown first and then replaced by header.title, so it stays only when the JSON
     * cannot be parsed; a missing header title becomes an empty string. If a later JSON step
     * throws, the catch only logs, and whatever was already applied stays on screen.
     */
    private void generateView(Intent intent){
        titleExtra = intent.getStringExtra(EXTRA_TITLE);
        mCoTitle.setTitle(titleExtra);
        String content = intent.getStringExtra(EXTRA_CONTENT);
        conversationId = intent.getStringExtra(EXTRA_CONVERSATION_ID);
        try {
            JSONObject jsonObject = new JSONObject(content);
            JSONObject jsonHeader = jsonObject.optJSONObject("header");
            String title = jsonHeader.optString("title");
            mCoTitle.setTitle(title);
            JSONObject jsonBody = jsonObject.optJSONObject("template");
            long id = (long)jsonBody.optLong("id");
            JSONObject data = jsonBody.optJSONObject("data");
            // Template 20014 hides the web view and builds native views into mContainer instead.
            if(id == 20014L){
                mWebView.setVisibility(View.GONE);
                int widthPixel = getResources().getDisplayMetrics().widthPixels;
                // One twelfth of the screen width in dp is passed to the grid builder as its unit;
                // for example, a width that px2dip turns into 360 gives 30.
                float widthDp = (float)DensityUtil.px2dip(this, widthPixel)/12;
                FlexGridTemplateMsg temMsg = new FlexGridTemplateMsg();
                JSONObject body = null;
                JSONObject layout = null;
                JSONObject style = null;
                // Any of body, layout or style that is absent is passed on as null.
                if(data.has("body")){
                    body = data.optJSONObject("body");
                }
                if(data.has("layout")){
                    layout = data.optJSONObject("layout");
                }
                if(data.has("style")){
                    style = data.optJSONObject("style");
                }
                Box box = temMsg.getViewFromTmp(style, layout, body, true);

               FlexGridViewManager.getContentLayoutFromMsg(this, widthDp, mContainer, box, 0, false, new TemplateOnClickListener(), null, null, null);
            }else if(id == 20001L){
                if(data.has("text")){
                    String url = data.getString("text");
                    mWebView.loadUrl(url);
                    mWebView.setVisibility(View.VISIBLE);
                }
            }else if(id == 20002L){
                if(data.has("text")){
                    String htmlString = data.getString("text");
                    mWebView.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null);
                    mWebView.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the action strings stored on the tapped view under the template_item_action tag and
     * runs them with the current account context. Taps that come within 700 ms of the last
     * accepted one are dropped.
     */
    class TemplateOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            if(IMClickManager.getInstance().isClickable700ms(R.id.template_item_action)){
                Object object = v.getTag(R.id.template_item_action);
                if(object != null && object instanceof List){
                    List<String> actions = (List<String>)object;
                    if(actions != null && !actions.isEmpty()){
                        ActionUtils.callActions(DrawerActivity.this, actions, mUserContext.getIMCore().getWxAccount().getWXContext());
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.parentContent) {
			showDisappearAnimate();
        }else if(v.getId() == R.id.title_back){
			onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
    	showDisappearAnimate();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }

    /**
     * Routes links the user taps inside the page to the app's action handling instead of letting
     * the web view navigate.
     */
    private class CustomHybridWebViewClient extends HybridWebViewClient {
        public CustomHybridWebViewClient(Context context) {
            super(context);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean result;
            // The hit-test type tells whether the load came from a tapped link or linked image;
            // every other load is handled by the base client.
            WebView.HitTestResult hit = view.getHitTestResult();
            int type = hit.getType();
            if (type == WebView.HitTestResult.SRC_ANCHOR_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    url = "wangx://h5/autologinopen?url=" + Uri.encode(url);
                }
                // Returning true afterwards stops the web view from loading the link itself.
                ActionUtils.callSingleAction(DrawerActivity.this, url, DrawerActivity.this.getIMKit().getIMCore().getWxAccount().getWXContext());
                //true表示该动作被处理,false表示动作不被处理默认调用系统api(eg:打电话)
                result = true;
            }else{
            	return super.shouldOverrideUrlLoading(view, url);
            }
            return result;
        }
    }
    
    /**
     * Moves the panel up by 448 dp over 300 ms. It does nothing if the panel view was not found or
     * the slide-in has already completed.
     */
    private void showAppearAnimate() {
        if(layout_2 != null && !isAnimationShown){
        	layout_2.animate().translationYBy(-DensityUtil.dip2px(this, 448)).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(300).setListener(new Animator.AnimatorListener() {
				
				@Override
				public void onAnimationStart(Animator animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animator animation) {
				}
				
				@Override
				public void onAnimationEnd(Animator animation) {
					isAnimationShown = true;
				}
				
				@Override
				public void onAnimationCancel(Animator animation) {
					// A cancelled slide-in leaves the flag false, so a later call may start it
					// again.
					isAnimationShown = false;
				}
			}).start();
        }
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
    	// Marks the instance so later resumes skip the slide-in, then rebuilds title and content
    	// from the new intent.
    	isFromNewIntent = true;
    	generateView(intent);
    }
    
	/**
	 * Moves the panel down by 448 dp over 300 ms and finishes the activity whether the animation
	 * ends or is cancelled. Once this starts, the drawer closes; nothing happens if the panel view
	 * was not found.
	 */
	private void showDisappearAnimate() {
        
        if(layout_2 != null){
        	layout_2.animate().translationYBy(DensityUtil.dip2px(this, 448)).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(300).setListener(new Animator.AnimatorListener() {
				
				@Override
				public void onAnimationStart(Animator animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animator animation) {
				}
				
				@Override
				public void onAnimationEnd(Animator animation) {
					isAnimationShown = false;
					finish();
				}
				
				@Override
				public void onAnimationCancel(Animator animation) {
					isAnimationShown = true;
					finish();
				}
			}).start();
        }
    }

    /**
     * Lets other components close the drawer through a FINISH_DRAWER local broadcast, with the
     * same animation the back key uses.
     */
    BroadcastReceiver finishBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
        	showDisappearAnimate();
        }
    };
    @Override
    protected void onDestroy() {
    	if(mWebView != null){
			// Detaches the title listener so the web view holds no reference back to this
			// activity.
			mWebView.setWebviewTitleReceivedListener(null);
		}
    	LocalBroadcastManager.getInstance(this).unregisterReceiver(finishBroadcastReceiver);
        super.onDestroy();
    }

}
