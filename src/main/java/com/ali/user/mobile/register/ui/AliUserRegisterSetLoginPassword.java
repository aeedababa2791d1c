/*
 * Collects the password for a new account as the last step of registration. The registration token
 * and mobile number arrive in the launching Intent. A click on the confirm button sends the token
 * and the typed password to the register service on a background thread. The reply is handled on
 * the main thread, where analytics hits are sent. An "H5" action type then opens either the
 * returned activation URL or the login screen; any other type shows the server message. The token
 * survives instance-state saves, and back presses and the title back button both go through
 * exitDialog.
 */
package com.ali.user.mobile.register.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ali.user.mobile.base.BaseActivity;
import com.ali.user.mobile.login.biz.UTLoginFromEnum;
import com.ali.user.mobile.login.data.SecurityGuardManagerWraper;
import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.login.ui.UserLoginActivity;
import com.ali.user.mobile.register.service.UserRegisterService;
import com.ali.user.mobile.register.service.impl.UserRegisterServiceImpl;
import com.ali.user.mobile.rpc.exception.RpcException;
import com.ali.user.mobile.rpc.register.model.MtopRegisterResponseData;
import com.ali.user.mobile.rpc.register.model.RegisterResult;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUInputBox;
import com.ali.user.mobile.ui.widget.AUTitleBar;
import com.ali.user.mobile.ui.widget.validator.EditTextHasNullChecker;
import com.ali.user.mobile.utils.BackgroundExecutor;
import com.ali.user.mobile.utils.MainThreadExecutor;
import com.ali.user.mobile.utils.SDKExceptionHelper;
import com.ali.user.mobile.utils.StringUtil;
import com.ali.user.mobile.webview.AliUserRegisterWebview;
import com.ali.user.mobile.webview.WebViewActivity;
import com.alibaba.analytics.utils.MapUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.taobao.statistic.TBS;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Properties;

/**
 * 注册设置密码页面
 */
public class AliUserRegisterSetLoginPassword extends BaseActivity implements View.OnClickListener {

    protected AUTitleBar mRegisterTitle;

    protected LinearLayout mSetPWView;
    protected WebView mWebview;

    protected AUInputBox mPaymentPasswordInputBox;
    protected EditText mPaymentPasswordInput;
    protected Button mConfirmSettingBtn;

    protected UserRegisterService mService;

