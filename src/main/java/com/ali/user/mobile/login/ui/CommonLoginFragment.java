package com.ali.user.mobile.login.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.user.mobile.base.BaseFragment;
import com.ali.user.mobile.base.BaseFragmentActivity;
import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.common.api.LoginApprearanceExtensions;
import com.ali.user.mobile.common.api.TextStyle;
import com.ali.user.mobile.db.LoginHistoryOperater;
import com.ali.user.mobile.login.LoginType;
import com.ali.user.mobile.login.biz.LoginBusiness;
import com.ali.user.mobile.login.filter.LoginResultFilter;
import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUAccountAutoCompleteTextView;
import com.ali.user.mobile.ui.widget.AUAutoCompleteTextView;
import com.ali.user.mobile.ui.widget.AUCheckCodeGetter;
import com.ali.user.mobile.ui.widget.AUPwdInputBox;
import com.ali.user.mobile.ui.widget.AUTitleBar;
import com.ali.user.mobile.ui.widget.validator.EditTextHasNullChecker;

/**
 * Abstract base for login screens that links account, password and check-code inputs to a
 * LoginBusiness and a LoginParam. Subclasses assign the widget fields and then call afterViews.
 * afterViews derives inner views, sets click listeners, registers the login button and inputs with
 * an EditTextHasNullChecker, and applies optional settings from AliUserLogin.mAppreanceExtentions.
 * Text watchers clear per-attempt state: a password edit drops scene, token and "_ap_action". An
 * account edit also drops the check code and hides its getter. onDestroy removes the listeners it
 * added and releases the checker.
 */
