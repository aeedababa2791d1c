/*
 * Drives the screen for logging back into an account saved on the device: a pager of saved-account
 * avatars, a masked user name, a password field and a check-code field that appears on demand.
 * onAttach creates the LoginBusiness and passes the fragment to it as this. onCreate loads the
 * saved accounts and the LoginParam from the arguments, and afterViews builds the pager and starts
 * a login at once if the arguments carried a token. A login reads the selected account (mIndex
 * into listAccounts) and the typed fields into mLoginParam and hands it to LoginBusiness. Results
 * come back through the LoginResultFilter callbacks and through onActivityResult.
 */
package com.ali.user.mobile.login.ui;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.app.login.dataprovider.TaobaoAppProvider;
import com.ali.user.mobile.base.BaseFragment;
import com.ali.user.mobile.base.BaseFragmentActivity;
import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.common.api.LoginApprearanceExtensions;
import com.ali.user.mobile.coordinator.CoordinatorWrapper;
import com.ali.user.mobile.login.LoginType;
import com.ali.user.mobile.login.NotifyFinishCaller;
import com.ali.user.mobile.login.OnLoginCaller;
import com.ali.user.mobile.login.biz.LoginBusiness;
import com.ali.user.mobile.login.data.SecurityGuardManagerWraper;
import com.ali.user.mobile.login.filter.LoginResultFilter;
import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.rpc.HistoryAccount;
import com.ali.user.mobile.rpc.LoginHistory;
import com.ali.user.mobile.rpc.exception.RpcException;
import com.ali.user.mobile.rpc.h5.MtopFoundPasswordResponseData;
import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.CircleImageView;
import com.ali.user.mobile.ui.widget.adapter.RecyclingPagerAdapter;
import com.ali.user.mobile.ui.widget.validator.EditTextHasNullChecker;
import com.ali.user.mobile.url.service.impl.UrlFetchServiceImpl;
import com.ali.user.mobile.utils.AccountUtil;
import com.ali.user.mobile.utils.BackgroundExecutor;
import com.ali.user.mobile.utils.ImageLoader;
import com.ali.user.mobile.utils.MD5;
import com.ali.user.mobile.utils.MainThreadExecutor;
import com.ali.user.mobile.utils.ReflectionHelper;
import com.ali.user.mobile.utils.ResourceUtil;
import com.ali.user.mobile.utils.SDKExceptionHelper;
import com.ali.user.mobile.utils.StringUtil;
import com.ali.user.mobile.webview.WebViewActivity;
import com.alibaba.fastjson.JSON;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseAccountFragment extends BaseFragment implements LoginResultFilter, View.OnClickListener {

    /**
     * The single login request object reused by every attempt. initParams may replace it with one
     * parsed from the arguments, and onActivityResult may swap in the host activity's object.
     */
    protected LoginParam            mLoginParam         = new LoginParam();
    protected EditText              mPassWordEditText;
    protected TextView              mFindPwdTextView;
    protected Button                mLoginButton;
    protected ImageView             mCheckCodeImage;
    protected View                  mCheckCodeRefresh;
    protected EditText              mCheckCodeInput;
    protected EditTextHasNullChecker mHasNullChecker;
    protected LoginBusiness         mLoginBusiness;
    protected TextView              mUserName;
    protected LinearLayout          mDotsLayout;
    protected HistoryAccountPagerAdapter mPagerAdapter;
    protected ViewPager             mViewPager;
    protected TextView              mSwitchTextView;
    /**
     * Position in listAccounts of the account shown now. It is set from the saved history index
     * when that is in range, reset to 0 otherwise, and updated in onPageSelected each time the
     * pager changes page.
     */
    protected int                   mIndex              = 0;
    /**
     * After onCreate this is the same list object as history.accountHistory, so removing an entry
     * here also changes what initPageViewer bounds-checks against.
     */
    protected List<HistoryAccount>  listAccounts;
    /**
     * Saved login history. A null value makes onActivityResult redirect to the normal login
     * screen.
     */
    private LoginHistory            history;
    protected FragmentManager       mFragmentManager;
    private static final String     TAG                 = "login.BaseAccountFragment";
    protected ImageLoader           imageLoader;
    /**
     * Page key passed with every security-wrapper call in initPageViews.
     */
    public static final String      PAGE_NAME           = "P_login";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHasNullChecker = new EditTextHasNullChecker();
        // FLAG_SECURE keeps the window's contents out of screenshots and off non-secure displays,
        // which matters on a screen holding a password. The flag API is used only from API 11 on.
        if (Build.VERSION.SDK_INT >= 11 && getActivity() != null) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        history = SecurityGuardManagerWraper.getLoginHistory();
        if (history != null) {
            listAccounts = history.accountHistory;
            if (listAccounts == null || listAccounts.size() == 0) {
                listAccounts = SecurityGuardManagerWraper.getHistoryAccounts();
            }
            listAccounts = history.accountHistory;
            // The saved index is used only when it is in range. For example, index 3 with two
            // saved accounts leaves mIndex at 0.
            if (listAccounts != null && history.index < listAccounts.size() && history.index >= 0) {
                mIndex = history.index;
            }
        }
        imageLoader = ImageLoader.getInstance();

        // initParams writes to mLoginBusiness, which already exists here because onAttach runs
        // before onCreate in the fragment lifecycle.
        initParams();

        TBS.Ext.commitEvent("Page_Login", 2001, "");
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // This runs after onCreate, so the check sees the final list. With no history or no
        // accounts, the host activity is replaced by the normal login screen and finished.
        if (history == null || listAccounts == null || listAccounts.size() == 0) {
            if (getActivity() != null) {
                getActivity().startActivity(new Intent(getActivity(), UserLoginActivity.class));
                getActivity().finish();
            }
        }
    }

    @Override
    protected void afterViews() {
        // The account views are filled before the click listeners and the field checker are wired,
        // so the pager, dots and masked name are in place first.
        initAccount();

        if (mSwitchTextView != null) {
            mSwitchTextView.setOnClickListener(this);
        }
        if (mFindPwdTextView != null) {
            mFindPwdTextView.setOnClickListener(this);
        }
        mLoginButton.setOnClickListener(this);
        initViewChain();
        // When the data provider is that provider type and reports the find-password flow as
        // degraded, the find-password link is hidden. The appearance extensions below may hide it
        // again.
        if (DataProviderFactory.getDataProvider() instanceof TaobaoAppProvider
            && ((TaobaoAppProvider) DataProviderFactory.getDataProvider()).isFindPWDDegrade()) {
            mFindPwdTextView.setVisibility(View.GONE);
        }

        // Optional global appearance overrides. An empty hint or button text leaves the layout's
        // default in place.
        LoginApprearanceExtensions apprearanceExtensions = AliUserLogin.mAppreanceExtentions;
        if (apprearanceExtensions != null) {
            if (!apprearanceExtensions.needFindPwd()) {
                mFindPwdTextView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(apprearanceExtensions.getPasswordInputHint())) {
                mPassWordEditText.setHint(apprearanceExtensions.getPasswordInputHint());
            }

            if (!TextUtils.isEmpty(apprearanceExtensions.getLoginButtonText())) {
                mLoginButton.setText(apprearanceExtensions.getLoginButtonText());
            }
        }

        // The superclass step runs only after all customisation, so anything it does sees the
        // final hints, texts and visibility.
        super.afterViews();

        if (mLoginParam != null) {
            // With no token the user must type a password, so the keyboard opens on the password
            // field. With a token, login starts straight away using the selected history account.
            if (TextUtils.isEmpty(mLoginParam.token)) {
                showInputMethodPannel(mPassWordEditText);
            } else {
                getLoginParams(mLoginParam);
                // The register flag survives only if the account being logged in is the one just
                // registered. For example, registering "a" and then auto-logging into history
                // account "b" clears the flag.
                if (mLoginBusiness.isFromRegist && !TextUtils.equals(mLoginBusiness.registAccount, mLoginParam.loginAccount)) {
                    mLoginBusiness.isFromRegist = false;
                }
                mLoginBusiness.login(mLoginParam);
            }
        }
        TBS.Ext.commitEvent("Page_Login", 65178, "load", System.currentTimeMillis());
        // Tells local listeners that the account login screen has opened.
        LocalBroadcastManager.getInstance(mAttachedActivity.getApplicationContext()).sendBroadcast(
            new Intent("com.ali.user.sdk.login.OPEN"));
    }

    protected void getLoginParams(LoginParam loginParam) {
        // Shows the progress dialog before filling the request. This requires a non-empty
        // listAccounts and an in-range mIndex, since get(mIndex) would throw otherwise.
        showProgress(mAttachedActivity.getResources().getString(R.string.aliuser_login_ing));
        HistoryAccount historyAccount = listAccounts.get(mIndex);
        if (historyAccount != null) {
            loginParam.loginAccount = historyAccount.userInputName;
            loginParam.havanaId = historyAccount.userId;
            loginParam.deviceTokenKey = historyAccount.tokenKey;
            loginParam.loginType = historyAccount.loginType;
            // A zero alipayHid is sent as null, so the field is only set for accounts that have a
            // real value.
            loginParam.alipayHid = historyAccount.alipayHid == 0 ? null : historyAccount.alipayHid;
        }
        // The password and check code are read fresh from the fields on every call. Concatenating
        // with "" turns the Editable into a String, so an empty field gives "" rather than null.
        loginParam.loginPassword = mPassWordEditText.getText().toString();
        loginParam.checkCode = mCheckCodeInput.getText() + "";
        loginParam.tid = DataProviderFactory.getDataProvider().getTID();
        loginParam.isFromAccount = true;
    }

    private void initViewChain() {
        // Hands the login button and both input fields to the checker and attaches it as a text
        // watcher, so every edit in either field reruns it.
        mHasNullChecker.addNeedEnabledButton(mLoginButton);
        mHasNullChecker.addNeedCheckView(mPassWordEditText);
        mPassWordEditText.addTextChangedListener(mHasNullChecker);
        mCheckCodeInput.addTextChangedListener(mHasNullChecker);
        mHasNullChecker.addNeedCheckView(mCheckCodeInput);
    }

    private void cleanDataHolder() {
        // Parameters that came from registration keep their scene and token. Otherwise scene,
        // token and the _ap_action extra are dropped, so the next attempt built by getLoginParams
        // does not resend them.
        if (mLoginParam != null && !mLoginParam.isFromRegister) {
            mLoginParam.scene = null;
            mLoginParam.token = null;
            if(mLoginParam.externParams != null)
                mLoginParam.externParams.remove("_ap_action");
        }
    }

    protected void cleanData() {
        cleanDataHolder();
        resetCheckCode();
    }

    protected void resetCheckCode() {
        // Clears the check-code id and value and hides all three check-code views. The views must
        // already be inflated, since they are used without null checks.
        mLoginParam.checkCodeId = null;
        mLoginParam.checkCode = null;
        mCheckCodeInput.setVisibility(View.GONE);
        mCheckCodeImage.setVisibility(View.GONE);
        mCheckCodeRefresh.setVisibility(View.GONE);
    }

    private void initAccount() {
        // With no saved accounts nothing is built here. onActivityCreated then sends the user
        // away to the normal login screen.
        if (listAccounts == null || listAccounts.isEmpty()) {
            return;
        }
        // Shows the masked account name at once. initPageViewer then recomputes mIndex and sets
        // the name again.
        if (listAccounts != null && listAccounts.get(mIndex) != null) {
            mUserName.setText(AccountUtil.hideAccount(listAccounts.get(mIndex).userInputName));
        }
        initPageViewer();
    }

    public void initPageViewer() {
        // A new adapter is built on every call, which is how the pager is rebuilt after an account
        // is deleted.
        mPagerAdapter = new HistoryAccountPagerAdapter(mAttachedActivity);
        mViewPager.setAdapter(mPagerAdapter);
        // The page margin reuses the title-bar icon separation dimension.
        mViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.title_bar_icon_separate));
        initData();
        mDotsLayout.removeAllViews();
        initDots(listAccounts.size(), mDotsLayout);
        // Re-derives mIndex from the saved history on every rebuild. After a deletion the list is
        // shorter, so a saved index 2 with two accounts left falls back to 0.
        if (history != null && history.accountHistory != null && history.index < history.accountHistory.size() && history.index >= 0) {
            mIndex = history.index;
        } else {
            mIndex = 0;
        }
        if (mIndex >= 0) {
            mViewPager.setCurrentItem(mIndex);

            mUserName.setText(AccountUtil.hideAccount(listAccounts.get(mIndex).userInputName));
            // Accounts with a nonzero alipayHid get the alternative password hint and no
            // find-password link. Other accounts get the normal hint with the link shown.
            if (listAccounts.get(mIndex).alipayHid != 0) {
                mPassWordEditText.setHint(mAttachedActivity.getResources().getString(R.string.inputAlipayPwdHint));
                mFindPwdTextView.setVisibility(View.GONE);
            } else {
                mPassWordEditText.setHint(mAttachedActivity.getResources().getString(R.string.inputPwdHint));
                mFindPwdTextView.setVisibility(View.VISIBLE);
            }
        }
        // Keeps the dots, masked name, hint, find-password link and mIndex in step with whichever
        // avatar page the user swipes to.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                UTHitBuilders.UTControlHitBuilder lHitBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login3", "Button-SelectUser");
                UTAnalytics.getInstance().getDefaultTracker().send(lHitBuilder.build());

                // Exactly one dot, the one at the selected position, is marked selected. This
                // relies on there being one dot per account in the same order.
                for (int i = 0; i < mDotsLayout.getChildCount(); i++) {
                    if (i == position) {
                        mDotsLayout.getChildAt(i).setSelected(true);
                    } else {
                        mDotsLayout.getChildAt(i).setSelected(false);
                    }
                }
                mUserName.setText(AccountUtil.hideAccount(listAccounts.get(position).userInputName));
                if (listAccounts.get(position).alipayHid != 0) {
                    mPassWordEditText.setHint(mAttachedActivity.getResources().getString(R.string.inputAlipayPwdHint));
                    mFindPwdTextView.setVisibility(View.GONE);
                } else {
                    mPassWordEditText.setHint(mAttachedActivity.getResources().getString(R.string.inputPwdHint));
                    mFindPwdTextView.setVisibility(View.VISIBLE);
                }
                // mIndex changes only after the views are updated. From now on logins and
                // find-password use this account.
                mIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });

    }

    private void initDots(int count, LinearLayout mDotsLayout) {
        for (int j = 0; j < count; j++) {

            mDotsLayout.addView(initDot());
        }
        // The preselected dot is marked only if mIndex is within the dots just added. This runs
        // before initPageViewer re-derives mIndex, so it uses the previous value.
        if (mIndex < count && mIndex >= 0 && mDotsLayout.getChildAt(mIndex) != null) {
            mDotsLayout.getChildAt(mIndex).setSelected(true);
        }
        // A single account, or none, hides the dot row. Two or more show it.
        if (count <= 1) {
            mDotsLayout.setVisibility(View.GONE);
        } else {
            mDotsLayout.setVisibility(View.VISIBLE);
        }
    }

    private View initDot() {
        // Inflated without a parent, so the dot is added to the row with default layout
        // parameters.
        return LayoutInflater.from(mAttachedActivity.getApplicationContext()).inflate(R.layout.aliuser_layout_dot, null);
    }

    private void initData() {
        List<String> list = new ArrayList<String>();
        for (HistoryAccount historyAccount : listAccounts) {
            list.add(historyAccount.headImg);
        }
        // The off-screen limit equals the number of accounts, so every avatar page is kept alive
        // once built instead of being destroyed and reloaded while swiping.
        mViewPager.setOffscreenPageLimit(list.size());
        mPagerAdapter.addAll(list);
    }

    /**
     * Loads one account's avatar off the main thread. It looks in the memory cache first, then a
     * file on external storage, then downloads it. The bitmap is set on the given ImageView when
     * the task finishes.
     */
    class LoadImageTask extends AsyncTask<Integer, Void, Bitmap> {
        private String mImageUrl;
        private ImageView mImageView;

        public LoadImageTask(ImageView imageView) {
            mImageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            // The parameter is an index into listAccounts. The URL is read when the task runs, not
            // when it is created.
            mImageUrl = listAccounts.get(params[0]).headImg;

            if (imageLoader == null) {
                imageLoader = ImageLoader.getInstance();
            }
            // Both the memory cache and the disk file are keyed by the MD5 of the image URL, so
            // the same URL always maps to the same entry.
            Bitmap imgBitmap = imageLoader.getBitmapFromMemoryCache(MD5.getMD5(mImageUrl));
            if (imgBitmap == null) {
                imgBitmap = loadImage(mImageUrl);
            }
            return imgBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null && mImageView != null) {
                mImageView.setImageBitmap(bitmap);
            }
        }

        private Bitmap loadImage(String imgUrl) {
            // Downloads only when no cached file exists yet. The decode below then reads whichever
            // file is present.
            File imgFile = new File(getImagePath(imgUrl));
            if (!imgFile.exists()) {
                downloadImage(imgUrl);
            }
            if (imgUrl != null) {
                // Decodes with the value 160 passed to the loader's sampled decode, then stores
                // the result in the memory cache so later getView calls find it there.
                Bitmap bitmap = ImageLoader.decodeSampledBitmapFromResource(imgFile.getPath(), 160);
                if (bitmap != null) {
                    imageLoader.addBitmapToMemoryCache(MD5.getMD5(imgUrl), bitmap);
                    return bitmap;
                }
            }
            return null;
        }

        private void downloadImage(String imageUrl) {
            BufferedInputStream bis = null;
            BufferedOutputStream bos = null;
            HttpURLConnection con = null;
            File imageFile = null;
            try {
                // The storage state is only logged. The download goes ahead whether or not
                // external storage is mounted.
                boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                if (sdCardExist) {
                    Log.e("TAG", "monted sdcard");
                } else {
                    Log.e("TAG", "has no sdcard");
                }
                URL url = new URL(imageUrl);
                con = (HttpURLConnection) url.openConnection();
                // Connect timeout of 5 seconds and read timeout of 15 seconds. Exceeding either
                // throws, which the catch below swallows.
                con.setConnectTimeout(5 * 1000);
                con.setReadTimeout(15 * 1000);
                con.setDoInput(true);
                con.setDoOutput(true);
                bis = new BufferedInputStream(con.getInputStream());
                imageFile = new File(getImagePath(imageUrl));
                FileOutputStream fos = new FileOutputStream(imageFile);
                bos = new BufferedOutputStream(fos);
                byte[] b = new byte[1024];
                int len;
                // Copies the response body in 1 KB chunks, flushing after each write.
                while ((len = bis.read(b)) != -1) {
                    bos.write(b, 0, len);
                    bos.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (bis != null) {
                        bis.close();
                    }
                    if (bos != null) {
                        bos.close();
                    }
                    if (con != null) {
                        con.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Decodes and caches the downloaded file here as well. loadImage then decodes the same
            // file a second time for its return value.
            if (imageFile != null) {
                Bitmap bitmap = ImageLoader.decodeSampledBitmapFromResource(imageFile.getPath(), 160);
                if (bitmap != null) {
                    imageLoader.addBitmapToMemoryCache(MD5.getMD5(imageUrl), bitmap);
                }
            }
        }

        private String getImagePath(String imageUrl) {
            String imagePath;
            // Every avatar is stored under a HeadImages folder in external storage, which is
            // created on first use. Calling this method therefore has that side effect.
            String storePath = Environment.getExternalStorageDirectory().getPath() + "/HeadImages/";
            File appDir = new File(storePath);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            imagePath = storePath + MD5.getMD5(imageUrl);
            return imagePath;
        }

    }

    /**
     * Shows the remove-account dialog on a long-press of an avatar. The message's what value is
     * not read: the account removed is the pager's current item when "delete" is pressed.
     */
    Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            String title = mAttachedActivity.getResources().getString(R.string.aliuser_account_remove_title);
            String message = mAttachedActivity.getResources().getString(R.string.aliuser_account_remove_info);
            String positive = mAttachedActivity.getResources().getString(R.string.aliuser_account_remove_cancel);
            DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mActivityHelper.dismissAlertDialog();
                }
            };
            String negative = mAttachedActivity.getResources().getString(R.string.aliuser_account_remove_delete);
            DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    UTHitBuilders.UTControlHitBuilder lHitBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login3", "Button-DeleteUser");
                    UTAnalytics.getInstance().getDefaultTracker().send(lHitBuilder.build());

                    // For example, with three accounts showing page 2, the third account is
                    // removed from the list and from secure storage, and its dot is removed.
                    int pos = mViewPager.getCurrentItem();
                    HistoryAccount historyAccount = listAccounts.remove(pos);
                    SecurityGuardManagerWraper.removeHistoryAccount(historyAccount);

                    // Removes the dot for the deleted page at once. The rebuild in initPageViewer
                    // then clears the row and adds the dots again anyway.
                    mDotsLayout.removeViewAt(pos);
                    // If accounts remain, the adapter is detached and the whole pager rebuilt from
                    // the shortened list. If none remain, this activity finishes and the normal
                    // login screen opens.
                    if (listAccounts.size() > 0) {
                        mViewPager.setAdapter(null);
                        mPagerAdapter = null;
                        initPageViewer();
                    } else {
                        mAttachedActivity.finish();
                        getUserAccountPage();
                    }
                }
            };

            // The positive button only closes the dialog. Only the negative button deletes the
            // account.
            mActivityHelper.alert(title, message, positive, positiveListener, negative, negativeListener);
            super.handleMessage(msg);
        }
    };

    /**
     * Pager adapter that turns the list of avatar URLs into round image views, one per saved
     * account, in listAccounts order.
     */
    public class HistoryAccountPagerAdapter extends RecyclingPagerAdapter {
        private final List<String> mList = new ArrayList<String>();
        private final Context mContext;

        public HistoryAccountPagerAdapter(Context context) {
            mContext = context;
        }

        /**
         * Replaces the whole list, not appends to it, then notifies the pager.
         */
        public void addAll(List<String> list) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup container) {
            CircleImageView imageView;
            // Only a new view loads an image. A recycled convertView is returned with whatever
            // bitmap it already shows.
            if (null == convertView) {
                imageView = new CircleImageView(mContext);
                imageView.setTag(Integer.valueOf(position));
                // Uses the cached bitmap if there is one. Otherwise it shows the placeholder and
                // starts a LoadImageTask, which replaces the placeholder when it finishes on the
                // main thread.
                Bitmap bitmap = ImageLoader.getInstance().getBitmapFromMemoryCache(MD5.getMD5(mList.get(position)));
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    LoadImageTask task = new LoadImageTask(imageView);
                    // The task gets the page position, which LoadImageTask uses as an index into
                    // listAccounts. This position index matches mList only while both lists hold
                    // the same accounts in the same order.
                    new CoordinatorWrapper<Integer, Void, Bitmap>().execute(task, position);
                    imageView.setImageResource(R.drawable.aliuser_place_holder);
                }
            } else {
                imageView = (CircleImageView) convertView;
            }

            // The listener is set on every call, including for recycled views, so it always
            // carries the current position.
            imageView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    Message message = new Message();
                    message.what = position;
                    myHandler.sendMessage(message);
                    // Returning false leaves the long-press unconsumed.
                    return false;
                }
            });
            return imageView;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

    }

    @Override
    public void onSuccess(MtopMloginServiceLoginResponseData unifyLoginRes, final boolean isFromRegist) {
        // With no login caller registered, one is built by reflection: a login controller class
        // looked up by name supplies its getInstance singleton, which is passed to the private
        // constructor of its inner caller class. Any failure is only printed, leaving the caller
        // null.
        if (AliUserLogin.mLoginCaller == null) {
            try {
                Class<?> LoginControllerClass = Class.forName("com.taobao.login4android.login.LoginController");
                Method method = LoginControllerClass.getDeclaredMethod("getInstance");
                Object LoginControllerInstance = ReflectionHelper.invokeMethod(LoginControllerClass, method);
                Class<?> LoginCallerClass = Class.forName("com.taobao.login4android.login.LoginController$TaobaoLoginCaller");
                Constructor<?> constructor = LoginCallerClass.getDeclaredConstructor(LoginControllerClass);
                constructor.setAccessible(true);
                AliUserLogin.mLoginCaller = (OnLoginCaller) constructor.newInstance(LoginControllerInstance);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        // Without a caller nothing further happens. With one, the response goes through its
        // filter, and the success broadcast is sent only when the filter calls back.
        if (AliUserLogin.mLoginCaller != null) {
            AliUserLogin.mLoginCaller.filterLogin(unifyLoginRes, new NotifyFinishCaller() {
                @Override
                public void notifyPacelable(Parcelable pacel) {

                    // Local broadcast announcing a successful login, with the from_register extra
                    // carrying the isFromRegist flag passed to onSuccess.
                    Intent intent = new Intent("com.ali.user.sdk.login.SUCCESS");
                    intent.putExtra("from_register", isFromRegist);
                    LocalBroadcastManager.getInstance(DataProviderFactory.getApplicationContext()).sendBroadcast(intent);
                }
            });
        }
    }

    @Override
    public void onError(MtopMloginServiceLoginResponseData unifyLoginRes) {

    }

    /**
     * Shows all three check-code views together. resetCheckCode hides the same three.
     */
    protected void setCheckCodeVisible() {
        mCheckCodeInput.setVisibility(View.VISIBLE);
        mCheckCodeImage.setVisibility(View.VISIBLE);
        mCheckCodeRefresh.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCheckCodeRefresh(Drawable checkCodeDrawable) {
        // A null drawable keeps the previous image but still shows the check-code views.
        if (checkCodeDrawable != null && mCheckCodeImage != null) {
            mCheckCodeImage.setImageDrawable(checkCodeDrawable);
        }

        if (mCheckCodeImage != null) {
            setCheckCodeVisible();
        }

        // Reruns the field checker now that the check-code field is visible, then clears any old
        // code. Clearing also fires the text watcher again.
        if (mHasNullChecker != null) {
            mHasNullChecker.validate();
        }

        if (mCheckCodeInput != null) {
            mCheckCodeInput.getText().clear();
        }
    }

    @Override
    public void onResetCheckCode() {
        resetCheckCode();
    }

    @Override
    protected void initPageViews() {
        // Registers the user-name view, login button and password field with the security wrapper
        // under this page key, each with its own control key.
        SecurityGuardManagerWraper.initPage(PAGE_NAME);
        SecurityGuardManagerWraper.onKeyDown(mUserName, PAGE_NAME, "l_user");
        SecurityGuardManagerWraper.onFocusChange(mUserName, PAGE_NAME, "l_user");
        SecurityGuardManagerWraper.onControlClick(PAGE_NAME, "l_user");
        SecurityGuardManagerWraper.onFocusChange(mLoginButton, PAGE_NAME, "l_login");
        SecurityGuardManagerWraper.onControlClick(PAGE_NAME, "l_login");
        SecurityGuardManagerWraper.onKeyPwdDown(mPassWordEditText, PAGE_NAME, "l_pwd");
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // View ids are resolved by name at run time, so each branch only matches if the layout
        // defines an id with that exact name.
        if (viewId == ResourceUtil.getViewId("registNewUser")) {// 去注册
            TBS.Adv.ctrlClicked("Page_Login", CT.Button, "Button_Reg", mLoginBusiness.getTBSFrom());

            mLoginBusiness.toRegist(mAttachedActivity, null);
        } else if (viewId == ResourceUtil.getViewId("loginFindPwd")) {// 找回密码
            TBS.Adv.ctrlClicked("Page_Login", CT.Button, "Button_getPwd", mLoginBusiness.getTBSFrom());
            mLoginBusiness.toForgetPassword(mAttachedActivity);
        } else if (viewId == ResourceUtil.getViewId("loginButton")) {// 登录
            TBS.Adv.ctrlClicked("Page_Login", CT.Button, "Button_login", mLoginBusiness.getTBSFrom());

            // Records the click time and starts the login-cost timing event before the attempt,
            // then closes the keyboard and starts the login.
            mLoginBusiness.mClickStartTime = System.currentTimeMillis();
            TBS.Ext.commitEventBegin("Event_LoginCost", null);
            closeInputMethod(mLoginButton);
            loginInCurrentEnv();
        }
    }

    /**
     * Offers recovery choices for the selected account. Without a device token it falls back to
     * the generic forget-password flow. With one, it asks the service for recovery URLs on a
     * background thread and shows the options on the main thread.
     */
    protected void findPassword() {
        final HistoryAccount historyAccount = listAccounts.get(mIndex);
        // Requires a non-empty listAccounts and an in-range mIndex, since get(mIndex) would throw
        // otherwise.
        if (StringUtil.isEmpty(historyAccount.tokenKey)) {
            mLoginBusiness.toForgetPassword(mAttachedActivity);
        } else {
            BackgroundExecutor.execute(new Runnable() {
                public void run() {
                    try {
                        // A blocking remote call, which is why this runs on BackgroundExecutor and
                        // not on the UI thread.
                        MtopFoundPasswordResponseData responseData = UrlFetchServiceImpl.getInstance().foundPassword(historyAccount.userId, historyAccount.tokenKey);
                        // A null response is reported as a network error, and no options are
                        // built.
                        if (responseData == null) {
                            mActivityHelper.toast(DataProviderFactory.getApplicationContext().getString(
                                    R.string.network_error), Toast.LENGTH_SHORT);
                        } else {
                            // Maps each option's display label to its URL. keyList holds the
                            // labels in display order: the phone-login option first, if present,
                            // then password reset.
                            final Map<String, String> url = new HashMap<String, String>();
                            final List<String> keyList = new ArrayList<String>();

                            // The phone-login label includes the masked bound mobile number from
                            // the response.
                            if (!StringUtil.isEmpty(responseData.mobileLoginUrl)) {
                                final String mobileLogin = getResources().getString(R.string.find_pwd_phone_hint, AccountUtil.hideAccount(responseData.secMobile));
                                url.put(mobileLogin, responseData.mobileLoginUrl);
                                keyList.add(mobileLogin);
                            }

                            if (!StringUtil.isEmpty(responseData.passwordFindUrl)) {
                                final String findPwd = getResources().getString(R.string.alimember_alert_findpwd);
                                url.put(findPwd, responseData.passwordFindUrl);
                                keyList.add(findPwd);
                            }

                            MainThreadExecutor.execute(new Runnable() {
                                public void run() {
                                    // Only two URL kinds exist, so more than one key means both
                                    // are present. The list is then [phone login, reset password,
                                    // cancel], and index 0 is always phone login.
                                    if (keyList.size() > 1) {
                                        keyList.add(getResources().getString(R.string.confirm_cancel));
                                        final String[] items = keyList.toArray(new String[keyList.size()]);

                                        mActivityHelper.alertList(items, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Cancel is recognised by comparing label text, not
                                                // by position. The other choices open the chosen URL
                                                // in the web view.
                                                if (StringUtil.equals(getResources().getString(R.string.confirm_cancel), items[which])) {
                                                    UTHitBuilders.UTControlHitBuilder lHitBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login3", "Button-ForgetPwd-Cancel");
                                                    UTAnalytics.getInstance().getDefaultTracker().send(lHitBuilder.build());

                                                    mActivityHelper.dismissAlertDialog();
                                                } else {
                                                    Intent intent = new Intent(mAttachedActivity, WebViewActivity.class);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    intent.putExtra("UrlKey", url.get(items[which]));
                                                    intent.putExtra("UrlFromAccount", true);
                                                    final HistoryAccount historyAccount = listAccounts.get(mIndex);
                                                    if (historyAccount != null) {
                                                        intent.putExtra("UrlLoginId", historyAccount.userInputName);
                                                    }
                                                    // The first item gets scene "1016" and the reset
                                                    // item gets "1014", along with separate analytics
                                                    // events.
                                                    if (which == 0) {
                                                        UTHitBuilders.UTControlHitBuilder lHitBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login3", "Button-LoginByPhone");
                                                        UTAnalytics.getInstance().getDefaultTracker().send(lHitBuilder.build());

                                                        intent.putExtra("UrlScene", "1016");
                                                    } else {
                                                        UTHitBuilders.UTControlHitBuilder lHitBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login3", "Button-ResetPwd");
                                                        UTAnalytics.getInstance().getDefaultTracker().send(lHitBuilder.build());

                                                        intent.putExtra("UrlScene", "1014");
                                                    }
                                                    mAttachedActivity.startActivity(intent);
                                                }
                                            }
                                        }, true);
                                    } else if (keyList.size() == 1) {
                                        // With a single option that URL opens directly with scene
                                        // "1014", whichever of the two kinds it is. No login id is
                                        // added in this case.
                                        Intent intent = new Intent(mAttachedActivity, WebViewActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("UrlKey", url.get(keyList.get(0)));
                                        intent.putExtra("UrlScene", "1014");
                                        intent.putExtra("UrlFromAccount", true);
                                        mAttachedActivity.startActivity(intent);
                                    } else {
                                        // Both URLs empty: shown as a network error.
                                        mActivityHelper.toast(DataProviderFactory.getApplicationContext().getString(
                                                R.string.network_error), Toast.LENGTH_SHORT);
                                    }
                                }
                            });
                        }
                    } catch (RpcException e) {
                        // Only RpcException is caught here. Other exceptions from the background
                        // task are not.
                        SDKExceptionHelper.getInstance().rpcExceptionHandler(e);
                    }
                }
            });
        }
    }

    /**
     * Same login steps as the login button, but it also dismisses any open alert and sends no
     * click analytics.
     */
    protected void clickLogin() {
        mLoginBusiness.mClickStartTime = System.currentTimeMillis();
        closeInputMethod(mLoginButton);
        dismissAlertDialog();
        loginInCurrentEnv();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 257 is handled. Result 258, RESULT_CANCELED and 259 lead into the branches
        // below, and every other result only reaches the superclass.
        if (requestCode == 257) {
            if (resultCode == 258 || resultCode == Activity.RESULT_CANCELED || resultCode == 259) {
                // A cancel or a "quit" action clears the token, scene and check code and empties
                // the password. It returns early, so the superclass never sees this result.
                if ((data != null && "quit".equals(data.getStringExtra("action"))) || resultCode == Activity.RESULT_CANCELED) {
                    cleanData();
                    mPassWordEditText.setText("");
                    return;
                } else if (data != null && resultCode == 259) {
                    String h5QueryString = data.getStringExtra("aliusersdk_h5querystring");
                    if (mAttachedActivity != null && (((UserAccountActivity) mAttachedActivity).getLoginParam() != null)) {
                        mLoginParam = ((UserAccountActivity) mAttachedActivity).getLoginParam();
                    }
                    mLoginParam.h5QueryString = h5QueryString;
                    loginInCurrentEnv();
                } else if (mLoginParam != null && mLoginParam.externParams != null && "continueLogin".equals(mLoginParam.externParams.get("_ap_action"))) {
                    mLoginParam.h5QueryString = data == null ? null : data.getStringExtra("aliusersdk_h5querystring");
                    loginInCurrentEnv();
                } else if (mAttachedActivity != null && (((UserAccountActivity) mAttachedActivity).getLoginParam() != null)) {
                    mLoginParam = ((UserAccountActivity) mAttachedActivity).getLoginParam();
                    mLoginParam.h5QueryString = data == null ? null : data.getStringExtra("aliusersdk_h5querystring");
                    loginInCurrentEnv();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void loginInCurrentEnv() {
        // Every attempt rebuilds the request from the selected account and the current field
        // contents. The register flag then stays set only for the account that was just
        // registered.
        getLoginParams(mLoginParam);
        if (mLoginBusiness.isFromRegist && !TextUtils.equals(mLoginBusiness.registAccount, mLoginParam.loginAccount)) {
            mLoginBusiness.isFromRegist = false;
        }
        mLoginBusiness.login(mLoginParam);
    }

    /**
     * Implemented by subclasses to say which login type the screen handles.
     */
    public abstract LoginType getLoginType();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseFragmentActivity, or this cast throws. The business object is
        // created once and kept across re-attachments.
        mAttachedActivity = (BaseFragmentActivity) activity;
        if (mLoginBusiness == null) {
            mLoginBusiness = new LoginBusiness(mAttachedActivity, this);
        }
    }

    @Override
	public void onResume() {
    	super.onResume();
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(getActivity());
        UTAnalytics.getInstance().getDefaultTracker().pageAppearDonotSkip(getActivity(), "Page_Login3");
        // Recreates the business object if it is missing, so later clicks have one to call.
        if(mLoginBusiness == null) {
            mLoginBusiness = new LoginBusiness(mAttachedActivity, this);
        }
    }
    
    @Override
    public void onDestroy() {
        if (mHasNullChecker != null) {
            // Detaches the checker from both fields before dropping it, so neither field keeps
            // calling it.
            mPassWordEditText.removeTextChangedListener(mHasNullChecker);
            mCheckCodeInput.removeTextChangedListener(mHasNullChecker);
            if (mHasNullChecker != null) {
                mPassWordEditText.removeTextChangedListener(mHasNullChecker);
                mHasNullChecker = null;
            }
            if (mHasNullChecker != null) {
                mHasNullChecker.release();
            }
            mHasNullChecker = null;
        }
        dismissProgress();
        // Requires mLoginBusiness to be non-null, which onAttach ensures. It is released and
        // cleared before the superclass call.
        mLoginBusiness.release();
        mLoginBusiness = null;
        super.onDestroy();
    }
    
    protected void getUserAccountPage() {
        // Opens the normal login screen with an empty LoginParam serialised to JSON under the same
        // key that initParams reads.
        Intent tIntent = new Intent(mAttachedActivity, UserLoginActivity.class);
        tIntent.putExtra("key_loginParam", JSON.toJSONString(new LoginParam()));
        // CLEAR_TOP together with SINGLE_TOP reuses an existing login activity in the task, and
        // finishes the activities above it, instead of stacking a new one.
        tIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        tIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(tIntent);
    }

    private void initParams() {
        Bundle argBundle = getArguments();
        // The arguments carry the LoginParam as a JSON string, which is parsed with fastjson. A
        // missing or empty string keeps the default object.
        if (argBundle != null) {
            String json = (String) argBundle.get("key_loginParam");
            if (!TextUtils.isEmpty(json)) {
                mLoginParam = JSON.parseObject(json, LoginParam.class);
            }
            if (mLoginParam != null) {
                mLoginBusiness.isFromRegist = mLoginParam.isFromRegister;
            }
            // The registered account name is kept so later logins can check whether they use the
            // same account. It falls back to "" when there are no parameters.
            mLoginBusiness.registAccount = mLoginParam == null ? "" :mLoginParam.loginAccount;
            mLoginBusiness.utFromRegist = argBundle.getBoolean("ut_from_register");
        }
        if (mLoginParam == null) {
            mLoginParam = new LoginParam();
        }
        // Every request built by this screen is marked as coming from the saved-account page,
        // whether the parameters were parsed or newly created.
        mLoginParam.isFromAccount = true;
    }

    private boolean isLoginFromRegister() {
        return mLoginParam != null && mLoginParam.isFromRegister && !TextUtils.isEmpty(mLoginParam.token);
    }
}