    /**
     * Page tag under which initRDS registers the password field and confirm button with the
     * security-guard wrapper.
     */
    public static final String PAGE_NAME = "P_reg_setinfo";
    /**
     * Registration token taken from the "token" extra and sent with the password in doRegister; it
     * is overwritten by the saved value when state is restored.
     */
    protected String mToken;
    /**
     * May be null. Null or empty selects the email-registration analytics tag, and after success
     * the value is handed to goLogin as the prefilled account.
     */
    protected String mobileNo;
    /**
     * Read from the "opendialog" extra in init; decides whether leaving the page first asks for
     * confirmation.
     */
    private boolean mIsDialog = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation, view binding and the page event share one try, so a failure is only printed
        // and the activity stays open with whatever views were bound.
        try {
            setContentView(R.layout.set_pay_password);
            afterSetContentView();
            TBS.Ext.commitEvent("Page_SetPwd", 2001, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void afterSetContentView() {
        this.mRegisterTitle = (AUTitleBar) findViewById(R.id.titleBar);
        this.mWebview = (WebView) findViewById(R.id.accountForApps);
        this.mSetPWView = (LinearLayout) findViewById(R.id.set_layout);
        this.mPaymentPasswordInputBox = (AUInputBox) findViewById(R.id.payPasswordInput);
        this.mConfirmSettingBtn = (Button) findViewById(R.id.comfirmSetting);

        // afterViews needs the views found above, and init must come after it because initRDS uses
        // mPaymentPasswordInput, which afterViews assigns.
        afterViews();

        init();
    }

    private void afterViews() {
        Intent intent = getIntent();
        mToken = intent.getStringExtra("token");
        mobileNo = intent.getStringExtra("mobileno");

        // The EditText inside the input widget is what initViewChains, initRDS and doRegister
        // read, so it must be set before they run.
        mPaymentPasswordInput = mPaymentPasswordInputBox.getEtContent();
        mConfirmSettingBtn.setOnClickListener(this);
        mRegisterTitle.setRightButtonListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				   // The right title button opens a help page in WebViewActivity, passing the
				   // address under the "UrlKey" extra.
				   String refer_url = "https://ihelp.taobao.com/pocket/visitorServicePortal.htm?from=n_registration_inputpassword";
			       Intent intent = new Intent(AliUserRegisterSetLoginPassword.this, WebViewActivity.class);
			       intent.putExtra("UrlKey", refer_url);
			       startActivity(intent);
			}
		});
        initViewChains();
        showInputMethodPannel(mPaymentPasswordInput);
    }

    private void initViewChains() {
        // The checker is added as a text watcher on the password field and given the confirm
        // button, so the button's enabled state follows each edit of the field.
        EditTextHasNullChecker hasNullChecker = new EditTextHasNullChecker();
        hasNullChecker.addNeedEnabledButton(mConfirmSettingBtn);
        hasNullChecker.addNeedCheckView(mPaymentPasswordInput);
        mPaymentPasswordInput.addTextChangedListener(hasNullChecker);

    }

    @Override
    protected void onResume() {
        // pageAppear here is paired with pageDisAppear in onPause so page time is tracked only
        // while visible.
        UTAnalytics.getInstance().getDefaultTracker().pageAppear(this, "Page_SetPwd");
        super.onResume();
    }

    @Override
    protected void onPause() {
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(this);
        super.onPause();
    }

    @Override
    public void onClick(final View v) {
        TBS.Page.buttonClicked("Button_next");
        // Starts a timed event named Event_RegCost; afterDoRegister later sends a custom hit under
        // the same name once a non-null response arrives.
        TBS.Ext.commitEventBegin("Event_RegCost", null);
        TBS.Ext.commitEvent("Page_SetPwd", 2101, "Page_SetPwd-Button_Next");
        // doRegister makes a blocking service call, so it runs off the main thread and posts its
        // own UI changes back.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                doRegister();
            }
        });
    }

    protected void init() {
        mIsDialog = getIntent().getBooleanExtra("opendialog", false);
        this.mRegisterTitle.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog();
            }
        });
        initRDS();
        // A zero background colour makes the WebView transparent over the layout.
        mWebview.loadUrl("http://www.taobao.com/go/rgn/member/logo-android.php");
        mWebview.setBackgroundColor(0);
    }

    private void initRDS() {
        SecurityGuardManagerWraper.initPage(PAGE_NAME);
        SecurityGuardManagerWraper.onKeyPwdDown(this.mPaymentPasswordInput, PAGE_NAME, "rs_pwd");
        SecurityGuardManagerWraper.onFocusChange(this.mPaymentPasswordInput, PAGE_NAME, "rs_pwd");
        SecurityGuardManagerWraper.onControlClick(PAGE_NAME, "rs_pwd");
        SecurityGuardManagerWraper.onFocusChange(this.mConfirmSettingBtn, PAGE_NAME, "rs_finish");
        SecurityGuardManagerWraper.onControlClick(PAGE_NAME, "rs_finish");
    }

    private void goLogin(String email) {
        Intent tIntent = new Intent(AliUserRegisterSetLoginPassword.this,
                UserLoginActivity.class);
        LoginParam info = new LoginParam();
        if (email != null) {
            info.loginAccount = email;
            tIntent.putExtra("key_loginParam",
                    JSON.toJSONString(info));
            tIntent.putExtra("from_register", true);
        }
        // CLEAR_TOP with SINGLE_TOP reuses an existing login activity in the task and removes the
        // activities above it.
        tIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        tIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(tIntent);
    }

    private void goNickActivity(String token, String url, boolean isNick) {
        Intent tNick = new Intent(AliUserRegisterSetLoginPassword.this, AliUserRegisterWebview.class);
        Bundle tBundle = new Bundle();
        // The target page gets the URL with hasNext=true appended; afterDoRegister passes an empty
        // token here.
        tBundle.putString("UrlKey", appendQuery(url, "hasNext", "true"));
        tNick.putExtras(tBundle);
        tNick.putExtra("token", token);
        tNick.putExtra("nick", isNick);
        tNick.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        tNick.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(tNick);
    }

    /**
     * Only the name and value are URL-encoded; the base is copied unchanged. For example, "a?x=1"
     * becomes "a?x=1&hasNext=true", "a" becomes "a?hasNext=true", and "a?" gets no extra
     * separator.
     */
    public String appendQuery(String query, String paramName,
                              String paramValue) {
        StringBuilder urlBuilder = new StringBuilder(query);
        // The query must be non-empty, since getLastChar calls charAt(length - 1).
        char lastchar = getLastChar(query);
        if ('?' != lastchar && '&' != lastchar) {
            if (query.contains("?")) {
                urlBuilder.append("&");
            } else {
                urlBuilder.append("?");
            }
        }

        try {
            urlBuilder.append(URLEncoder.encode(paramName, "UTF-8"));
            urlBuilder.append("=");
            urlBuilder.append(URLEncoder.encode(paramValue, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
        }

        return urlBuilder.toString();
    }

    private char getLastChar(String query) {
        return query.charAt(query.length() - 1);
    }

    protected void doRegister() {

        try {
            // The progress dialog and the disabled button are posted to the main thread; disabling
            // the button blocks a second submit while the request runs.
            MainThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    showProgress("");
                    mConfirmSettingBtn.setEnabled(false);
                }
            });

            // Blocking call that returns the response data. A null result is passed on too, and
            // afterDoRegister then only restores the UI.
            final MtopRegisterResponseData tRegister = UserRegisterServiceImpl.getInstance().register(mToken,
                    this.mPaymentPasswordInput.getText().toString());
            MainThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    afterDoRegister(tRegister);
                }
            });

        } catch (RpcException e) {
            // On either kind of failure the button is re-enabled on the main thread and the error
            // goes to the SDK exception helper; the finally block dismisses progress on every
            // path.
            dismissProgressDialog();
            MainThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    mConfirmSettingBtn.setEnabled(true);
                }
            });

            SDKExceptionHelper.getInstance().rpcExceptionHandler(e);
        } catch (Throwable t) {
            dismissProgressDialog();
            MainThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    mConfirmSettingBtn.setEnabled(true);
                }
            });

            SDKExceptionHelper.getInstance().rpcExceptionHandler(t);
        } finally {
            dismissProgressDialog();
        }
    }

    private String getUTFrom() {
        // A null or empty mobileNo gives the emailReg name, and any non-empty number gives
        // mobileReg.
        return TextUtils.isEmpty(mobileNo) ? UTLoginFromEnum.emailReg.name() : UTLoginFromEnum.mobileReg.name();
    }

    protected void afterDoRegister(MtopRegisterResponseData tRegister) {
        // Progress is hidden and the button re-enabled before the response is inspected, so a null
        // response leaves the page usable.
        dismissProgressDialog();
        mConfirmSettingBtn.setEnabled(true);
        if (null != tRegister) {
            Properties props = new Properties();
            // Properties is a Hashtable, which rejects null values, so a missing mobile number is
            // stored as "".
            props.setProperty("phone", mobileNo == null ? "" : mobileNo);
            props.setProperty("from", getUTFrom());
            sendUT(props, "Event_RegCost");

            // Only an action type equal to "H5" counts as success. Any other value records the
            // error code in an event and a failure alarm, then toasts the server message for 3000
            // ms.
            if (!StringUtil.equals("H5", tRegister.actionType)) {
                //注册失败
                try {
                    Properties props2 = new Properties();
                    props2.setProperty("errorCode", String.valueOf(tRegister.code));
                    props2.setProperty("phone", mobileNo == null ? "" : mobileNo);
                    props2.setProperty("from", getUTFrom());
                    TBS.Ext.commitEvent("Event_RegFailed", props2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppMonitor.Alarm.commitFail("Page_RegPassword", "regPassword", String.valueOf(tRegister.code),
                        ((tRegister.message == null) ? "" : tRegister.message));
                toast(tRegister.message, 3000);
            } else {
                AppMonitor.Alarm.commitSuccess("Page_RegPassword", "regPassword");
                Properties props2 = new Properties();
                props2.setProperty("phone", mobileNo == null ? "" : mobileNo);
                props2.setProperty("from", getUTFrom());

                String type = "Event_RegSuccess";
                sendUT(props2, type);

                // returnValue is cast to RegisterResult to read its activation URL.
                String activeUrl = tRegister.returnValue != null
                        ? ((RegisterResult) tRegister.returnValue).activeUrl : null;
                // A non-empty activation URL opens the web page with nick=true; otherwise the
                // login screen opens with the mobile number. Both paths finish this page so Back
                // cannot return to it.
                if (tRegister.returnValue != null && activeUrl != null && activeUrl.length() > 0) {
                    goNickActivity("", activeUrl, true);
                } else {
                    goLogin(mobileNo);
                }

                finish();
            }

        }
    }

    private static void sendUT(Properties props, String type) {
        // The Properties are converted to a map and sent as a custom hit named by type.
        UTHitBuilders.UTCustomHitBuilder utCustomHitBuilderSuc = new UTHitBuilders.UTCustomHitBuilder(type);
        utCustomHitBuilderSuc.setProperties(MapUtils.convertPropertiesToMap(props));
        UTAnalytics.getInstance().getDefaultTracker().send(utCustomHitBuilderSuc.build());
    }

    /**
     * Back is always consumed and routed to exitDialog; other keys still reach the super call.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitDialog();
            ret = true;
        } else {
            super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    private void exitDialog() {
        // With mIsDialog set, a confirmation alert appears; "yes" reopens the registration page
        // and finishes this one, while the negative button has no listener.
        if (mIsDialog) {
            alert("", getResources().getString(R.string.webview_back_msg),
                    getResources().getString(R.string.yes),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            goRegister();
                            finish();
                        }
                    }, getResources().getString(R.string.no), null);
        } else {
            finish();
        }
    }

    private void goRegister() {
        Intent tIntent = new Intent(AliUserRegisterSetLoginPassword.this, AliUserRegisterActivity.class);
        // These flags bring back an existing registration activity in the task and drop the
        // activities above it.
        tIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        tIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(tIntent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The token is saved only when non-null. onRestoreInstanceState runs after onCreate, so
        // the restored value replaces the one read from the Intent.
        if (mToken != null) {
            outState.putSerializable("aliusersdk_register_token", mToken);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            mToken = savedInstanceState.getString("aliusersdk_register_token");
        }
    }

}
