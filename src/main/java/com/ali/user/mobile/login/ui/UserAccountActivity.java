/*
 * Hosts the account login screen: on creation and on each new intent it swaps out whatever
 * fragment is tagged "aliuser_account_login" in loginContainer for a new one. It uses the fully
 * customized fragment class from AliUserLogin's appearance extensions when one is set, and
 * AccountFragment otherwise. A JSON login parameter in the "key_loginParam" extra is parsed and
 * re-serialized into that fragment's arguments. mLoginParam survives recreation as a JSON string
 * in saved state. Back presses broadcast a local cancel intent before finishing, and destruction
 * broadcasts a login-status reset.
 */
package com.ali.user.mobile.login.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.ali.user.mobile.app.common.init.SDKReport;
import com.ali.user.mobile.app.init.Debuggable;
import com.ali.user.mobile.base.BaseFragment;
import com.ali.user.mobile.base.BaseFragmentActivity;
import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.common.api.LoginApprearanceExtensions;
import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.security.ui.R;
import com.alibaba.fastjson.JSON;
import com.taobao.statistic.TBS;
import com.ut.mini.UTAnalytics;

public class UserAccountActivity extends BaseFragmentActivity {

	private static final String TAG = "UserAccountActivity";

	private long startTime;
	private FragmentManager mFragmentManager;
	private LoginParam mLoginParam;
	
