/*
 * Runs a login-and-bind screen that takes an account, password and optional check code and hands
 * them in a LoginParam to LoginAndBindBusiness, either for bind() on a button click or for login()
 * after registration or after a verification activity returns. setNeedBind must be called before
 * the view is created, because initView, onResume and getAccount read isNeedBind to choose between
 * an editable account field and a fixed nick. The business reports back through
 * LoginResultListener, which shows a refreshed check code or passes a success to
 * AliUserLogin.mLoginCaller and then sends a local success broadcast. The host activity must be a
 * UserLoginActivity, since onAttach and onActivityResult cast to it.
 */
package com.ali.user.mobile.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.base.BaseFragment;
import com.ali.user.mobile.base.BaseFragmentActivity;
import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.login.LoginType;
import com.ali.user.mobile.login.NotifyFinishCaller;
import com.ali.user.mobile.login.OnLoginCaller;
import com.ali.user.mobile.login.biz.LoginAndBindBusiness;
import com.ali.user.mobile.login.data.SecurityGuardManagerWraper;
import com.ali.user.mobile.login.filter.LoginResultFilter;
import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.register.TaoUrlSpan;
import com.ali.user.mobile.rpc.HistoryAccount;
import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUAccountTextView;
import com.ali.user.mobile.ui.widget.AUAutoCompleteTextView;
import com.ali.user.mobile.ui.widget.AUCheckCodeGetter;
import com.ali.user.mobile.ui.widget.AUInputBox;
import com.ali.user.mobile.ui.widget.validator.EditTextHasNullChecker;
import com.ali.user.mobile.utils.ReflectionHelper;
import com.ali.user.mobile.utils.ResourceUtil;
import com.ali.user.mobile.utils.StringUtil;

import java.lang.reflect.Method;

/**
 * 绑定淘宝帐号
 */
public class TaobaoBindFragment extends BaseFragment {

    /**
     * Layout name used when the saved state has no usable "key_fragment_bind" entry;
     * ResourceUtil.getLayoutId turns it into a resource id.
     */
    private static final String FRAGMENT_LAYOUT = "alimember_fragment_bind_taobao";
    public static final String Tag = "Login.TaobaoBindFragment";

    private Handler handler = new Handler(Looper.getMainLooper());

    private AUAutoCompleteTextView mAccountCompleteTextView; // 淘宝绑定
    private AUInputBox mPasswordInputBox;// 密码
    private AUCheckCodeGetter mLoginCheckCodeGetter;// 验证码
    private Button mBindButton;// 绑定帐号按钮
    private TextView mTaobaoProtocol; //绑定协议提示
    private TextView taobaoTips;
    private TextView taobaoLogo;

    private View mScreenContainers;
    private View mViewContainers; // 帐号输入部分根布局

    /**
     * Taken from the "startTime" argument, and set to the current time when that is missing or not
     * positive.
     */
    private long mRenderStartTime;

    /**
     * When isDropdownAccount is true, getAccount returns this value instead of the typed text, and
     * the next edit clears both.
     */
    private String mCurrentSelectedAccount; // 当前选中的帐号
    private boolean isDropdownAccount;

    /**
     * Watches the account, password and check code fields and controls whether the bind button is
     * enabled.
     */
    private EditTextHasNullChecker mHasNullChecker = new EditTextHasNullChecker();

    private BindClickListener bindClickListener = new BindClickListener();
    private LoginResultListener loginResultListener = new LoginResultListener();
    private LoginCheckcodeListener checkcodeListener = new LoginCheckcodeListener();

    /**
     * Loaded once when the class is first used, so the DataProviderFactory application context
     * must already be set by then.
     */
    private static Typeface iconfont =
            Typeface.createFromAsset(DataProviderFactory.getApplicationContext().getAssets(),
                    "alimember_iconfont.ttf");

    private String accountId;  //绑定的淘宝账号
    private String taobaoNick; // 用户名（客户端直接显示无需绑定）
    /**
     * True shows the editable account field and the protocol text; false shows taobaoNick
     * read-only, the confirm label and the tips.
     */
    private boolean isNeedBind;

    /**
     * Shared by the text watcher, the listeners and the business calls; initListener and
     * onActivityResult may replace it, and initListener sets it to null when arguments exist but
     * lack "key_loginParam".
     */
    private LoginParam mLoginParam = new LoginParam();
    private AUAccountTextView mAccountTextView;

    //绑定业务
    private LoginAndBindBusiness mLoginAndBindBusiness;

