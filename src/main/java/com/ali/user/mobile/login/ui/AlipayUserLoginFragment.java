/*
 * Implements a login screen that reports LoginType.ALIPAY_ACCOUNT. In onCreate it reads a
 * JSON-encoded LoginParam, register flags and a render start time from its arguments into
 * mLoginParam and mLoginBusiness. When the superclass returns no view, it inflates either a layout
 * named in saved state or a default layout. It then binds the widget fields shared with the base
 * classes and calls afterViews. Clicking the switch control hides this fragment and shows another
 * through FragmentHelper; the help button opens a page in WebViewActivity. Analytics hits are sent
 * for page appearance, password reveal, help and switching.
 */
package com.ali.user.mobile.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ali.user.mobile.login.LoginType;
import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.login.ui.helper.FragmentHelper;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUAutoCompleteTextView;
import com.ali.user.mobile.ui.widget.AUCheckCodeGetter;
import com.ali.user.mobile.ui.widget.AUPwdInputBox;
import com.ali.user.mobile.ui.widget.AUTitleBar;
import com.ali.user.mobile.ui.widget.WidgetExtension;
import com.ali.user.mobile.utils.ResourceUtil;
import com.ali.user.mobile.utils.StringUtil;
import com.ali.user.mobile.webview.WebViewActivity;
import com.alibaba.fastjson.JSON;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

