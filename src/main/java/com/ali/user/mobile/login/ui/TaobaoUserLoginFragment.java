/*
 * Drives a username/password login screen that fills the account field from locally stored login
 * history and can switch to the Alipay login fragment or launch SSO. onCreateView inflates the
 * layout, binds widgets, decides SSO visibility and starts a background load of the history. When
 * the load ends on the main thread, the last-used entry is prefilled and the dropdown adapter is
 * built. Several fields are shared across these paths: isDropdownAccount, mCurrentSelectedAccount,
 * mLoginType and alipayAccountInTaoFragment. They record whether the field holds a history entry
 * shown masked, and getAccount, getLoginType and the click handlers read them.
 */
package com.ali.user.mobile.login.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.app.init.Debuggable;
import com.ali.user.mobile.app.login.dataprovider.TaobaoAppProvider;
import com.ali.user.mobile.coordinator.CoordinatorWrapper;
import com.ali.user.mobile.info.AppInfo;
import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.login.LoginType;
import com.ali.user.mobile.login.biz.LoginBusiness;
import com.ali.user.mobile.login.data.SecurityGuardManagerWraper;
import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.login.ui.adapter.LoginHistoryAdapter;
import com.ali.user.mobile.login.ui.helper.FragmentHelper;
import com.ali.user.mobile.rpc.HistoryAccount;
import com.ali.user.mobile.rpc.LoginHistory;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUAutoCompleteTextView;
import com.ali.user.mobile.ui.widget.AUCheckCodeGetter;
import com.ali.user.mobile.ui.widget.AUPwdInputBox;
import com.ali.user.mobile.ui.widget.AUResizeLinearLayout;
import com.ali.user.mobile.ui.widget.AUTitleBar;
import com.ali.user.mobile.ui.widget.WidgetExtension;
import com.ali.user.mobile.utils.AccountUtil;
import com.ali.user.mobile.utils.BackgroundExecutor;
import com.ali.user.mobile.utils.MainThreadExecutor;
import com.ali.user.mobile.utils.ResourceUtil;
import com.ali.user.mobile.utils.StringUtil;
import com.ali.user.mobile.utils.Utils;
import com.ali.user.mobile.webview.WebViewActivity;
import com.alibaba.fastjson.JSON;
import com.taobao.android.sso.v2.launch.SsoLogin;
import com.taobao.android.sso.v2.launch.model.ISsoRemoteParam;
import com.taobao.statistic.TBS;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.List;

/**
 * TB登录类
 */
public class TaobaoUserLoginFragment extends AliUserLoginFragment  implements View.OnLongClickListener {
    protected final String TAG = "login.TaobaoUserLoginFragment";
    /**
     * Adapter for the account dropdown; built in setRecentList, so it stays null until the history
     * load has finished.
     */
    private LoginHistoryAdapter<HistoryAccount> mLoginHistoryAdapter;
    private List<HistoryAccount> loginHistoryList;
    /**
     * Whole stored history, including the saved index of the last-used entry; set on the main
     * thread in onPostExecute, before loginHistoryList is read.
     */
    private LoginHistory loginHistory;
    private AUResizeLinearLayout mViewContainers;
    protected LinearLayout ssoContainer;
    protected ImageView ssoLoginBtn;
    protected TextView ssoLoginTV;
    /**
     * Stays TAOBAO_ACCOUNT unless an account picked from history carries the ALIPAY_ACCOUNT type;
     * getLoginType only reports it while isDropdownAccount is true.
     */
    private LoginType mLoginType = LoginType.TAOBAO_ACCOUNT;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout name saved under "key_fragment_taobao" replaces the default layout; with no
        // saved state the default is used.
        String layOutName = null;
        if (savedInstanceState != null) {
            layOutName = savedInstanceState.getString("key_fragment_taobao");
        }
        // The base class may already supply a view, and then no layout is inflated here.
        View tbLoginView = super.onCreateView(inflater, container, savedInstanceState);
        if (tbLoginView == null) {
            try {
                if (StringUtil.isBlank(layOutName)) {
                    tbLoginView = inflater.inflate(R.layout.taobaouser_login_fragment, container, false);
                } else {
                    tbLoginView = inflater.inflate(ResourceUtil.getLayoutId(layOutName), container,
                                    false);
                }
            } catch (Exception e) {
                // If inflating fails, the host activity is finished and null is returned, so the
                // rest of the setup never runs.
                if (getActivity() != null) {
                    try {
                        getActivity().finish();
                    } catch (Exception e2) {
                    }
                }
                return null;
            }
        }