    /**
     * The string must be at least 15 characters long or setSpan throws: characters 0 to 10 are
     * grayed and characters 11 to 14 become a clickable link.
     */
    private void initBindTips() {
        String taobaoTips = getResources().getString(R.string.alimember_bind);
        SpannableString spannableString = new SpannableString(taobaoTips);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                getResources().getColor(R.color.colorLightGray));
        spannableString.setSpan(colorSpan, 0, 11,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TaoUrlSpan urlSpan = new TaoUrlSpan(
                "http://www.shop.example/go/chn/member/agreement.php");
        spannableString.setSpan(urlSpan, 11, 15,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTaobaoProtocol.setText(spannableString);

        // Without LinkMovementMethod the TextView would draw the link span but not react to taps
        // on it.
        mTaobaoProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    protected void initService() {
        // Created in onCreate so that it exists before onCreateView calls loginAfterRegister;
        // onDestroy releases it.
        mLoginAndBindBusiness = new LoginAndBindBusiness(mAttachedActivity, loginResultListener);
    }

    /**
     * 初始化绑定用户信息
     *
     * @param isNeedBind 是否需要绑定
     * @param accountId  绑定的淘宝账号
     * @param taobaoNick 用户名
     */
    public void setNeedBind(boolean isNeedBind, String accountId, String taobaoNick) {
        // Only stored here; the layout reads these values once in initView, so a call after the
        // view is built does not change what is shown.
        this.isNeedBind = isNeedBind;
        this.accountId = accountId;
        this.taobaoNick = taobaoNick;
    }

    /**
     * 当前Fragment被添加到Activity中
     */
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        mAttachedActivity = (BaseFragmentActivity) activity;
        // Throws ClassCastException if the host activity is not a UserLoginActivity.
        mScreenContainers = ((UserLoginActivity) activity).findViewById(R.id.loginContainer);
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initService();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String currentLayout = null;
        // Saved state can name another layout under "key_fragment_bind"; null or blank falls back
        // to FRAGMENT_LAYOUT.
        if (savedInstanceState != null) {
            currentLayout = savedInstanceState.getString("key_fragment_bind");
        }

        if (StringUtil.isBlank(currentLayout)) {
            currentLayout = FRAGMENT_LAYOUT;
        }
        int rootLayoutId = ResourceUtil.getLayoutId(currentLayout);
        View rootLayout = inflater.inflate(rootLayoutId, container, false);

        // Order matters: initListener attaches to views found by initView and loads mLoginParam,
        // which loginAfterRegister then reads.
        initView(rootLayout);
        initListener();
        initRds();
        loginAfterRegister();

        return rootLayout;
    }

    public void onDestroy(){
        super.onDestroy();
        dismissProgress();
        mLoginAndBindBusiness.release();
    }

    public void onResume() {
        // This local handler shadows the field of the same name.
        Handler handler = new Handler(Looper.getMainLooper());
        // 延时获取焦点并弹出软键盘
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Focus goes to the password when the account is fixed and to the account field
                // when it must be typed; the 300 ms delay lets the view finish laying out first.
                if (!isNeedBind) {
                    mPasswordInputBox.requestFocus();
                } else {
                    mAccountCompleteTextView.requestFocus();
                }

                // If the fragment is detached before the delay ends, getActivity() returns null,
                // and the resulting exception is caught and printed here.
                try {
                    InputMethodManager inputMgr = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMgr.showSoftInput(mPasswordInputBox, InputMethodManager.SHOW_FORCED);
                    inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 300);
        super.onResume();
    }

    @Override
    protected void initPageViews() {
    }

    private void initView(View rootLayout) {
        // Views are looked up by id name through ResourceUtil, not by generated R.id constants.
        mViewContainers = ResourceUtil.findViewById(rootLayout, "viewContainers");
        // 淘宝绑定
        mAccountCompleteTextView = (AUAutoCompleteTextView) ResourceUtil.findViewById(
                rootLayout, "accountInput");

        mPasswordInputBox = (AUInputBox) ResourceUtil.findViewById(
                rootLayout, "passwordInput");
        mLoginCheckCodeGetter = (AUCheckCodeGetter) ResourceUtil.findViewById(
                rootLayout, "checkCodeGetter");
        mBindButton = (Button) ResourceUtil.findViewById(rootLayout,
                "loginButton");
        mTaobaoProtocol = (TextView) ResourceUtil.findViewById(rootLayout,
                "alimember_bind");
        // This later lookup decides which button mBindButton holds, and so which view gets the
        // click listener and the null checker.
        mBindButton = (Button) ResourceUtil.findViewById(rootLayout,
                "bindButton");
        mAccountTextView = (AUAccountTextView) ResourceUtil.findViewById(rootLayout,
                "accountView");
        taobaoTips = (TextView) ResourceUtil.findViewById(rootLayout, "alimember_tips");

        initBindTips();
        // Not binding means the account is already known, so the input field gives way to a
        // read-only nick and the button reads as a confirmation.
        if (!isNeedBind) {
            mAccountCompleteTextView.setVisibility(View.GONE);
            mAccountTextView.setVisibility(View.VISIBLE);
            mAccountTextView.setAccountText(taobaoNick);
            mBindButton.setText(ResourceUtil.getStringById(R.string.confirm));
            mTaobaoProtocol.setVisibility(View.GONE);
            taobaoTips.setVisibility(View.VISIBLE);
        }

        taobaoLogo = (TextView) ResourceUtil.findViewById(rootLayout, "alimember_tblogo");
        // Fallback in case the static load left the font null.
        if (iconfont == null) {
            iconfont = Typeface.createFromAsset(DataProviderFactory.getApplicationContext().getAssets(), "alimember_iconfont.ttf");
        }
        taobaoLogo.setTypeface(iconfont);
    }

    private void initListener() {

        // Arguments replace the default LoginParam entirely.
        Bundle saveBundle = getArguments();
        if (null != saveBundle) {
            mLoginParam = (LoginParam) saveBundle.get("key_loginParam");
            mRenderStartTime = saveBundle.getLong("startTime");
        }
        if (mRenderStartTime <= 0) {
            mRenderStartTime = System.currentTimeMillis();
        }

        // The clean button and the down arrow share bindClickListener, but it only acts on the
        // view whose id is bindButton.
        mAccountCompleteTextView.setCleanButtonOnClickListener(bindClickListener);
        mAccountCompleteTextView.getDownArrowView().setOnClickListener(bindClickListener);

        mLoginCheckCodeGetter.setCheckCallback(checkcodeListener);

        mBindButton.setOnClickListener(bindClickListener);

        // 初始化输入有效性检查
        initNullChecker();

        mAccountCompleteTextView.getInputView().setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mAccountCompleteTextView.getInputView().setDropDownBackgroundResource(
                R.drawable.aliuser_history_user_down);

        // A threshold of 1 opens suggestions after the first typed character.
        mAccountCompleteTextView.getInputView().setThreshold(1);
        mAccountCompleteTextView.getInputView().addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Any edit to the account makes an earlier check code invalid, so its id and value are
            // dropped and the getter is hidden.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mLoginParam.checkCodeId = null;
                mLoginParam.checkCode = null;
                mLoginCheckCodeGetter.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing right after a dropdown pick wipes the field. s.clear() fires this
                // watcher again, but the flag is already false, so the clearing does not repeat.
                if (isDropdownAccount) {
                    isDropdownAccount = false;
                    mCurrentSelectedAccount = "";
                    s.clear();
                }
            }
        });
        isDropdownAccount = false;
        // Sets the account field's input type to an email address.
        mAccountCompleteTextView.getInputView().setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        // Local broadcast, seen only by receivers inside this app process.
        LocalBroadcastManager.getInstance(mAttachedActivity.getApplicationContext())
                .sendBroadcast(new Intent("com.ali.user.sdk.login.OPEN"));
    }

    /**
     * Each field must be both registered as a view to check and given the checker as a text
     * watcher, so that edits re-run the check.
     */
    private void initNullChecker() {
        // 绑定按钮
        mHasNullChecker.addNeedEnabledButton(mBindButton);
        // 公共帐号输入框
        mHasNullChecker.addNeedCheckView(mAccountCompleteTextView.getInputView());
        mAccountCompleteTextView.getInputView().addTextChangedListener(mHasNullChecker);
        // 密码输入框
        mHasNullChecker.addNeedCheckView(mPasswordInputBox.getEtContent());
        mPasswordInputBox.getEtContent().addTextChangedListener(mHasNullChecker);
        // 验证码输入框
        mLoginCheckCodeGetter.getCheckCodeInput().getEtContent()
                .addTextChangedListener(mHasNullChecker);
        mHasNullChecker.addNeedCheckView(mLoginCheckCodeGetter.getCheckCodeInput().getEtContent());
    }

    private void initRds() {
    }

    // 注册完后的自动登录
    private void loginAfterRegister() {
        // Read before any change, so it reflects text already in the field when the view was
        // created.
        String inputedAccount = mAccountCompleteTextView.getInputView().getText().toString();
        // A LoginParam that carries an account comes from registration: without a token the user
        // still types a password, and with a token login starts at once.
        if (mLoginParam != null && !TextUtils.isEmpty(mLoginParam.loginAccount)) {
            // 非下拉选择
            isDropdownAccount = false;
            mCurrentSelectedAccount = mLoginParam.loginAccount;
            initAccount(mCurrentSelectedAccount);
            // 用户手动登录（完成注册），需要输入密码完成登录
            if (TextUtils.isEmpty(mLoginParam.token)) {
                showInputMethodPannel(mPasswordInputBox.getEtContent());
            } else { //快捷登录完成登录
                // getLoginParams overwrites loginAccount with getAccount(): with isNeedBind that
                // is the text initAccount just set, and otherwise it is taobaoNick.
                getLoginParams(mLoginParam);
                // 快速登录
                mLoginAndBindBusiness.login(mLoginParam);
            }
        } else {
            // 清空历史账号的自动填充信息
            if (TextUtils.isEmpty(inputedAccount)) {
                // Clears the field and opens the keyboard on it when no account was given and the
                // field is empty.
                mAccountCompleteTextView.getInputView().setText(null);
                showInputMethodPannel(mAccountCompleteTextView.getInputView());
            }
        }
    }

    private void initAccount(String latestLoginAccount) {
        // The threshold is raised to Integer.MAX_VALUE while the text is set programmatically, so
        // no suggestion list opens, and then it is restored.
        int oldValue = mAccountCompleteTextView.getInputView().getThreshold();
        mAccountCompleteTextView.getInputView().setThreshold(Integer.MAX_VALUE);
        mAccountCompleteTextView.getInputView().requestFocus();
        if (!TextUtils.isEmpty(latestLoginAccount)) {
            mAccountCompleteTextView.getInputView().setText(latestLoginAccount);
            // 光标移至文本末尾
            mAccountCompleteTextView.getInputView().setSelection(latestLoginAccount.length());
        }
        mAccountCompleteTextView.getInputView().setThreshold(oldValue);
    }

    /**
     * Shows a progress indicator and fills the request from the current inputs; the check code is
     * read even when its getter is hidden and may be an empty string.
     */
    private void getLoginParams(LoginParam loginParam) {
        showProgress(""); //不显示正在登录文字，改为透明进度

        // accountId is written to the mLoginParam field, not to the argument; every call shown
        // passes mLoginParam, so they are the same object.
        mLoginParam.accountId = accountId;
        //进行历史账号数据填充
        loginParam.loginAccount = getAccount();
        // A matching history account supplies the device token key and user id; with no match, any
        // earlier values on the param stay as they were.
        HistoryAccount historyAccount = SecurityGuardManagerWraper.matchHistoryAccount(loginParam.loginAccount);
        if (historyAccount != null) {
            loginParam.deviceTokenKey = historyAccount.tokenKey;
            loginParam.havanaId = historyAccount.userId;
        }

        loginParam.loginPassword = mPasswordInputBox.getEtContent().getText().toString();
        loginParam.loginType = LoginType.TAOBAO_ACCOUNT.getType();
        loginParam.tid = DataProviderFactory.getDataProvider().getTID();

        loginParam.checkCode = mLoginCheckCodeGetter.getCheckCodeInput().getEtContent().getText()
                .toString();
    }

    /**
     * With isNeedBind the account is the dropdown pick when the flag is set, otherwise the typed
     * text; without it the account is always taobaoNick.
     */
    private String getAccount() {
        if (isNeedBind) {
            if (isDropdownAccount) {
                return mCurrentSelectedAccount;
            } else {
                return mAccountCompleteTextView.getInputView().getText().toString();
            }
        } else {
            return taobaoNick;
        }
    }

    /**
     * Same reset as the account watcher does before each edit.
     */
    private void cleanData() {
        mLoginParam.checkCodeId = null;
        mLoginParam.checkCode = null;
        mLoginCheckCodeGetter.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 验证结果处理
        if (requestCode == 257
                && (resultCode == 258
                 || resultCode == Activity.RESULT_CANCELED
                 || resultCode == 259)) {
            // A "quit" action or a cancel drops the check code and clears the password, and
            // returns without calling super.
            if ((data != null && "quit".equals(data.getStringExtra("action")))
                    || resultCode == Activity.RESULT_CANCELED) {
                cleanData();
                mPasswordInputBox.setText("");
                return;
            } else if (data != null && resultCode == 259) {
                String h5QueryString = data.getStringExtra("aliusersdk_h5querystring");
                if (null != mAttachedActivity
                        && null != ((UserLoginActivity) mAttachedActivity).getLoginParam()) {
                    mLoginParam = ((UserLoginActivity) mAttachedActivity).getLoginParam();
                }
                //查询字段合入
                mLoginParam.h5QueryString = h5QueryString;
                mLoginParam.accountId = accountId;
                getLoginParams(mLoginParam);
                mLoginAndBindBusiness.login(mLoginParam);
            } else if (mLoginParam != null && mLoginParam.externParams != null
                    && "continueLogin".equals(mLoginParam.externParams.get("_ap_action"))) {
                // This path is also reached with null data, for example result 259 without an
                // intent, which leaves h5QueryString null.
                mLoginParam.h5QueryString = data != null ? data.getStringExtra("aliusersdk_h5querystring") : null;
                getLoginParams(mLoginParam);
                mLoginAndBindBusiness.login(mLoginParam);
            } else if (null != mAttachedActivity && null != ((UserLoginActivity)mAttachedActivity).mLoginParam){
                mLoginParam = ((UserLoginActivity)mAttachedActivity).mLoginParam;
                mLoginParam.h5QueryString = data != null ? data.getStringExtra("aliusersdk_h5querystring") : null;
                getLoginParams(mLoginParam);
                mLoginAndBindBusiness.login(mLoginParam);
            }
        }
        // Reached on every path except the quit or cancel return above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private class BindClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The id is compared with the one resolved by the name "bindButton" at click time.
            int id = view.getId();
            if (id == ResourceUtil.getViewId("bindButton")) { //绑定逻辑
                // The click time is stored on the business before the request is built.
                mLoginAndBindBusiness.mClickStartTime = System.currentTimeMillis();
                closeInputMethod(mBindButton);
                getLoginParams(mLoginParam);
                if (isNeedBind) {
                    mLoginAndBindBusiness.bind(mLoginParam, accountId);
                } else {
                    mLoginAndBindBusiness.bind(mLoginParam, accountId);
                }
            }
        }
    }

    /**
     * Receives login and bind results from LoginAndBindBusiness.
     */
    private class LoginResultListener implements LoginResultFilter {

        @Override
        public void onSuccess(MtopMloginServiceLoginResponseData unifyLoginRes, final boolean isFromRegist) {
            // 设置登录态缓存
            if (AliUserLogin.mLoginCaller == null) {
                // The caller is looked up once by reflection through a static getInstance method
                // and cached in AliUserLogin.mLoginCaller, so later successes skip the lookup;
                // lookup failures are only printed.
                try {
                    Class<?> sessprovider = Class.forName(
                            "com.ali.user.biz.api.LoginCaller");
                    Method method = sessprovider.getDeclaredMethod("getInstance");
                    AliUserLogin.mLoginCaller = (OnLoginCaller) ReflectionHelper.invokeMethod(sessprovider, method);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // The success broadcast goes out only when filterLogin calls back; the parcel it
            // passes is not used, and only the from_register flag is sent.
            AliUserLogin.mLoginCaller.filterLogin(unifyLoginRes, new NotifyFinishCaller() {
                @Override
                public void notifyPacelable(Parcelable pacel) {
                    Intent intent = new Intent("com.ali.user.sdk.login.SUCCESS");
                    intent.putExtra("from_register", isFromRegist);
                    LocalBroadcastManager.getInstance(DataProviderFactory.getApplicationContext()).sendBroadcast(intent);
                }
            });

        }

        @Override
        public void onError(MtopMloginServiceLoginResponseData unifyLoginRes) {
        }

        @Override
        public void onCheckCodeRefresh(Drawable checkCodeDrawable) {
            // 更新验证码
            if (checkCodeDrawable != null) {
                // A null drawable keeps the previous image, but the getter is still shown.
                mLoginCheckCodeGetter.setCheckCodeImg(checkCodeDrawable);
            }
            mLoginCheckCodeGetter.setVisibility(View.VISIBLE);
            mLoginCheckCodeGetter.stopAnimation();
            // Re-runs the empty-field check now that the check code input is visible, so the bind
            // button state is updated.
            mHasNullChecker.validate();
        }

        @Override
        public void onResetCheckCode() {

        }

        @Override
        public void onPwdError() {

        }
    }

    /**
     * A refresh request goes to the business; the new image comes back through onCheckCodeRefresh.
     */
    private class LoginCheckcodeListener implements AUCheckCodeGetter.CheckCodeGetCallback {

        @Override
        public void onRefresh() {
            // 更新验证码
            mLoginAndBindBusiness.reloadCheckCode();
        }
    }
}