	private static final String KEY_LOGIN_PARAM = "aliuser_loginparam";
	
	
	@Override
	protected void onStart() {
		// A throwable from the base onStart is printed and the activity finishes rather than
		// crashing.
		try {
			super.onStart();
		} catch (Throwable t) {
			t.printStackTrace();
			this.finish();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so that the base class's onCreate already sees true.
		isLoginObserver = true;
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// FLAG_SECURE keeps the login screen out of screenshots and non-secure displays; the
			// flag is applied only from Honeycomb (API 11) up.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}
		UTAnalytics.getInstance().getDefaultTracker().skipPage(this);
		if(savedInstanceState != null) {
			String loginParamStr = savedInstanceState.getString(KEY_LOGIN_PARAM);
			// A missing or unparsable saved string leaves mLoginParam null; parse errors are
			// ignored.
			if(!TextUtils.isEmpty(loginParamStr)) {
				try {
					mLoginParam= JSON.parseObject(loginParamStr, LoginParam.class);
				} catch (Exception e) {
				}
			}
		}
		mFragmentManager = getSupportFragmentManager();
		
		openFragmentByAppId(getIntent());
		SDKReport.getInstance().reportAlipayInfo();	
		setContentView(R.layout.user_login_fragment);
	}

	/**
	 * Both branches remove any existing tagged fragment and then add the new one under the same
	 * tag, so at most one account fragment stays in loginContainer after each call.
	 */
	private void openFragmentByAppId(Intent aIntent) {
		LoginApprearanceExtensions tempExtension =AliUserLogin.mAppreanceExtentions;
		if (tempExtension != null && tempExtension.getFullyCustomizeAccountFragment() != null) {//客户端自定义登录页
			try {
				// newInstance needs an accessible no-argument constructor; any instantiation, cast
				// or JSON failure in this branch is caught below and only printed.
				BaseFragment embeddedFragment = (BaseFragment) tempExtension.getFullyCustomizeAccountFragment().newInstance();
				Fragment targetFragment = mFragmentManager.findFragmentByTag("aliuser_account_login");
				if (targetFragment != null) {
					mFragmentManager.beginTransaction().remove(targetFragment).commitAllowingStateLoss();
				}
				if (aIntent != null) {
					String loginParamStr = aIntent.getStringExtra("key_loginParam");
					if (!TextUtils.isEmpty(loginParamStr)) {
						LoginParam loginParam = JSON.parseObject(loginParamStr,LoginParam.class);
						if (loginParam != null) {
							Bundle bundle = new Bundle();
							bundle.putBoolean("ut_from_register", aIntent.getBooleanExtra("ut_from_register", false));
							// This branch does not refresh startTime, so it passes the value last
							// set by the default branch, or 0 if none was set.
							bundle.putLong("startTime", startTime);
							// The value is the JSON String, stored through putSerializable here
							// but through putString in the default branch, under the same key.
							bundle.putSerializable("key_loginParam", JSON.toJSONString(loginParam));
							embeddedFragment.setArguments(bundle);
						}
					}
				}
				mFragmentManager.beginTransaction().add(R.id.loginContainer, embeddedFragment,
						"aliuser_account_login").commitAllowingStateLoss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			BaseFragment embeddedFragment = new AccountFragment();
			Fragment targetFragment = mFragmentManager.findFragmentByTag("aliuser_account_login");
			if (targetFragment != null) {
				mFragmentManager.beginTransaction().remove(targetFragment).commitAllowingStateLoss();
			}
			if (aIntent != null) {
				String loginParamStr = aIntent.getStringExtra("key_loginParam");
				if (!TextUtils.isEmpty(loginParamStr)) {
					LoginParam loginParam;
					// A JSON parse failure is swallowed, and the fragment is then added without
					// arguments.
					try {
						loginParam = JSON.parseObject(loginParamStr,LoginParam.class);
						if (loginParam != null) {
							Bundle bundle = new Bundle();
							bundle.putBoolean("ut_from_register", aIntent.getBooleanExtra("ut_from_register", false));
							// startTime is stamped only when a login parameter was parsed.
							startTime = System.currentTimeMillis();
							bundle.putLong("startTime", startTime);
							bundle.putString("key_loginParam", JSON.toJSONString(loginParam));
							embeddedFragment.setArguments(bundle);
						}
					} catch (Exception e) {
					}

				}
			}

			mFragmentManager.beginTransaction()
					.add(R.id.loginContainer, embeddedFragment, "aliuser_account_login")
					.commitAllowingStateLoss();
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent rebuilds the fragment from that intent's extras, replacing the current one.
		openFragmentByAppId(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Fragment targetFragment = mFragmentManager.findFragmentByTag("aliuser_account_login");
		// The result goes only to the tagged account fragment, and only while it is visible.
		if(targetFragment!=null&&targetFragment.isVisible()){
			targetFragment.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only a value set through setLoginParam or restored from state is saved; the intent's
		// parameter is not stored in this field.
		if(mLoginParam != null){
			try{
				outState.putString(KEY_LOGIN_PARAM, JSON.toJSONString(mLoginParam));
			}catch(Exception e){}
		}
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if(savedInstanceState != null) {
			String loginParamStr = savedInstanceState.getString(KEY_LOGIN_PARAM);
			if(!TextUtils.isEmpty(loginParamStr)) {
				try {
					mLoginParam= JSON.parseObject(loginParamStr, LoginParam.class);
				} catch (Exception e) {
				}
			}
		}
	}
	
	public static final String RESET_LOGIN_STATUS = "NOTIFY_LOGIN_STATUS_RESET";
	private void sendCancelBroadcast(){
		// A local broadcast reaches only receivers registered in this app's process.
		boolean result = LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(
				new Intent(RESET_LOGIN_STATUS));
		if(Debuggable.isDebug()){
			AliUserLog.i(TAG, "send RESET_LOGIN_STATUS, sendResult=" + result);
		}
	}

	@Override
	protected void onPause() {
		try{
			UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(this);
			super.onPause();
		} catch (Throwable t){
			t.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		try{
			super.onStop();
		} catch (Throwable t){
			t.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		try {
			// The reset broadcast is sent before the fields are cleared and before
			// super.onDestroy.
			sendCancelBroadcast();
			mFragmentManager=null;
			mLoginParam=null;
			super.onDestroy();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
	
	
	@Override
	public void onBackPressed() {
		TBS.Page.buttonClicked("Button_back");
		finishCurrentAndNotify();
	}
	
	/**
	 * Sends the local CANCEL broadcast, dismisses any progress dialog and finishes; onBackPressed
	 * uses it, and it is public so other code can end the screen the same way.
	 */
	public void finishCurrentAndNotify(){
		Intent intent=new Intent("com.ali.user.sdk.login.CANCEL");
		boolean result = LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(
				intent);
		dismissProgressDialog();
		if(Debuggable.isDebug()){
			AliUserLog.d(TAG, "notify login cancle : LOGIN_NOTIFY_BIZ. sendResult=" + result);
		}		
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// onBackPressed only exists from API 5, so below that the back key is routed to it by
		// hand; a zero repeat count fires it once per press.
		if(Build.VERSION.SDK_INT < 5) {
			switch(keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if(event.getRepeatCount() == 0) {
					onBackPressed();
				}
				break;
			}
		}
		
		return super.onKeyDown(keyCode, event);
	}

	
	public LoginParam getLoginParam() {
		return mLoginParam;
	}

	public void setLoginParam(LoginParam mLoginParam) {
		this.mLoginParam = mLoginParam;
	}
}