        mTitleBar = (AUTitleBar) tbLoginView.findViewById(R.id.titlebar);
        mLoginFindPwd = (TextView) tbLoginView.findViewById(R.id.loginFindPwd);
        mLoginButton = (Button) tbLoginView.findViewById(R.id.loginButton);
        mAccountCompleteTextView = (AUAutoCompleteTextView) tbLoginView.findViewById(R.id.userAccountInput);
        mAccountCompleteTextView.getDownArrowView().setOnClickListener(this);
        mRegistNewTV = (TextView) tbLoginView.findViewById(R.id.registNewUser);
        mViewContainers = (AUResizeLinearLayout) tbLoginView.findViewById(R.id.viewContainers);
        // Shifts the whole form upward while the soft keyboard is open so the login button stays
        // above it; state 1 means shown, state 0 means hidden.
        mViewContainers.setKeyBordStateListener(new AUResizeLinearLayout.KeyBordStateListener(){
			@Override
			public void onStateChange(int state, int keybordHeight) {
				
				switch (state) {
				case 1: // 键盘弹出
				    if((getActivity() !=null )){
				        try {
				        	WindowManager wm = TaobaoUserLoginFragment.this.getActivity()
				                    .getWindowManager();
				            int height = wm.getDefaultDisplay().getHeight();// 屏幕高度
				            
				            int buttonY = 0;
				            // Screens 1000 px tall or less are left unshifted.
				            if(height > 1000)  // 按键选定 800*480 尺寸不优化
				            {
					            int parentLoc[] = new int[2];
					            mLoginButton.getLocationOnScreen(parentLoc);
					            
					            // 登录按钮以下距离
					            buttonY = height - parentLoc[1]
					            		- (int)(90 * getResources().getDisplayMetrics().density);
					            
					            int tScrollY = 0;
					            // The form only moves when the keyboard covers that room: a
					            // keyboard of 800 gives tScrollY 350, while a keyboard of 400
					            // gives 0.
					            if(buttonY <= keybordHeight)
					            {
					            	tScrollY = keybordHeight - buttonY;
					            }
					            					            
					            // A negative top padding pulls the content up by tScrollY pixels;
					            // state 0 resets it to zero.
					            mViewContainers.setPadding(0, -tScrollY, 0, 0);
				            }			            
				        } catch (Exception e) {
				        } 
				    }
					break;
				case 0: // 键盘收起
					mViewContainers.setPadding(0, 0, 0, 0);
					break;
				default:
					break;
				}
			}
        	
        });
        mSwitchUserLogin = (TextView) tbLoginView.findViewById(R.id.switchLogin);   
        mPasswordInputBox = (AUPwdInputBox) tbLoginView.findViewById(R.id.userPasswordInput);
        // Sends an analytics hit only when the password is revealed; hiding it again sends
        // nothing.
        mPasswordInputBox.setPasswordVisibleStateChangeListener(new AUPwdInputBox.PasswordVisibleStateChangeListener() {
            @Override
            public void onPasswordVisible(boolean isVisible) {
                if(isVisible){
                    UTHitBuilders.UTControlHitBuilder lHitBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login1", "Button-ShowPwd");  
                    UTAnalytics.getInstance().getDefaultTracker().send(lHitBuilder.build());
                }
            }
        });
        mLoginCheckCodeGetter = (AUCheckCodeGetter) tbLoginView.findViewById(R.id.checkCodeGetter);
        ssoContainer = (LinearLayout) tbLoginView.findViewById(R.id.sso_container);
        ssoLoginBtn = (ImageView) tbLoginView.findViewById(R.id.user_sso_v2_btn);
        ssoLoginTV = (TextView) tbLoginView.findViewById(R.id.user_sso_v2_type_tv);
        // Called after every widget above is bound, because afterViews and its base version touch
        // mRegistNewTV, mLoginFindPwd and mSwitchUserLogin.
        afterViews();

