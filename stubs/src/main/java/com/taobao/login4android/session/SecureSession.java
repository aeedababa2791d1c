// Stand-in for the login4android SDK's stored session record (com.taobao.login4android.session.SecureSession).
package com.taobao.login4android.session;

import com.taobao.login4android.session.cookies.LoginCookie;

import java.util.List;

public class SecureSession {
    public String mSid;
    public String mEcode;
    public String mNick;
    public String mUserName;
    public String mUserId;
    public String mHeadPicLink;
    public String mAutoLoginToken;
    public String mSsoToken;
    public String mHavanaSsoToken;
    public String mOldSid;
    public String mOldUserId;
    public String mOldNick;
    public boolean mIsCommentUsed;
    public long mSessionExpiredTime;
    public long mHavanaSsoTokenExpiredTime;
    public long mLoginTime;
    public int mInjectCookieCount;
    public String[] mSsoDomainList;
    public List<LoginCookie> mCookie;

    /** Takes every value of the newer record. */
    public void update(SecureSession s) {
        if (s == null) {
            return;
        }
        mSid = s.mSid;
        mEcode = s.mEcode;
        mNick = s.mNick;
        mUserName = s.mUserName;
        mUserId = s.mUserId;
        mHeadPicLink = s.mHeadPicLink;
        mAutoLoginToken = s.mAutoLoginToken;
        mSsoToken = s.mSsoToken;
        mHavanaSsoToken = s.mHavanaSsoToken;
        mOldSid = s.mOldSid;
        mOldUserId = s.mOldUserId;
        mOldNick = s.mOldNick;
        mIsCommentUsed = s.mIsCommentUsed;
        mSessionExpiredTime = s.mSessionExpiredTime;
        mHavanaSsoTokenExpiredTime = s.mHavanaSsoTokenExpiredTime;
        mLoginTime = s.mLoginTime;
        mInjectCookieCount = s.mInjectCookieCount;
        mSsoDomainList = s.mSsoDomainList;
        mCookie = s.mCookie;
    }

    @Override
    public String toString() {
        return "SecureSession{nick=" + mNick + ", userId=" + mUserId + "}";
    }
}