public class AlipayUserLoginFragment extends AliUserLoginFragment {
    /**
     * Epoch milliseconds taken from the "startTime" argument, or the current time when that is
     * missing or not positive.
     */
    public long mRenderStartTime;

    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParams();
    }

    /**
     * Called from onCreate and dereferences mLoginBusiness, so that object must already exist at
     * that point in the lifecycle.
     */
    private void initParams() {
        Bundle argBundle = getArguments();
        if (argBundle != null) {
            String json = (String) argBundle.get("key_loginParam");
            // An empty or missing JSON string leaves mLoginParam as it was, so the checks below
            // read whatever value it already held.
            if (!TextUtils.isEmpty(json)) {
                mLoginParam = JSON.parseObject(json, LoginParam.class);
            }
            if (mLoginParam != null) {
                mLoginBusiness.isFromRegist = mLoginParam.isFromRegister;
            }
            mLoginBusiness.utFromRegist = argBundle.getBoolean("ut_from_register");
            // registAccount becomes "" rather than null when there are no parameters.
            mLoginBusiness.registAccount = mLoginParam == null ? "" : mLoginParam.loginAccount;
            mRenderStartTime = argBundle.getLong("startTime");
        }
        // One check covers both cases: no arguments at all, and arguments without "startTime",
        // where getLong returns 0.
        if (mRenderStartTime <= 0) {
            mRenderStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        // Saved state may name a layout resource to use in place of the default one.
        String fragmentLayoutParam = null;
        if (savedInstanceState != null) {
            String fragmentLayoutKey = "key_fragment_alipay";
            fragmentLayoutParam = savedInstanceState.getString(fragmentLayoutKey);
        }
        // A view from the superclass takes priority; this class inflates its own layout only when
        // that view is null.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            // Inflation errors are swallowed, leaving contentView null; afterSetContentView then
            // does nothing and this method returns null.
            try {
                if (StringUtil.isBlank(fragmentLayoutParam)) {
                    contentView = inflater.inflate(R.layout.alipayuser_login_fragment, container, false);
                } else {
                    contentView = inflater.inflate(ResourceUtil.getLayoutId(fragmentLayoutParam), container, false);
                }
            } catch (Exception e) {
            }
        }
        // Binding also runs on a superclass-built view, so that view must contain the same ids
        // with the same widget types.
        afterSetContentView(contentView);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(getActivity());
        UTAnalytics.getInstance().getDefaultTracker().pageAppearDonotSkip(getActivity(), "Page_Login2");
    }

    /**
     * Each lookup is cast to a fixed widget class, so a layout whose id points at another type
     * throws ClassCastException here.
     */
    protected void afterSetContentView(View contentView) {
        if (contentView != null) {
            mViewContainers = contentView.findViewById(R.id.viewContainers);
            mLoginFindPwd = (TextView) contentView.findViewById(R.id.loginFindPwd);
            mLoginCheckCodeGetter = (AUCheckCodeGetter) contentView.findViewById(R.id.checkCodeGetter);
            mTitleBar = (AUTitleBar) contentView.findViewById(R.id.titlebar);
            mSwitchUserLogin = (TextView) contentView.findViewById(R.id.switchLogin);
            mAccountCompleteTextView = (AUAutoCompleteTextView) contentView.findViewById(R.id.userAccountInput);
            mRegistNewTV = (TextView) contentView.findViewById(R.id.registNewUser);
            mLoginButton = (Button) contentView.findViewById(R.id.loginButton);
            mPasswordInputBox = (AUPwdInputBox) contentView.findViewById(R.id.userPasswordInput);
            // Only revealing the password is tracked; hiding it sends no hit.
            mPasswordInputBox.setPasswordVisibleStateChangeListener(new AUPwdInputBox.PasswordVisibleStateChangeListener() {
                @Override
                public void onPasswordVisible(boolean visible) {
                    if (visible) {
                        UTHitBuilders.UTControlHitBuilder lHitBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login2",
                                "Button-ShowPwd");
                        UTAnalytics.getInstance().getDefaultTracker().send(lHitBuilder.build());
                    }
                }
            });
            // Must come after every field above is assigned, because the base afterViews
            // dereferences these widgets.
            afterViews();
        }
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        // Runs after super.afterViews, so it overrides any visibility the base class gave the
        // register link.
        mRegistNewTV.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // The base handler sees every click first; this override adds handling for the switch and
        // help-button ids.
        super.onClick(view);
        int viewId = view.getId();
        if (viewId == R.id.switchLogin) {
            switchTaoFragment();
        } else if (viewId == R.id.title_bar_right_button) {
            UTHitBuilders.UTControlHitBuilder lHitBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login2", "Button-Help");
            UTAnalytics.getInstance().getDefaultTracker().send(lHitBuilder.build());
            String url = "https://ihelp.taobao.com/pocket/visitorServicePortal.htm?from=n_signin_alipay";
            // A non-empty typed account is appended as the bizUserName query parameter, so the
            // help page receives it.
            String account = getAccount();
            if (!TextUtils.isEmpty(account)) {
                url = url + "&bizUserName=" + account;
            }
            Intent intent = new Intent(mAttachedActivity, WebViewActivity.class);
            intent.putExtra("UrlKey", url);
            startActivity(intent);
        }
    }

    private void switchTaoFragment() {
        UTHitBuilders.UTControlHitBuilder lHitBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login2",
                "Button-ChooseTaobaoLogin");
        UTAnalytics.getInstance().getDefaultTracker().send(lHitBuilder.build());
        // This fragment is hidden only if it is found by its tag and is currently visible, so the
        // replacement is not drawn on top of it.
        Fragment alipayLoginFragment = mFragmentManager.findFragmentByTag("aliuser_alipay_login");
        if (alipayLoginFragment != null && alipayLoginFragment.isVisible()) {
            mFragmentManager.beginTransaction().hide(alipayLoginFragment).commit();
        }
        // A fully customised fragment supplied through WidgetExtension takes precedence over the
        // built-in one.
        if (WidgetExtension.widgetExtension != null && WidgetExtension.widgetExtension.getFullyCustomizeLoginFragment() != null) {
            FragmentHelper.switchTaobaoCustomFragment(mFragmentManager);
        } else {
            FragmentHelper.switchTaobaoFragment(mFragmentManager);
        }
    }

    public LoginType getLoginType() {
        return LoginType.ALIPAY_ACCOUNT;
    }

    public void onDestroy() {
        // The anonymous listener holds a reference to this fragment; it is detached before the
        // base teardown runs.
        if (mPasswordInputBox != null) {
            mPasswordInputBox.setPasswordVisibleStateChangeListener(null);
            mPasswordInputBox = null;
        }
        super.onDestroy();
    }
}
