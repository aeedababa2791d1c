/*
 * Runs the login, forgot-password and registration flows for one attached activity. Network calls
 * run in background AsyncTasks, most of them started through a CoordinatorWrapper. Back on the
 * main thread, the login response's actionType picks the outcome: success, opening a web page, an
 * alert or toast, or a check-code refresh. Three fields hold the shared state. mLoginParam is
 * replaced by login, updated from each response, and read by later password-recovery and web-view
 * intents. mCheckCodeUrl is filled by a CHECKCODE response and read by reloadCheckCode.
 * mAttachedActivity is nulled by release, which makes pending tasks cancel themselves and turns
 * the UI helpers into no-ops. Results go out through LoginResultFilter callbacks, local
 * "com.ali.user.sdk.login.FAIL" broadcasts and analytics events.
 */
package com.ali.user.mobile.login.biz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.app.init.Debuggable;
import com.ali.user.mobile.app.login.dataprovider.TaobaoAppProvider;
import com.ali.user.mobile.base.BaseFragmentActivity;
import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.common.api.LoginApprearanceExtensions;
import com.ali.user.mobile.coordinator.CoordinatorWrapper;
import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.login.LoginType;
import com.ali.user.mobile.login.filter.LoginFilter;
import com.ali.user.mobile.login.filter.LoginResultFilter;
import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.login.service.impl.UserLoginServiceImpl;
import com.ali.user.mobile.login.ui.UserAccountActivity;
import com.ali.user.mobile.login.ui.UserLoginActivity;
import com.ali.user.mobile.register.param.RegistParam;
import com.ali.user.mobile.register.service.impl.UserRegisterServiceImpl;
import com.ali.user.mobile.register.ui.AliUserRegisterActivity;
import com.ali.user.mobile.rpc.exception.RpcException;
import com.ali.user.mobile.rpc.h5.MtopAccountCenterUrlResponseData;
import com.ali.user.mobile.rpc.h5.MtopFoundPasswordResponseData;
import com.ali.user.mobile.rpc.login.model.LoginReturnData;
import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;
import com.ali.user.mobile.rpc.register.model.MtopRegisterH5ResponseData;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.url.service.impl.UrlFetchServiceImpl;
import com.ali.user.mobile.utils.DrawableUtil;
import com.ali.user.mobile.utils.SDKExceptionHelper;
import com.ali.user.mobile.utils.StringUtil;
import com.ali.user.mobile.utils.UTResultUtil;
import com.ali.user.mobile.webview.AliUserRegisterWebview;
import com.ali.user.mobile.webview.WebViewActivity;
import com.alibaba.analytics.utils.MapUtils;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.taobao.statistic.TBS;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;

/**
 * Supplies the response filter used by login and the user actions declared by ILoginBusiness. A
 * subclass can override unifyLogin, loginFilter and the protected UI helpers to change the
 * transport or how results are shown.
 */
public class LoginBusiness implements LoginFilter, ILoginBusiness {
	
    protected static final String TAG = "login.LoginBusiness";
    /**
     * Passed unchanged to onSuccess. utFromRegist, by contrast, only changes the analytics "from"
     * value that getTBSFrom produces.
     */
    public boolean isFromRegist;
    public boolean utFromRegist;
    /**
     * Set only by a CHECKCODE response. reloadCheckCode downloads the image from whatever URL is
     * stored here at the moment it runs.
     */
    String mCheckCodeUrl;
    /**
     * Starts as an empty LoginParam so its fields can be read before the first login. login swaps
     * in the caller's object only when that object is non-null.
     */
    LoginParam  mLoginParam = new LoginParam();
    Object mLock = new Object();
    /**
     * A null value means release was called. checkCancel treats null as a cancel signal, and every
     * UI helper skips its work.
     */
    BaseFragmentActivity mAttachedActivity;
    LoginResultFilter mLoginResultFilter;
    /**
     * When greater than zero, filter reports the milliseconds elapsed since this time as the
     * click-to-result duration.
     */
    public long mClickStartTime;
    /**
     * 注册账号
     */
    public String registAccount;
    /**
     * Static cache shared by all instances. getApiRefer rewrites it on every call.
     */
    private static String apiRefer;
	
	public LoginBusiness(BaseFragmentActivity activity,LoginResultFilter resultFilter) {
		mAttachedActivity = activity;
        mLoginResultFilter = resultFilter;
	}
	
	/**
	 * Only the activity is cleared. mLoginResultFilter is kept, so callbacks from tasks already
	 * past their cancel check still reach it, while toasts, progress changes and dialogs stop.
	 */
	public void release(){
		mAttachedActivity = null;
	}
	
