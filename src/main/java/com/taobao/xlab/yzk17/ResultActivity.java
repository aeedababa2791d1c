/*
 * Handles the result of a single sign-on handoff. On creation it listens for local login success,
 * failure and network-error broadcasts, each of which finishes the activity. It then passes the
 * launch intent either to Alipay auth handling or to Taobao SSO result handling. The callbacks
 * that follow drive the login: Taobao success logs in with the intent extras, Alipay success logs
 * in with the auth code, and failures or cancels show a toast and finish. onActivityResult resumes
 * login after a web step, and onDestroy unregisters the receiver.
 */
package com.taobao.xlab.yzk17;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.info.AppInfo;
import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.login.param.LoginParam;
import com.alipay.auth.mobile.api.IAlipayAuthEventHandler;
import com.taobao.android.sso.v2.launch.ILoginListener;
import com.taobao.android.sso.v2.launch.SsoLogin;
import com.taobao.android.sso.v2.launch.exception.SSOException;
import com.taobao.android.sso.v2.model.ISsoRemoteParam;
import com.taobao.login4android.TBSsoLogin;

public class ResultActivity extends Activity implements ILoginListener, IAlipayAuthEventHandler {
    private final static String TAG = "Login.ResultActivity";
    private BroadcastReceiver mLoginReceiver;
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // All three actions end the activity. The receiver is registered locally, so only
        // broadcasts sent through LocalBroadcastManager in this process reach it.
        mLoginReceiver = new BroadcastReceiver() {
            public void onReceive(Context arg0, Intent arg1) {
                if("com.ali.user.sdk.login.SUCCESS".equals(arg1.getAction())) {
                    //登录成功
                    finish();
                }else if("com.ali.user.sdk.login.FAIL".equals(arg1.getAction())){
                    //登录失败
                    finish();
                }else if("com.ali.user.sdk.login.NETWORK_ERROR".equals(arg1.getAction())){
                    //网络错误
                    finish();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ali.user.sdk.login.SUCCESS");
        filter.addAction("com.ali.user.sdk.login.FAIL");
        filter.addAction("com.ali.user.sdk.login.NETWORK_ERROR");
        // Registered before the intent is handled so the outcome broadcasts of the login it starts
        // are not missed.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mLoginReceiver, filter);

        // Alipay callback intents are handled with this activity as the IAlipayAuthEventHandler;
        // any other intent is handled with it as the ILoginListener.
        if(SsoLogin.isAlipayAuthCallBack(getIntent())){
            SsoLogin.handleAlipaySSOIntent(getIntent(), this);
        }else{
            SsoLogin.handleResultIntent(this, getIntent());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is created in onCreate, so this check only matters if the activity is
        // destroyed before that ran.
        if (mLoginReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext())
                    .unregisterReceiver(mLoginReceiver);
        }
    }

    @Override
    public void onSuccess(Intent intent) {
        final Bundle bundle = intent.getExtras();
        // The intent extras are passed on, and the anonymous ISsoRemoteParam supplies token, TTID,
        // app key and apdid from the app's providers.
        TBSsoLogin.login(ResultActivity.this, bundle , new ISsoRemoteParam() {

            @Override
            public String getUmidToken() {
                AppInfo mAppInfo = AppInfo.getInstance();
                return mAppInfo.getUmidToken();
            }

            @Override
            public String getTtid() {
                return DataProviderFactory.getDataProvider().getTTID();
            }

            @Override
            public String getServerTime() {
                // Server time, IMSI, IMEI and device ID are all returned as null, so none of them
                // are supplied.
                return null;
            }

            @Override
            public String getImsi() {
                return null;
            }

            @Override
            public String getImei() {
                return null;
            }

            @Override
            public String getDeviceId() {
                return null;
            }

            @Override
            public String getAppKey() {
                return DataProviderFactory.getDataProvider().getAppkey();
            }

            @Override
            public String getApdid() {
                AppInfo mAppInfo = AppInfo.getInstance();
                return mAppInfo.getApdid();
            }
        });
    }

    @Override
    public void onFail(SSOException ssoException) {
       // Taobao authorization failure shows a short toast and closes the activity.
       Toast.makeText(getApplicationContext(), "手淘授权失败", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * 支付宝取消授权
     */
    @Override
    public void alipayAuthDidCancel() {
        AliUserLog.i(TAG,"authCancel");
        Toast.makeText(getApplicationContext(), "支付宝授权取消", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     *支付宝授权失败
     */
    @Override
    public void alipayAuthFailure() {
        AliUserLog.i(TAG,"authFailure");
        Toast.makeText(getApplicationContext(), "支付宝授权失败", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * 支付宝授权成功，把authCode用于淘宝SSO登录
     */
    @Override
    public void alipayAuthSuccess(String authCode) {
        // The DES key comes from the data provider and is sent together with the Alipay auth code.
        String desKey = DataProviderFactory.getDataProvider().getAlipaySsoDesKey();
        TBSsoLogin.loginWithAuthCode(ResultActivity.this,authCode,desKey);
    }

    /**
     * 手淘登录异常,继续登录
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 257 with result 258, 259 or 0 is handled; any other result is ignored.
        if (requestCode == 257 && (resultCode == 258 || resultCode == 0 || resultCode == 259)) {
            if (data != null) {
                LoginParam mLoginParam;
                mLoginParam = (LoginParam) data.getSerializableExtra("loginParam");
                // Login resumes only when the returned LoginParam carries "_ap_action" equal to
                // "continueLogin" in its extern params.
                if(mLoginParam != null && mLoginParam.externParams != null && "continueLogin".equals(mLoginParam.externParams.get("_ap_action"))){
                    TBSsoLogin.loginAfterH5(this, mLoginParam);
                }
            }
        }
    }
}