public abstract class CommonLoginFragment extends BaseFragment implements View.OnClickListener,
        AUCheckCodeGetter.CheckCodeGetCallback, LoginResultFilter {
    public abstract LoginType getLoginType();

    /**
     * While true, the next account edit clears the whole field; the account watcher resets it to
     * false.
     */
    protected boolean isDropdownAccount;
    protected String mCurrentSelectedAccount;

    protected AUTitleBar mTitleBar;
    protected TextView mSwitchUserLogin;

    protected AUAutoCompleteTextView mAccountCompleteTextView;
    protected AUAccountAutoCompleteTextView mAccountInputView;
    protected AUPwdInputBox mPasswordInputBox;
    protected ImageView mArrowDownView;

    protected AUCheckCodeGetter mLoginCheckCodeGetter;
    protected EditText mCheckCodeInput;
    protected EditText mPasswordInput;

    protected TextView mLoginFindPwd;

    protected TextView mRegistNewTV;

    protected Button mLoginButton;

    protected View mScreenView;

    protected View mViewContainers;

    /**
     * Starts non-null, so resetCheckCode and cleanDataHodler can write to it before any parameters
     * arrive; subclasses may replace it.
     */
    protected LoginParam mLoginParam = new LoginParam();

    protected EditTextHasNullChecker mHasNullChecker;

    protected LoginBusiness mLoginBusiness;

    //登陆历史
    protected LoginHistoryOperater mHistoryManager;
    protected boolean alipayAccountInTaoFragment = false;
    private TextWatcher mAccountTextWatcher;
    private TextWatcher mPasswdTextWatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHasNullChecker = new EditTextHasNullChecker();

        // FLAG_SECURE keeps the window's contents out of screenshots and non-secure displays; it
        // is applied only on API 11+ and when attachedAtcitity is set.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            if (attachedAtcitity != null) {
                getActivity().getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseFragmentActivity, or this cast throws.
        mAttachedActivity = (BaseFragmentActivity) activity;
        // Looked up in the activity, not the fragment view, so it is null if the activity layout
        // has no R.id.loginContainer.
        mScreenView = mAttachedActivity.findViewById(R.id.loginContainer);

        // An existing LoginBusiness survives re-attachment; one is built only when none exists.
        if (mLoginBusiness == null) {
            mLoginBusiness = new LoginBusiness(mAttachedActivity, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLoginBusiness == null) {
            mLoginBusiness = new LoginBusiness(mAttachedActivity, this);
        }
    }

    @Override
    protected void afterViews() {
        // Requires the subclass to have assigned the account, password, check-code, switch,
        // login-button and title-bar widgets; only the find-password and register views may be
        // null.
        mArrowDownView = mAccountCompleteTextView.getDownArrowView();
        mAccountInputView = mAccountCompleteTextView.getInputView();
        mPasswordInput = mPasswordInputBox.getEtContent();
        mCheckCodeInput = mLoginCheckCodeGetter.getCheckCodeInput().getEtContent();

        mSwitchUserLogin.setOnClickListener(this);

        if (mLoginFindPwd != null) {
            mLoginFindPwd.setOnClickListener(this);
        }
        if (mRegistNewTV != null){
            mRegistNewTV.setOnClickListener(this);
        }

        mLoginButton.setOnClickListener(this);
        mLoginCheckCodeGetter.setCheckCallback(this);
        mTitleBar.setBackButtonListener(this);

        mTitleBar.setRightButtonListener(this);
        initViewChain();

        mAccountInputView.setDropDownHeight(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        mAccountInputView.setDropDownBackgroundResource(R.drawable.aliuser_history_user_down);
        // A threshold of 1 shows history suggestions after the first typed character.
        mAccountInputView.setThreshold(1);

        // The watcher object is reused if afterViews runs again, but it is added to the input on
        // every call.
        if (mAccountTextWatcher == null) {
            mAccountTextWatcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Runs before every account change, so a check code or token from the previous
                    // account never carries over.
                    cleanData();
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // If a history account was picked, typing or deleting one character empties
                    // the field and restores the default password hint. clear() fires this method
                    // again, but the flag is already false, so there is no loop.
                    if (isDropdownAccount) {
                        isDropdownAccount = false;
                        mCurrentSelectedAccount = "";
                        s.clear();
                        mPasswordInput.setHint(mAttachedActivity.getResources().getString(
                                R.string.inputPwdHint));
                        alipayAccountInTaoFragment = false;
                    }
                }
            };
        }
        mAccountInputView.addTextChangedListener(mAccountTextWatcher);

        if (mPasswdTextWatcher == null) {
            mPasswdTextWatcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Fires on any password change, including the clear done in onPwdError.
                    cleanDataHodler();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
        }
        mPasswordInput.addTextChangedListener(mPasswdTextWatcher);
        LoginApprearanceExtensions extensions = AliUserLogin.mAppreanceExtentions;
        // Without extensions, every default visibility and text set by the layout stays.
        if (extensions != null) {
            if (!extensions.needFindPwd()) {
                if (mLoginFindPwd != null) {
                    mLoginFindPwd.setVisibility(View.GONE);
                }
            }
            // mRegistNewTV is only touched here when bound, as earlier in this method.
            if (mRegistNewTV != null && !extensions.needRegister()) {
                mRegistNewTV.setVisibility(View.GONE);
            } else if (mRegistNewTV != null) {
                mRegistNewTV.setVisibility(View.VISIBLE);
                if (extensions.getRegisterStyle() != null){
                    TextStyle textStyle = extensions.getRegisterStyle();
                    // A bad colour or resource id is printed and ignored, so the remaining
                    // appearance settings still apply.
                    try{
                        mRegistNewTV.setTextColor(textStyle.textColor);
                        // Only positive resource ids are applied; 0 leaves the background
                        // unchanged.
                        if (textStyle.textBackground >0){
                            mRegistNewTV.setBackgroundResource(textStyle.textBackground);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
            if (!TextUtils.isEmpty(extensions.getPasswordInputHint())) {
                mPasswordInputBox.setHint(extensions.getPasswordInputHint());
            }
            if (!TextUtils.isEmpty(extensions.getLoginButtonText())) {
                mLoginButton.setText(extensions.getLoginButtonText());
            }
            if (!extensions.needLoginTitle()) {
                mTitleBar.setVisibility(View.GONE);
            }
            if (!extensions.needHelp()) {
                // Hides the title bar's switch container and leaves the bar itself shown.
                mTitleBar.setSwitchContainerVisiable(false);
            }
        }
        // The superclass hook runs last, after all widgets and listeners are set.
        super.afterViews();
    }

    /**
     * 清除掉内存数据
     */
    private void cleanDataHodler() {
        // Parameters from the register or found-password flow keep their scene and token; only
        // other logins are cleared.
        if (mLoginParam != null && !mLoginParam.isFromRegister && !mLoginParam.isFoundPassword) {
            mLoginParam.scene = null;
            mLoginParam.token = null;
            if (mLoginParam.externParams != null) {
                mLoginParam.externParams.remove("_ap_action");
            }
        }
    }

    protected void cleanData() {
        cleanDataHodler();
        resetCheckCode();
    }

    /**
     * Clearing both the id and the value keeps a stale code out of the next request; the getter
     * stays hidden until shown again.
     */
    protected void resetCheckCode() {
        mLoginParam.checkCodeId = null;
        mLoginParam.checkCode = null;
        mLoginCheckCodeGetter.setVisibility(View.GONE);
    }

    @Override
    public void onPwdError() {
        if (mPasswordInputBox != null) {
            // Emptying the box fires the password watcher, which also clears scene and token.
            mPasswordInputBox.setText("");
        }
    }

    /**
     * 初始化View检查链
     */
    private void initViewChain() {
        // The button and all three inputs are registered before any typing, so the checker sees
        // every change.
        mHasNullChecker.addNeedEnabledButton(mLoginButton);
        mHasNullChecker.addNeedCheckView(mAccountInputView);
        mAccountInputView.addTextChangedListener(mHasNullChecker);
        mHasNullChecker.addNeedCheckView(mPasswordInput);
        mPasswordInput.addTextChangedListener(mHasNullChecker);
        mCheckCodeInput.addTextChangedListener(mHasNullChecker);
        mHasNullChecker.addNeedCheckView(mCheckCodeInput);
    }

    @Override
    public void onDestroy() {
        // All removal sits inside this null check, so a second onDestroy does nothing. A non-null
        // watcher implies afterViews ran, so the input it is removed from is set.
        if (mHasNullChecker != null) {
            if (mAccountInputView != null) {
                mAccountInputView.removeTextChangedListener(mHasNullChecker);
            }
            if (mPasswordInput != null) {
                mPasswordInput.removeTextChangedListener(mHasNullChecker);
            }
            if (mCheckCodeInput != null) {
                mCheckCodeInput.removeTextChangedListener(mHasNullChecker);
            }
            if (mAccountTextWatcher != null) {
                mAccountInputView.removeTextChangedListener(mAccountTextWatcher);
                mAccountTextWatcher = null;
            }
            if (mPasswdTextWatcher != null) {
                mPasswordInput.removeTextChangedListener(mPasswdTextWatcher);
                mPasswdTextWatcher = null;
            }
            // Released and nulled so any later teardown skips the checker.
            mHasNullChecker.release();
            mHasNullChecker = null;
        }
        super.onDestroy();
    }
}
