// Stand-in for the AliUser SDK's login fragment base (com.ali.user.mobile.login.ui.AliUserLoginFragment),
// built on the SDK's CommonLoginFragment: the login button sends the typed account through
// LoginBusiness, and an accepted sign-in goes to the host's login caller.
package com.ali.user.mobile.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.login.NotifyFinishCaller;
import com.ali.user.mobile.login.biz.LoginBusiness;
import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.rpc.HistoryAccount;
import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;
import com.ali.user.mobile.security.ui.R;

public abstract class AliUserLoginFragment extends CommonLoginFragment {
    protected FragmentManager mFragmentManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mFragmentManager = mAttachedActivity.getSupportFragmentManager();
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        if (mLoginParam != null && mLoginParam.isFromRegister && !TextUtils.isEmpty(mLoginParam.token)) {
            loginAfterRegister();
        }
    }

    @Override
    protected void initPageViews() {
    }

    protected String getAccount() {
        return mAccountInputView.getText().toString();
    }

    protected void loginAfterRegister() {
        mLoginBusiness.login(mLoginParam);
    }

    /** Fills the request from a remembered account. */
    protected void getLoginParams(LoginParam loginParam, HistoryAccount historyAccount) {
        if (historyAccount != null) {
            loginParam.havanaId = historyAccount.userId;
            loginParam.deviceTokenKey = historyAccount.tokenKey;
            loginParam.loginType = historyAccount.loginType;
            loginParam.alipayHid = historyAccount.alipayHid == 0 ? null : historyAccount.alipayHid;
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.loginButton) {
            closeInputMethod(mLoginButton);
            mLoginBusiness.mClickStartTime = System.currentTimeMillis();
            mLoginParam.loginAccount = getAccount();
            mLoginParam.loginPassword = mPasswordInput.getText().toString();
            mLoginParam.loginType = getLoginType().getType();
            mLoginParam.checkCode = mCheckCodeInput.getText().toString();
            mLoginBusiness.login(mLoginParam);
        } else if (viewId == R.id.loginFindPwd) {
            mLoginBusiness.toForgetPassword(mAttachedActivity, getAccount());
        } else if (viewId == R.id.registNewUser) {
            mLoginBusiness.toRegist(mAttachedActivity, null);
        } else if (viewId == R.id.title_bar_back_button) {
            mAttachedActivity.onBackPressed();
        }
    }

    @Override
    public void onSuccess(MtopMloginServiceLoginResponseData res, final boolean isFromRegist) {
        if (AliUserLogin.mLoginCaller != null) {
            AliUserLogin.mLoginCaller.filterLogin(res, new NotifyFinishCaller() {
                @Override
                public void notifyPacelable(Parcelable pacel) {
                    Intent intent = new Intent("com.ali.user.sdk.login.SUCCESS");
                    intent.putExtra("from_register", isFromRegist);
                    LocalBroadcastManager.getInstance(DataProviderFactory.getApplicationContext()).sendBroadcast(intent);
                }
            });
        }
    }

    @Override
    public void onError(MtopMloginServiceLoginResponseData res) {
    }

    @Override
    public void onCheckCodeRefresh(Drawable checkCodeDrawable) {
        mLoginCheckCodeGetter.setCheckCodeImg(checkCodeDrawable);
        mLoginCheckCodeGetter.setVisibility(View.VISIBLE);
        mHasNullChecker.validate();
    }

    @Override
    public void onResetCheckCode() {
        resetCheckCode();
    }

    @Override
    public void onRefresh() {
        mLoginBusiness.reloadCheckCode();
    }

    @Override
    public void onDestroy() {
        if (mLoginBusiness != null) {
            mLoginBusiness.release();
        }
        super.onDestroy();
    }
}