    @Override
    public void reloadCheckCode(){
        // Downloads the check-code image off the main thread. onCheckCodeRefresh receives null
        // when the activity was detached or the download produced nothing, so the filter must
        // handle a null Drawable.
        CoordinatorWrapper<Void, Void, Drawable> c1 = new CoordinatorWrapper<Void, Void, Drawable>();
        c1.execute(new AsyncTask<Object, Void, Drawable>(){
            @Override
            protected Drawable doInBackground(Object... params) {
                Drawable res = null;
                // Detached activity: the task cancels itself and the result stays null.
                if (checkCancel(this)){

                }else{
                    res = DrawableUtil.getDrawableFromUrl(mCheckCodeUrl);
                }
                return res;
            }
            @Override
            protected void onPostExecute(Drawable result) {
                if (mLoginResultFilter != null){
                    mLoginResultFilter.onCheckCodeRefresh(result);
                }
            }
        });
    }
    
    /**
     * 根据是注册还来登录 返回tbs需要传递的from参数值的枚举
     */
    public String getTBSFrom(){
        String from = UTLoginFromEnum.login.name();
        if(utFromRegist){
            if(!TextUtils.isEmpty(registAccount) && TextUtils.indexOf(registAccount, "@") > 0){
                from = UTLoginFromEnum.emailReg.name();
            } else{
                from = UTLoginFromEnum.mobileReg.name();
            }
        }
        return from;
    }
    