        // The SSO entry is shown only when the data provider asks for SSO v2 and the device
        // supports it; in every other case both container and button are GONE. onClick uses the
        // label set here to recognise the supported case.
        if (DataProviderFactory.getDataProvider().needSsoV2Login()) {
            ssoContainer.setVisibility(View.VISIBLE);
            ssoLoginBtn.setVisibility(View.VISIBLE);
            ssoLoginBtn.setOnClickListener(this);
            // if supportSsoV2
            if (Utils.isSupportTBSsoV2(mAttachedActivity.getApplication())) {
                ssoLoginBtn.setImageResource(R.drawable.aliuser_sso_logo_taobao);
                ssoLoginTV.setText(R.string.aliuser_sso_v2_taobao_login);
            } else {
                ssoContainer.setVisibility(View.GONE);
                ssoLoginBtn.setVisibility(View.GONE);
            }
        } else {
            ssoContainer.setVisibility(View.GONE);
            ssoLoginBtn.setVisibility(View.GONE);
        }
        // Starts the history load last, after all views exist, because its callback writes into
        // the account field and the adapter.
        setUserAccountFromHistory();
        
        if (Debuggable.isDebug()) {
            AliUserLog.d(TAG, "onCreateView");
        }
        return tbLoginView;
    }

    /**
     * 使用Coordinator，读取本地的历史帐号
     */
    private void setUserAccountFromHistory() {
        // Reads history off the main thread; onPostExecute then runs on the main thread and may
        // touch views.
        CoordinatorWrapper<Object, Void, LoginHistory> coordinatorWorker = new CoordinatorWrapper<Object, Void, LoginHistory>();
        coordinatorWorker.execute(new AsyncTask<Object, Void, LoginHistory>() {
            @Override
            protected LoginHistory doInBackground(Object... params) {
                return SecurityGuardManagerWraper.getLoginHistory();
            }

            @Override
            protected void onPostExecute(LoginHistory his) {
                loginHistory = his;
                // Prefilling runs only when the history has at least one account and the provider
                // does not report the host as the Taobao app.
                if (loginHistory != null
                                && loginHistory.accountHistory != null
                                && loginHistory.accountHistory.size() > 0
                                && !DataProviderFactory.getDataProvider().isTaobaoApp()) {
                    int index = loginHistory.index;
                    loginHistoryList = loginHistory.accountHistory;
                    // An out-of-range saved index falls back to the last entry; for example index
                    // -1 with 3 accounts gives 2. updateRecentList falls back to the first entry
                    // instead.
                    if (index < 0 || index >= loginHistory.accountHistory.size()) {
                        index = loginHistory.accountHistory.size() - 1;
                    }
                    // 获取上一次选择的账号
                    if (loginHistory.accountHistory.get(index).alipayHid == 0) {
                        mCurrentSelectedAccount = loginHistory.accountHistory.get(index).userInputName;
                        isDropdownAccount = true;
                        String userInputName = AccountUtil.hideAccount(mCurrentSelectedAccount);
                        if (!TextUtils.isEmpty(userInputName)) {
                            mAccountCompleteTextView.getInputView().setText(userInputName);
                        }
                        alipayAccountInTaoFragment = false;
                    } else {
                        alipayAccountInTaoFragment = true;
                    }
                }

                // 初始化用户历史加载。
                if (!DataProviderFactory.getDataProvider().isTaobaoApp()) {
                    readRecentHistory();
                }
            }
        });
        
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments before any view is created, so mLoginParam is already set when
        // updateRecentList runs later.
        initParams();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ends the previous page view before starting the "Page_Login1" page view, so the tracker
        // treats each resume as a fresh appearance.
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(this.getActivity());
        UTAnalytics.getInstance().getDefaultTracker().pageAppearDonotSkip(this.getActivity(), "Page_Login1");
    }

    /**
     * Start of page rendering in milliseconds, taken from the "startTime" argument; afterViews
     * reports the time elapsed since it as the load duration.
     */
    public long mRenderStartTime;

    /**
     * 获取传递过来的参数
     */
    private void initParams() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String tstring = (String) bundle.get("key_loginParam");
            if (!TextUtils.isEmpty(tstring)) {
                // The login parameters arrive as a JSON string under "key_loginParam"; an empty or
                // missing value leaves mLoginParam unchanged.
                mLoginParam = JSON.parseObject(tstring, LoginParam.class);
            }
            if (mLoginParam != null) {
                mLoginBusiness.isFromRegist = mLoginParam.isFromRegister;
            }
            // registAccount becomes "" when there is no parameter; updateRecentList compares it
            // with the passed account to decide whether this login follows a registration.
            mLoginBusiness.registAccount = (mLoginParam == null) ? "" : mLoginParam.loginAccount;
            mLoginBusiness.utFromRegist = bundle.getBoolean("ut_from_register");
            mRenderStartTime = bundle.getLong("startTime");
        }
        
        // A missing or non-positive start time falls back to now, so the reported load time is
        // about 0 rather than measured from the epoch.
        if (mRenderStartTime <= 0) {
            mRenderStartTime = System.currentTimeMillis();
        }
    }

    /**
     * 处理是否显示切换支付宝登录入口，并上报页面加载耗时
     */
    @Override
    protected void afterViews() {
        mRegistNewTV.setVisibility(View.VISIBLE);
        hideFindPwd();
        // The Alipay switch link is shown only when the provider is a TaobaoAppProvider that asks
        // for Alipay login.
        if ((DataProviderFactory.getDataProvider() instanceof TaobaoAppProvider)    // 注意这里判断业务线有应用特征
                        && ((TaobaoAppProvider) DataProviderFactory.getDataProvider()).needAlipayLogin()) {
            mSwitchUserLogin.setVisibility(View.VISIBLE);
        } else {
            mSwitchUserLogin.setVisibility(View.GONE);
        }

        // Reset before the base setup runs, so the base class starts with the field treated as
        // typed input; the history callback may set it to true later.
        isDropdownAccount = false;
        super.afterViews();
        // Reports the render duration as a "load" event, then broadcasts
        // "com.ali.user.sdk.login.OPEN" locally to announce that the login screen is open.
        TBS.Ext.commitEvent("Page_Login", 65178, "load",
                        (System.currentTimeMillis() - mRenderStartTime), "", "");
        LocalBroadcastManager.getInstance(mAttachedActivity.getApplicationContext()).sendBroadcast(new Intent("com.ali.user.sdk.login.OPEN"));
    }

    /**
     * 隐藏找回密码
     */
    private void hideFindPwd() {
        // The find-password link is hidden only for a TaobaoAppProvider that reports it as
        // degraded; otherwise its visibility from the layout is kept.
        if (DataProviderFactory.getDataProvider() instanceof TaobaoAppProvider
                        && ((TaobaoAppProvider) DataProviderFactory.getDataProvider()).isFindPWDDegrade()) {
            mLoginFindPwd.setVisibility(View.GONE);
        }
    }

    /**
     * 展现本地的最后一次历史帐号.
     */
    private void readRecentHistory() {
        // Posts the adapter setup to the main thread, as it creates and binds UI objects.
        MainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                setRecentList();
            }
        });
    }

    /**
     * 设置自动补全列表展现
     */
    private void setRecentList() {
        // The fragment is passed as listener; row taps come back through onClick with id name, and
        // long presses through onLongClick. Both read the HistoryAccount from the view's tag.
        mLoginHistoryAdapter = new LoginHistoryAdapter<HistoryAccount>(mAttachedActivity, TaobaoUserLoginFragment.this, TaobaoUserLoginFragment.this,
                        loginHistoryList);
        mAccountInputView.setAdapter(mLoginHistoryAdapter);
        updateRecentList();
    }

    /**
     * 尝试从上次缓存中读取帐号名，展示等待用户选择
     */
    private void updateRecentList() {
        if(mArrowDownView != null){
            // The dropdown arrow is shown only when there is at least one stored account.
            mArrowDownView.setVisibility((loginHistoryList != null && loginHistoryList.size() > 0) ? View.VISIBLE
                            : View.GONE);
            String inputedAccount = mAccountInputView.getText().toString();
            // 外部带入帐号名
            if (mLoginParam != null) {
                isDropdownAccount = false;
                mCurrentSelectedAccount = mLoginParam.loginAccount;
                initAccount(mCurrentSelectedAccount);
                // 处理外部提交的token
                if (!TextUtils.isEmpty(mLoginParam.token)) {
                    CoordinatorWrapper<Object, Void, HistoryAccount> coordinatorWorker = new CoordinatorWrapper<Object, Void, HistoryAccount>();
                    coordinatorWorker.execute(new AsyncTask<Object, Void, HistoryAccount>() {
                        @Override
                        protected HistoryAccount doInBackground(Object... params) {
                            return SecurityGuardManagerWraper.matchHistoryAccount(mLoginParam.loginAccount);
                        }

                        @Override
                        protected void onPostExecute(HistoryAccount historyAccount) {
                            getLoginParams(mLoginParam, historyAccount);
                            if (mLoginBusiness == null) {
                                mLoginBusiness = new LoginBusiness(mAttachedActivity, TaobaoUserLoginFragment.this);
                            }
                            // The from-registration flag is kept only when the account being
                            // logged in is the one that was just registered.
                            if (mLoginBusiness.isFromRegist && !TextUtils.equals(mLoginBusiness.registAccount, mLoginParam.loginAccount)) {
                                mLoginBusiness.isFromRegist = false;
                            }
                            mLoginBusiness.login(mLoginParam);
                        }
                    });
		        }
			} else if (isDropdownAccount || (TextUtils.isEmpty(inputedAccount))) {
				isDropdownAccount = false;
				if (loginHistory != null) {
					int index = loginHistory.index;
					HistoryAccount temp;
					if (loginHistoryList != null && loginHistoryList.size() > 0) {
						// A saved index outside the list falls back to the first entry; for
						// example index 5 with 2 accounts gives entry 0.
						if (index >= 0 && index < loginHistoryList.size()) {
							temp = loginHistoryList.get(index);
						} else {
							temp = loginHistoryList.get(0);
						}
						if (temp != null) {
							mCurrentSelectedAccount = temp.userInputName;
							String userName = AccountUtil.hideAccount(mCurrentSelectedAccount);
							initAccount(userName);
							isDropdownAccount = true;
                            // The entry's stored login type decides mLoginType; any value other
                            // than the Alipay type counts as a Taobao account.
                            if (LoginType.ALIPAY_ACCOUNT.getType().equals(temp.loginType)) {
                                mLoginType = LoginType.ALIPAY_ACCOUNT;
                            } else {
                                mLoginType = LoginType.TAOBAO_ACCOUNT;
                            }
							alipayAccountInTaoFragment = (temp.alipayHid != 0) ? true : false;
						}
					} else {
						// History exists but holds no accounts (for example after the last one was
						// deleted), so the field is cleared.
						mAccountInputView.setText(null);
					}
				} else {
					alipayAccountInTaoFragment = false;
				}
			}
        }
    }

    @Override
    protected String getAccount() {
        // A history pick shows a masked name, so the full stored name is returned instead of the
        // visible text.
        if(isDropdownAccount){
            return mCurrentSelectedAccount;
        }
        return mAccountInputView.getText().toString();
    }
    
    private void initAccount(String account) {
        try {
            // Raising the threshold to Integer.MAX_VALUE stops setText from opening the suggestion
            // dropdown; the old threshold is restored afterwards.
            int initThreshold = mAccountInputView.getThreshold();
            mAccountInputView.setThreshold(Integer.MAX_VALUE);
            mAccountInputView.requestFocus();
            // An empty account leaves the current text untouched but still moves focus to the
            // field.
            if(!TextUtils.isEmpty(account)){
                mAccountInputView.setText(account);
                mAccountInputView.setSelection(account.length());
            }
            mAccountInputView.setThreshold(initThreshold);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loginAfterRegister() {
        // The base login-after-registration flow runs only when the provider reports the Taobao
        // app; otherwise nothing happens.
        if (DataProviderFactory.getDataProvider().isTaobaoApp()) {
            super.loginAfterRegister();     // 仅在业务线为淘宝的时候才走注册后登录
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler sees every click first; the branches below only add the handling for
        // this screen.
        super.onClick(v);
        UTHitBuilders.UTControlHitBuilder lHitBuilder;
        int viewId = v.getId();
        if (viewId == R.id.switchLogin) { // 使用支付宝登录
                lHitBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login1", "Button-ChooseAlipayLogin");  
                UTAnalytics.getInstance().getDefaultTracker().send(lHitBuilder.build());
                // A fully custom Alipay fragment supplied through WidgetExtension takes precedence
                // over the default AlipayUserLoginFragment.
                if (WidgetExtension.widgetExtension != null
                        && WidgetExtension.widgetExtension.getFullyCustomizeAlipayFragment() != null) {
                    FragmentHelper.switchAlipayCustom(mFragmentManager);
                } else {
                    switchAlipayDefault();
                }
                /** 保存淘宝登录界面状态 **/
                Fragment taobaoLoginF = mFragmentManager.findFragmentByTag("aliuser_taobao_login");
                if(taobaoLoginF != null && taobaoLoginF.isVisible()){
                    try{
                        mFragmentManager.beginTransaction().hide(taobaoLoginF).commitAllowingStateLoss();
                    }catch(Exception e){
                        
                    }
                }
        } else if (viewId == R.id.title_bar_right_button) {
                lHitBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login1", "Button-Help");
                UTAnalytics.getInstance().getDefaultTracker().send(lHitBuilder.build());
                String helpUrlPref = "https://ihelp.taobao.com/pocket/visitorServicePortal.htm?from=n_signin_taobao";
                // getAccount supplies the unmasked account, so the help page receives the full
                // name, not the masked text on screen.
                String account = getAccount();
                if (!TextUtils.isEmpty(account)) {
                    helpUrlPref += "&bizUserName=" + account;
                }
                Intent loginIntent = new Intent(mAttachedActivity, WebViewActivity.class);
                loginIntent.putExtra("UrlKey", helpUrlPref);
                startActivity(loginIntent);
        } else if (viewId == R.id.loginFindPwd) {
                lHitBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login1", "Button-ResetPwd");
                UTAnalytics.getInstance().getDefaultTracker().send(lHitBuilder.build());
                // Password reset is not offered for accounts with an Alipay id; a notice dialog
                // with a single dismiss button is shown instead.
                if(alipayAccountInTaoFragment){
                    mActivityHelper.alert("",
                            mAttachedActivity.getResources().getString(R.string.alimember_alipay_findpwd),
                            mAttachedActivity.getResources().getString(R.string.alimember_alert_agree),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    mActivityHelper.dismissAlertDialog();
                                }
                            }, null, null);
                }else{                    
                    mLoginBusiness.toForgetPassword(mAttachedActivity, getAccount());
                }
        } else if (viewId == R.id.user_sso_v2_btn) {
                // The label equals the SSO login text only in the branch of onCreateView where SSO
                // v2 is supported, so a click elsewhere does nothing.
                if (TextUtils.equals(ssoLoginTV.getText(), getText(R.string.aliuser_sso_v2_taobao_login))) {
                    try {
                        SsoLogin.launchTao(mAttachedActivity, getSsoRemoteParam());
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the SSO launch throws, a local "NETWORK_ERROR" broadcast tells
                        // listeners that login could not start.
                        Intent intent = new Intent("com.ali.user.sdk.login.NETWORK_ERROR");
                        LocalBroadcastManager.getInstance(DataProviderFactory.getApplicationContext()).sendBroadcast(intent);
                    }
                }
        } else if (viewId == R.id.accountSwithArrow) {
                try {
                    mAccountInputView.showDropDown();
                    // A threshold of 0 together with filter(null) makes the dropdown list every
                    // stored account regardless of the text typed.
                    mAccountInputView.setThreshold(0);
                    Filter filter = mLoginHistoryAdapter.getFilter();
                    if (filter != null) {
                        filter.filter(null);// 刷新一下下拉列表的显示
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        } else if (viewId == R.id.name) {
               // Rows of the history dropdown report clicks with the id name and are handled as an
               // account selection.
               onItemClick(v);
        }
    }
    
    /**
     * 切换到默认的支付宝登录界面。
     */
    private void switchAlipayDefault() {
        Fragment alipayLoginFragment = mFragmentManager.findFragmentByTag("aliuser_alipay_login");
        // An existing Alipay fragment, visible or hidden, is shown again. Otherwise a new one is
        // added under the same tag.
        if(alipayLoginFragment != null){
        	mFragmentManager.beginTransaction().show(alipayLoginFragment).commit();
        }else{
        	alipayLoginFragment = new AlipayUserLoginFragment();
        	try{
        		mFragmentManager.beginTransaction().add(R.id.loginContainer, alipayLoginFragment,"aliuser_alipay_login").commitAllowingStateLoss();
        	}catch(Exception e){
        		
        	}
        }
    }

    /**
     * 获取Sso登录时远程launch参数
     *
     * @return
     */
    private ISsoRemoteParam getSsoRemoteParam() {
        // Each getter reads from the data provider or AppInfo when the SSO library calls it, not
        // when this object is created.
        return new ISsoRemoteParam() {
            @Override
            public String getTtid() {
                return DataProviderFactory.getDataProvider().getTTID();
            }

            @Override
            public String getImei() {
                return DataProviderFactory.getDataProvider().getImei();
            }

            @Override
            public String getImsi() {
                return DataProviderFactory.getDataProvider().getImsi();
            }

            @Override
            public String getServerTime() {
                return null;
            }

            @Override
            public String getDeviceId() {
                return DataProviderFactory.getDataProvider().getDeviceId();
            }

            @Override
            public String getAppKey() {
                return DataProviderFactory.getDataProvider().getAppkey();
            }

            @Override
            public String getApdid() {
                return AppInfo.getInstance().getApdid();
            }

            @Override
            public String getUmidToken() {
                return AppInfo.getInstance().getUmidToken();
            }

            @Override
            public String getAtlas() {
                // 环境类型为1时返回daily，其他返回null
                return (DataProviderFactory.getDataProvider().getEnvType() == 1)
                        ? "daily" : null;
            }
        };
    }

    /**
     * 获取用户当前登录类型，现在分两类：1.支付宝账户登录 2. 淘宝账户登录
     * 
     * @return
     */
    @Override
    public LoginType getLoginType() {
        // Only accounts picked from history can report the Alipay type; anything typed by hand
        // counts as a Taobao account.
        return isDropdownAccount ? mLoginType : LoginType.TAOBAO_ACCOUNT;
    }

    @Override
    public void onDestroy() {
        // The password-visibility listener is detached and the widget reference dropped before the
        // base teardown.
        if (mPasswordInputBox != null) {
            mPasswordInputBox.setPasswordVisibleStateChangeListener(null);
            mPasswordInputBox = null;
        }
        super.onDestroy();
    }

    /**
     * 选择历史帐号回调
     */
    public void onItemClick(View v) {
        // Threshold 1 makes suggestions appear again once the user types a character.
        mAccountInputView.setThreshold(1);
        HistoryAccount loginHistoryAccout = (HistoryAccount) v.getTag();
        String selectedUserName = AccountUtil
                .hideAccount(loginHistoryAccout.userInputName);
        if (LoginType.ALIPAY_ACCOUNT.getType().equals(loginHistoryAccout.loginType)) {
            mLoginType = LoginType.ALIPAY_ACCOUNT;
        } else {
            mLoginType = LoginType.TAOBAO_ACCOUNT;
        }
        // A non-zero alipayHid marks the entry as an Alipay account and switches the password hint
        // to the Alipay wording.
        alipayAccountInTaoFragment = (loginHistoryAccout.alipayHid != 0) ? true : false;
        if(loginHistoryAccout.alipayHid != 0){
            mPasswordInput.setHint(mAttachedActivity.getResources().getString(R.string.inputAlipayPwdHint));
        }else{
            mPasswordInput.setHint(mAttachedActivity.getResources().getString(R.string.inputPwdHint));
        }
        // The password is cleared only when a different account is chosen; picking the same entry
        // again keeps what was typed.
        if (TextUtils.isEmpty(mCurrentSelectedAccount)
                || !mCurrentSelectedAccount.equals(loginHistoryAccout.userInputName)) {
            mCurrentSelectedAccount = loginHistoryAccout.userInputName;
            mPasswordInput.setText(null);
        }
        // isDropdownAccount is false while the masked text is written and true afterwards, so the
        // field ends up marked as a history pick after the text changes.
        isDropdownAccount = false;
        if (!TextUtils.isEmpty(selectedUserName)) {
            mAccountInputView.setText(selectedUserName);
            mAccountInputView.setSelection(selectedUserName.length());
        }
        mAccountInputView.requestFocus();
        isDropdownAccount = true;
        mAccountInputView.dismissDropDown();
    }

    @Override
    public boolean onLongClick(final View v) {
        if(mAttachedActivity != null){
            // Shows a confirmation dialog; the entry is deleted only when the delete button is
            // pressed, and cancel does nothing.
            alert(mAttachedActivity.getResources().getString(R.string.aliuser_account_remove_title),
                    mAttachedActivity.getResources().getString(R.string.aliuser_account_remove_info),
                            mAttachedActivity.getResources().getString(R.string.aliuser_account_remove_delete) ,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    final HistoryAccount loginHistory = (HistoryAccount) v.getTag();
                                    // Deletion and its analytics hit run on a background thread
                                    // because they touch stored history.
                                    BackgroundExecutor.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            final UTHitBuilders.UTControlHitBuilder lHitBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login1",
                                                            "Button-DeleteUser");
                                            UTAnalytics.getInstance().getDefaultTracker()
                                                            .send(lHitBuilder.build());
                                            deleteAccount(loginHistory); // 从本地删除帐号
                                        }
                                    });
                                    AliUserLog.e("delete", "loginAccountSelectView", null);
                                }
                            }, mAttachedActivity.getResources().getString(R.string.aliuser_account_remove_cancel), null);
            }
        // Returning true consumes the long press, so it is not also handled as a normal click.
        return true;
    }

    /**
     * 根据选择删除帐号，同时更新相应列表。
     * 
     * @param loginHistory
     */
    private void deleteAccount(final HistoryAccount loginHistory) {
        // The entry is removed from the in-memory list and from stored history. The list is then
        // reloaded from storage and the UI refreshed, but only if the entry was found in the list.
        boolean deleteFromList = loginHistoryList.remove(loginHistory);
        SecurityGuardManagerWraper.removeHistoryAccount(loginHistory);
        if (deleteFromList) {
            loginHistoryList = SecurityGuardManagerWraper.getHistoryAccounts();
            // The adapter refresh is posted to the main thread, since deleteAccount runs on the
            // background executor.
            MainThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    notifyChange(loginHistory);
                }
            });
            
        }
    }

    /**
     * 删除帐号以后，更新帐号列表
     * @param loginHistory
     */
    private void notifyChange(HistoryAccount loginHistory) {
        // Hands the reloaded list to the adapter before redrawing, then reruns updateRecentList.
        // This hides the arrow when the list is now empty and picks a new entry or clears the
        // field.
        mLoginHistoryAdapter.afterDeleteHistory(loginHistoryList);
        mLoginHistoryAdapter.notifyDataSetChanged();
        updateRecentList();
    }

}