    /**
     * Returns false only for a SUCCESS actionType. A null response, a null actionType and every
     * other action type fall through to onError and return true. login's onPostExecute reads true
     * as a failed login.
     */
    @Override
    public boolean filter(final MtopMloginServiceLoginResponseData unifyLoginRes) {
        String from = getTBSFrom();
        // Reports elapsed time only when a click time was recorded, so logins that start without a
        // click send no duration.
        if(mClickStartTime>0){
            TBS.Ext.commitEvent("Page_Login", 65178, "onClick", System.currentTimeMillis()-mClickStartTime, "", new String[]{""});
        }
        // Analytics errors are caught here so that a reporting failure cannot stop the result
        // handling below.
        try {
            Properties args = new Properties();
            if(!TextUtils.isEmpty(DataProviderFactory.getDataProvider().getAppkey())){
                args.setProperty("appName", DataProviderFactory.getDataProvider().getAppkey());
            }
            args.setProperty("from", from);
            TBS.Ext.commitEventEnd("Event_LoginCost",args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null response skips every branch and goes straight to onError(null) with a true
        // result.
        if (null != unifyLoginRes) {
            String actionType = unifyLoginRes.actionType;
            if(Debuggable.isDebug()){
                AliUserLog.d(TAG, "actionType=" + actionType + ", msg=" + unifyLoginRes.message);
            }
            if (null != actionType) {
                final LoginReturnData loginData = unifyLoginRes.returnValue;
                // Returns early so that onSuccess and onError are never both called for one
                // response.
                if ("SUCCESS".equals(actionType)) {
                    AppMonitor.Alarm.commitSuccess("Page_Login", "login");
                    if (mLoginResultFilter != null) {
                        mLoginResultFilter.onSuccess(unifyLoginRes,isFromRegist);
                    }
                    if (!TextUtils.isEmpty(UTResultUtil.getResultScene())) {
                        UTResultUtil.sendUT(UTResultUtil.getResultScene() + "_SUCEESS", null);
                    }
                    return false;
                } else {
                	// Every non-success action type is recorded as a failure with its code, and a
                	// null message is sent as an empty string.
                	AppMonitor.Alarm.commitFail("Page_Login", "login", String.valueOf(unifyLoginRes.code), unifyLoginRes.message == null ? "" : unifyLoginRes.message);
                    if ("H5".equals(actionType)) {
                        // Continuing in the web view needs both an attached activity and a
                        // non-empty h5Url. Otherwise only the server message is shown. The login
                        // id extra prefers the server's showLoginId and falls back to the account
                        // the user typed. The activity is started for a result with request code
                        // 257.
                        if(mAttachedActivity != null && !TextUtils.isEmpty(loginData.h5Url)){
                            //在webview里面继续登录
                            String h5Url = loginData.h5Url;
                            Intent i = new Intent(mAttachedActivity, WebViewActivity.class);
                            i.putExtra("UrlKey", h5Url);
                            i.putExtra("UrlFromAccount", mLoginParam.isFromAccount);
                            if (loginData.showLoginId != null) {
                                i.putExtra("UrlLoginId", loginData.showLoginId);
                            } else {
                                i.putExtra("UrlLoginId", mLoginParam.loginAccount);
                            }
                            i.putExtra("UrlLoginType", mLoginParam.loginType);
                            if(Debuggable.isDebug()){
                                AliUserLog.d(TAG, "showLoginId = " + loginData.showLoginId);
                            }
                            i.putExtra("UrlScene", loginData.scene);
                            i.putExtra("UrlToken", loginData.token);
                            mAttachedActivity.startActivityForResult(i, 257);
                        }else{
                            toast(unifyLoginRes.message, Toast.LENGTH_SHORT);
                        }
                    } else if ("TOAST".equals(actionType)) {
                    	// Despite its name, this branch shows a dialog, not a toast. The dialog
                    	// has an OK button and, for password errors, a find-password button.
                    	failUT();
                        if(mAttachedActivity != null){
                            String findPWD = null;
                            OnClickListener findPWDListener = null;
                            boolean needFindPWD = true;
                            
                            // Precedence: if appearance extensions are set, their needFindPwd
                            // decides. Otherwise a provider of the checked type disables the
                            // button when its find-password degrade flag is on. For any other
                            // provider the default of true stays.
                            LoginApprearanceExtensions mAppreanceExtentions = AliUserLogin.mAppreanceExtentions;
                            if(mAppreanceExtentions != null){
                            	needFindPWD = mAppreanceExtentions.needFindPwd();
                            }else if(DataProviderFactory.getDataProvider() instanceof TaobaoAppProvider){
                            	boolean isFindPWDDegrade = ((TaobaoAppProvider)DataProviderFactory.getDataProvider()).isFindPWDDegrade();
                            	if(!isFindPWDDegrade) {
                            		needFindPWD = true;
                            	} else {
                            		needFindPWD = false;
                            	}
                            }
                            // The find-password button is offered only when codeGroup is
                            // "pwdError", the login type is set and differs from
                            // LoginType.ALIPAY_ACCOUNT's type, and needFindPWD is true. In every
                            // other case findPWD and its listener stay null, and alert gets a null
                            // button.
                            if (unifyLoginRes != null && !TextUtils.isEmpty(unifyLoginRes.codeGroup)
                                    && mLoginParam != null && !TextUtils.isEmpty(mLoginParam.loginType)) {
                                if (StringUtil.equals("pwdError", unifyLoginRes.codeGroup)
                                        && !StringUtil.equals(LoginType.ALIPAY_ACCOUNT.getType(), mLoginParam.loginType) && needFindPWD) {
                                    findPWD = mAttachedActivity.getResources().getString(R.string.alimember_alert_findpwd);
                                    findPWDListener = new OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface arg0, int arg1) {
                                            // The analytics page name depends on isFromAccount,
                                            // and so does the route. A login typed into the input
                                            // page fetches the recovery URL for the typed account.
                                            // A login from the account page fetches it using the
                                            // stored havanaId and deviceTokenKey.
                                            if (mLoginParam.isFromAccount) {
                                                UTHitBuilders.UTControlHitBuilder lHitBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login3",
                                                        "Button-Alert-ResetPwd");
                                                UTAnalytics.getInstance().getDefaultTracker().send(lHitBuilder.build());
                                            } else {
                                                UTHitBuilders.UTControlHitBuilder lHitBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login1",
                                                        "Button-Alert-ResetPwd");
                                                UTAnalytics.getInstance().getDefaultTracker().send(lHitBuilder.build());
                                            }
                                            // 从INPUT进到 H5 去找回密码
                                            if (!mLoginParam.isFromAccount) {
                                            	fetchUrlAndToWebView(mAttachedActivity, mLoginParam.loginAccount);
                                            } else {
                                            	fetchAccountFindPWD(mAttachedActivity);
                                            }
                                            dismissAlertDialog();
                                        }
                                    };
                                }
                            }
                            // The OK button dismisses the dialog and then tells the filter that a
                            // password error was acknowledged.
                            String btnOkDesc = mAttachedActivity.getResources().getString(R.string.find_pwd_confirm);
							alert("", unifyLoginRes.message, findPWD,
									findPWDListener, btnOkDesc,
									new OnClickListener() {
										@Override
										public void onClick(
												DialogInterface arg0, int arg1) {
											dismissAlertDialog();
											if (mLoginResultFilter != null) {
												mLoginResultFilter.onPwdError();
											}
										}
									});
                        }
                        // Runs even without an attached activity, so the check-code state is reset
                        // after every TOAST response.
                        if(mLoginResultFilter != null){
                            mLoginResultFilter.onResetCheckCode();
                        }
                    } else if ("ALERT".equals(actionType)) {
                    	// The check code is reset before the dialog is shown. The dialog's single
                    	// agree button only dismisses it.
                    	failUT();
                        //后台要求弹框
                        if (mLoginResultFilter != null){
                            mLoginResultFilter.onResetCheckCode();
                        }
                        if(mAttachedActivity != null){
                            alert("", unifyLoginRes.message, mAttachedActivity.getResources().getString(R.string.alimember_alert_agree), new OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    dismissAlertDialog();
                                }
                            }, null, null);
                        }
                    } else if ("CHECKCODE".equals(actionType)) {
                    	// The check-code id is stored in mLoginParam, so the next login sends it.
                    	// A non-empty URL triggers an image reload and shows the message. An empty
                    	// URL only resets the check-code state.
                    	failUT();
                        mCheckCodeUrl = loginData.checkCodeUrl;
                        mLoginParam.checkCodeId = loginData.checkCodeId;
                        if (!TextUtils.isEmpty(mCheckCodeUrl)) {
                            reloadCheckCode();
                            toast(unifyLoginRes.message, Toast.LENGTH_SHORT);    
                        } else {
                            if(mLoginResultFilter != null){
                                mLoginResultFilter.onResetCheckCode();
                            }
                        }
                    } else {
                    	// Any actionType not handled above just shows the server message as a
                    	// toast.
                    	failUT();
                        toast(unifyLoginRes.message, Toast.LENGTH_SHORT);
                    }
                }
            } else {
                // With a null actionType, a toast appears only when the message has non-whitespace
                // text. For example, "  " shows nothing.
                if(unifyLoginRes.message != null && !"".equals(unifyLoginRes.message.trim())){
                    toast(unifyLoginRes.message, Toast.LENGTH_SHORT);
                }
            }

        } 
        // Reached by every path except SUCCESS, including a null response.
        if(mLoginResultFilter != null){
            mLoginResultFilter.onError(unifyLoginRes);
        }
        return true;
    }
    
    /**
     * Sends "<scene>_FAILURE" only while UTResultUtil has a non-empty result scene. Otherwise it
     * does nothing.
     */
    private void failUT() {
		if (!TextUtils.isEmpty(UTResultUtil.getResultScene())) {
            UTResultUtil.sendUT(UTResultUtil.getResultScene() + "_FAILURE", null);
        }
	}
    
	@Override
    public void login(final LoginParam loginParam) {
        if (null != loginParam) {
        	mLoginParam = loginParam;
        }
        CoordinatorWrapper<Void, Void, MtopMloginServiceLoginResponseData> c1 = new CoordinatorWrapper<Void, Void, MtopMloginServiceLoginResponseData>();
        c1.execute(new AsyncTask<Object, Void, MtopMloginServiceLoginResponseData>() {
            @Override
            protected MtopMloginServiceLoginResponseData doInBackground(Object... params) {
                MtopMloginServiceLoginResponseData res = null;
                // When the activity has been detached, the progress dialog is dismissed and no
                // network call is made.
                if (checkCancel(this)) {
                	dismissProgress();
                } else {
                    try {
                        if(loginParam.externParams==null){
                            loginParam.externParams = new HashMap<String, String>();
                        }
                        loginParam.externParams.put("apiReferer", getApiRefer());
                        res = unifyLogin(mLoginParam);
                    } catch (RpcException ex) {
                        try {
                            Properties args = new Properties();
                            args.setProperty("username", loginParam.loginAccount);
                            args.setProperty("errorCode", String.valueOf(ex.getCode()));
                            args.setProperty("target", "RPCException");
                            if(!TextUtils.isEmpty(DataProviderFactory.getDataProvider().getAppkey())){
                                args.setProperty("appName", DataProviderFactory.getDataProvider().getAppkey());
                            }
                            args.setProperty("from",getTBSFrom()); 
                            Map<String,String> map = MapUtils.convertPropertiesToMap(args);
                            UTHitBuilders.UTControlHitBuilder utControlHitBuilder = new UTHitBuilders.UTControlHitBuilder("Event_LoginFail");
                            utControlHitBuilder.setProperties(map);
                            UTAnalytics.getInstance().getDefaultTracker().send(utControlHitBuilder.build());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        SDKExceptionHelper.getInstance().rpcExceptionHandler(ex);
                    } catch (Exception ex) {
                        SDKExceptionHelper.getInstance().rpcExceptionHandler(ex);
                    }
                }
                return res;
            }
            @Override
            protected void onPostExecute(MtopMloginServiceLoginResponseData pojo) {
                try {
                    // A null result, whether from an exception or no response, broadcasts FAIL
                    // with errorCode "-1" and message "response null". The extras are filled
                    // inside a try so that a problem there cannot stop the broadcast.
                    if (null == pojo) {
                        Intent intent = new Intent("com.ali.user.sdk.login.FAIL");
                        try{
	                        if(loginParam != null && !TextUtils.isEmpty(loginParam.loginAccount)){
	                            intent.putExtra("username", loginParam.loginAccount);
	                        }
	                        intent.putExtra("message", "response null");
	                        intent.putExtra("errorCode", "-1");
                        } catch(Exception ex){}
                        sendBroadCast(intent);
                        dismissProgress();
                    }else{
                        // scene and token are copied for the next attempt. A non-null token here
                        // makes the next unifyLogin call use loginByToken instead of the gateway
                        // login.
                        final LoginReturnData returnValue = pojo.returnValue;
                        //这些信息保存到loginParam
                        if(returnValue != null){
                        	mLoginParam.scene = returnValue.scene;
                        	mLoginParam.token=returnValue.token;
                        	mLoginParam.isFromRegister=false;
                        	mLoginParam.isFoundPassword=false;
                        	mLoginParam.h5QueryString=null;
                            // If externParams is null, the server's extMap object itself is
                            // adopted. Otherwise externParams is replaced with a new map holding
                            // only the extMap entries, so earlier entries such as apiReferer are
                            // no longer in it.
                            if(returnValue.extMap != null){
                                if(mLoginParam.externParams==null){
                                	mLoginParam.externParams = returnValue.extMap;
                                }else{
                                	mLoginParam.externParams = new HashMap<String,String>();
                                    for (Entry<String,String> ext : returnValue.extMap.entrySet()) {
                                    	mLoginParam.externParams.put(ext.getKey(), ext.getValue());
                                    }
                                }
                            }
                            
                        } else{
                        	// A missing returnValue clears scene, token, h5QueryString and
                        	// externParams, so the next login starts without a token.
                        	mLoginParam.scene = null;
                        	mLoginParam.token= null;
                        	mLoginParam.isFromRegister=false;
                        	mLoginParam.h5QueryString= null;
                        	mLoginParam.externParams=null;
                        }
                        
                        // Hands the caller's loginParam back to the two known activity types. Any
                        // other activity type receives nothing.
                        if (mAttachedActivity instanceof UserLoginActivity) {
                            ((UserLoginActivity)mAttachedActivity).setLoginParam(loginParam);
                        } else if (mAttachedActivity instanceof UserAccountActivity) {
                            ((UserAccountActivity)mAttachedActivity).setLoginParam(loginParam);
                        }
                        if(Debuggable.isDebug()){
                            AliUserLog.d(TAG, pojo.message);
                        }
                        // A false result means success. Only the failure branch dismisses progress
                        // here, notifies mLoginCaller and broadcasts FAIL with the response's code
                        // and message.
                        boolean filterExcute = loginFilter(pojo);
                        //后置事件
                        if(!filterExcute){
                            notifySuccessPost();
                        } else{
                        	dismissProgress();
                            if(AliUserLogin.mLoginCaller != null) AliUserLogin.mLoginCaller.failLogin();
                            //发送广播
                            Intent intent = new Intent("com.ali.user.sdk.login.FAIL");
                            try{
	                            if(loginParam != null && !TextUtils.isEmpty(loginParam.loginAccount)){
	                                intent.putExtra("username", loginParam.loginAccount);
	                            }
	                            intent.putExtra("errorCode", pojo.code);
	                            intent.putExtra("message", pojo.message);
                            }catch(Exception e){}
                            // Sends through LocalBroadcastManager directly rather than
                            // sendBroadCast, so this broadcast is not followed by the debug log of
                            // the send result.
                            LocalBroadcastManager.getInstance(DataProviderFactory.getApplicationContext()).sendBroadcast(intent);
                        }
                    }
                } catch (final RpcException ex) {
                    try {
                        Properties args = new Properties();
                        args.setProperty("username", loginParam.loginAccount);
                        args.setProperty("errorCode", String.valueOf(ex.getCode()));
                        if(!TextUtils.isEmpty(DataProviderFactory.getDataProvider().getAppkey())){
                            args.setProperty("appName", DataProviderFactory.getDataProvider().getAppkey());
                        }
                        args.setProperty("from",getTBSFrom()); 
                        Map<String,String> map = MapUtils.convertPropertiesToMap(args);
                        UTHitBuilders.UTCustomHitBuilder utControlHitBuilder = new UTHitBuilders.UTCustomHitBuilder("Event_LoginFail");
                        utControlHitBuilder.setProperties(map);
                        UTAnalytics.getInstance().getDefaultTracker().send(utControlHitBuilder.build());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                   dismissProgress();
                   Intent intent = new Intent("com.ali.user.sdk.login.FAIL");
                   try{
                       if(loginParam != null && !TextUtils.isEmpty(loginParam.loginAccount)){
                           intent.putExtra("username", loginParam.loginAccount);
                       }
                       intent.putExtra("errorCode", String.valueOf(ex.getCode()));
                       intent.putExtra("message", "Exception");
                   } catch(Exception e){}
                   sendBroadCast(intent);
                   SDKExceptionHelper.getInstance().rpcExceptionHandler(ex);
                }
            }
        });
    }
    
    private void notifySuccessPost(){
        
    }
    
    /**
     * Returns true only when the activity has been detached. In that case it also cancels the task
     * if it is not already cancelled, and any error from cancelling is printed and ignored.
     */
    private boolean checkCancel(AsyncTask task){
        boolean checkCancle = false;
        if(mAttachedActivity  == null){
            checkCancle = true;
            try {
                if (task != null && !task.isCancelled()) {
                    task.cancel(true);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return checkCancle;
    }
    
    /**
     * A null response reports the localized login-exception message through the exception helper,
     * but only when an activity is attached, and returns true. Anything else is delegated to
     * filter.
     */
    protected boolean loginFilter(MtopMloginServiceLoginResponseData pojo) {
    	boolean executeFilter = true;
    	if(pojo == null) {
    		if (null != mAttachedActivity) {
                SDKExceptionHelper.getInstance().rpcExceptionHandler(
                        new RpcException(mAttachedActivity.getResources().getString(R.string.aliuser_login_exception)));
            }
    	} else {
    		executeFilter = filter(pojo);
    	}
    	return executeFilter;
    }
    
    @Override
    public void toForgetPassword(final Context context, String userInputName) {
        showProgress("");
        fetchUrlAndToWebView(context, userInputName);
    }

    @Override
    public void toForgetPassword(Context context) {
        toForgetPassword(context, null);
    }
    
    /**
     * Requests the recovery URL with the havanaId and deviceTokenKey stored in mLoginParam. Any
     * exception is printed and gives a null result, in which case nothing is shown.
     * FLAG_ACTIVITY_NEW_TASK is always added because the context may fall back to the application
     * context. The web view receives scene "1014" and is marked as coming from the account page.
     */
    public void fetchAccountFindPWD(final Context context) {
    	CoordinatorWrapper<Void, Void, MtopFoundPasswordResponseData> c = new CoordinatorWrapper<Void, Void, MtopFoundPasswordResponseData>();
        c.execute(new AsyncTask<Object, Void, MtopFoundPasswordResponseData>() {
			@Override
			protected MtopFoundPasswordResponseData doInBackground(Object... arg0) {
				MtopFoundPasswordResponseData foundPWDRes = null;
                try {
                	foundPWDRes = UrlFetchServiceImpl.getInstance().foundPassword(mLoginParam.havanaId, mLoginParam.deviceTokenKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
				return foundPWDRes;
			}
			@Override
			protected void onPostExecute(MtopFoundPasswordResponseData h5UrlRes) {
				if(h5UrlRes != null){
	                 // When the server returns no passwordFindUrl, its message is shown as a toast
	                 // instead.
	                 if(h5UrlRes.passwordFindUrl != null){
	                     Context c = context;
	                     if(c == null){
	                         c = DataProviderFactory.getApplicationContext();
	                     }
	                     if(c != null){
	                         Intent intent = new Intent(c, WebViewActivity.class);
	                         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

	                         intent.putExtra("UrlKey", h5UrlRes.passwordFindUrl);
	                         intent.putExtra("UrlFromAccount", true);
	                         intent.putExtra("UrlScene", "1014");
	                         c.startActivity(intent);
	                     }
	                 }else{
	                   toast(h5UrlRes.message,Toast.LENGTH_SHORT);
	                 }
				}
			}
		});
	}
    
    /**
     * Asks for the "foundpassword" URL for the user's typed name and opens it in WebViewActivity.
     * FLAG_ACTIVITY_NEW_TASK is added only when the context, or its application-context fallback,
     * is not an Activity.
     */
    public void fetchUrlAndToWebView(final Context context, final String userInputName) {
    	CoordinatorWrapper<Void, Void, MtopAccountCenterUrlResponseData> c1 = new CoordinatorWrapper<Void, Void, MtopAccountCenterUrlResponseData>();
    	c1.execute(new AsyncTask<Object, Void, MtopAccountCenterUrlResponseData>() {

			@Override
	        protected MtopAccountCenterUrlResponseData doInBackground(Object... params) {
	            MtopAccountCenterUrlResponseData seUrls = null;
	            if (checkCancel(this)) {
	            	
	            } else {
	                try {
	                	seUrls = UrlFetchServiceImpl.getInstance().foundH5urls(
                                "foundpassword", userInputName);
	                } catch (RpcException ex) {
	                	// An RPC error goes to the exception helper, while any other exception is
	                	// dropped. Both leave seUrls null.
	                	SDKExceptionHelper.getInstance().rpcExceptionHandler(ex);
	                } catch (Exception ex) {
	                }
	            }
	            
	            return seUrls;
	        }
	        @Override
	        protected void onPostExecute(MtopAccountCenterUrlResponseData h5UrlRes) {
	        	// A null result, whether from cancellation or an error, only dismisses the
	        	// progress dialog.
	        	if(h5UrlRes == null){
	        		dismissProgress();
	        	}else{
	            
		            try {
		            	if(h5UrlRes.h5Url != null){
		            		Context c = context;
		                    if(c == null){
		                        c = DataProviderFactory.getApplicationContext();
		                    }
		                    Intent intent = new Intent(c, WebViewActivity.class);
		                    if(!(c instanceof Activity)){
		                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                    }
		                    intent.putExtra("UrlFromAccount", mLoginParam.isFromAccount);
		                    intent.putExtra("UrlKey", h5UrlRes.h5Url);
		                    c.startActivity(intent);
		            	}else{
		            		// When no h5Url is returned, the server's errorMesssage is shown. The
		            		// finally block then dismisses the progress dialog on both paths.
		            		toast(h5UrlRes.errorMesssage,Toast.LENGTH_SHORT);
		            	}
		            } catch (RpcException ex) {
		            	SDKExceptionHelper.getInstance().rpcExceptionHandler(ex);
		            } catch (Exception ex) {
		            }finally {
		            	dismissProgress();
		            }
	        	}
    	    }
        });
    }
    
    /**
     * 继承类可以重写登录逻辑
     */
	protected MtopMloginServiceLoginResponseData unifyLogin(LoginParam loginParam) {
		// Runs inside login's background task, so it must not touch the UI. A stored token selects
		// the token login. Otherwise the gateway login is used.
		if (loginParam.token != null) {
			return UserLoginServiceImpl.getInstance().loginByToken(loginParam);
		}
		return UserLoginServiceImpl.getInstance().unifyLoginWithTaobaoGW(loginParam);
	}
	
	@Override
	public void toRegist(final Context context, final RegistParam registParam) {
	    // Three routes. Site 6 fetches an H5 registration URL with no regFrom. Site 3, when the
	    // provider asks for enterprise registration, first shows a chooser dialog. Every other
	    // case opens the native registration activity, passing registParam when it is non-null.
	    if(DataProviderFactory.getDataProvider().getSite() == 6){
	        fetchRegisterUrl(context, null);
	    }else if(DataProviderFactory.getDataProvider().getSite() == 3 && DataProviderFactory.getDataProvider().needEnterPriseRegister()){
	        // 先弹框选择注册类型
            Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog));
            View registView = LayoutInflater.from(context).inflate(R.layout.alimember_register_dialog, null);
            final AlertDialog ad = builder.setView(registView).create();
            Window dialogWindow = ad.getWindow();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.BOTTOM);
            ad.show();
            // The enterprise choice shows progress before fetching, because fetchRegisterUrl's
            // onPostExecute dismisses it.
            registView.findViewById(R.id.register_e).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    showProgress("");
                    fetchRegisterUrl(context, "CBU_ENTERPRISE");
                    ad.dismiss();
                }
            });
            // The personal choice opens the native registration activity, adding
            // FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
            registView.findViewById(R.id.register_p).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(context, AliUserRegisterActivity.class);
                    if(!(context instanceof Activity)){
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    if(registParam != null){
                        intent.putExtra("registParam", registParam);
                    }
                    context.startActivity(intent);
                    ad.dismiss();
                }
            });
            registView.findViewById(R.id.register_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    ad.dismiss();
                }
            });
        }else{
            Intent intent = new Intent(context, AliUserRegisterActivity.class);
            if(!(context instanceof Activity)){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if(registParam != null){
                intent.putExtra("registParam", registParam);
            }
            // In the default route, any failure to start the activity is silently ignored.
            try {
            	context.startActivity(intent);
            } catch (Throwable th) {
            	
            }
        }
	}
	
	public void fetchRegisterUrl(final Context context, final String regFrom) {
	    // Uses a plain AsyncTask.execute rather than the coordinator wrapper. Only RpcException is
	    // caught in the background, and that also leaves data null.
	    new AsyncTask<Void, Void, MtopRegisterH5ResponseData>(){
            @Override
            protected MtopRegisterH5ResponseData doInBackground(Void... arg0) {
                MtopRegisterH5ResponseData data = null;
                if(checkCancel(this)){
                    
                }else{
                    try {
                        data = UserRegisterServiceImpl.getInstance().getRegisterH5Url(regFrom);
                    } catch (RpcException ex) {
                        SDKExceptionHelper.getInstance().rpcExceptionHandler(ex);
                    }
                }
                return data;
            }
            @Override
            protected void onPostExecute(MtopRegisterH5ResponseData data) {
                // A null result only dismisses progress. A non-empty returnValue is treated as the
                // URL to load in AliUserRegisterWebview. Otherwise a non-empty server message is
                // shown as a long toast. In both of those cases progress is dismissed in the
                // finally block.
                if(data ==null){
                    dismissProgress();
                }else{
                	try {
	                    if(!TextUtils.isEmpty(data.returnValue)){
	                        Context c = context;
	                        if(c == null){
	                            c = DataProviderFactory.getApplicationContext();
	                        }
	                        Intent h5Intent = new Intent(c, AliUserRegisterWebview.class);
	                        if(!(context instanceof Activity)){
	                            h5Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                        }
	                        h5Intent.putExtra("UrlKey", data.returnValue);
	                        context.startActivity(h5Intent);
	                    }else if(!TextUtils.isEmpty(data.message)){
	                            toast(data.message, Toast.LENGTH_LONG);
	                    }
                	} catch (Exception ex) {
                		ex.printStackTrace();
                	} finally {
                        dismissProgress();
                    }
                }
            }
        }.execute();
    }

	/**
	 * Broadcasts within the app process through the application context. The boolean result is
	 * only logged, and only in debug builds.
	 */
	protected void sendBroadCast(Intent intent) {
		boolean sendResult = LocalBroadcastManager.getInstance(
				DataProviderFactory.getApplicationContext())
				.sendBroadcast(intent);
		if (Debuggable.isDebug()) {
			AliUserLog.d(TAG, " ,sendResult=" + sendResult);
		}
	}
	
	/**
	 * Like the other UI helpers below, it forwards to the attached activity and does nothing once
	 * release has cleared it.
	 */
	protected void toast(String msg, int l) {
		if (null != mAttachedActivity) {
			mAttachedActivity.toast(msg, l);
		}
	}

	protected void showProgress(String str) {
		if (null != mAttachedActivity) {
			mAttachedActivity.showProgress(str);
		}
	}

	protected void dismissProgress() {
		if (null != mAttachedActivity) {
			mAttachedActivity.dismissProgressDialog();
		}
	}

	protected void dismissAlertDialog() {
		if (null != mAttachedActivity) {
			mAttachedActivity.dismissAlertDialog();
		}
	}

	/**
	 * Button texts and listeners are passed through unchanged, so a null text or listener reaches
	 * the activity's alert as is.
	 */
	protected void alert(String title, String message,
			String positiveButton,
			OnClickListener positiveListener,
			String negativeButton,
			OnClickListener negativeListener) {
		if (null != mAttachedActivity) {
			mAttachedActivity.alert(title, message, positiveButton,
					positiveListener, negativeButton, negativeListener);
		}
	}

	/**
	 * Starts from "No Event Trace" when the cached value is empty, then lets the "eventTrace"
	 * entry in the "userinfo" preferences override it, using the current value as the fallback.
	 * For example, if nothing is cached and there is no stored entry, the result is "No Event
	 * Trace". If the preferences hold "x", the result is "x", and "x" becomes the cached value.
	 */
	public static String getApiRefer() {
		apiRefer = TextUtils.isEmpty(apiRefer) ? "No Event Trace": apiRefer;
		if (DataProviderFactory.getApplicationContext() != null) {
			apiRefer = DataProviderFactory.getApplicationContext().getSharedPreferences("userinfo", Context.MODE_MULTI_PROCESS).getString("eventTrace", apiRefer);
		}
		return apiRefer;
	}
	
}
