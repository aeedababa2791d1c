/*
 * Shows a swipeable carousel of previously used accounts, read off the main thread from stored
 * login history, and logs in to the selected one with a password and, when the server asks for it,
 * a check code. onAttach creates the LoginBusiness, onCreateView binds the views, and the
 * background task started in onActivityCreated fills listAccounts and mIndex before the pager,
 * dots and click wiring are built; with no history the user is sent to UserLoginActivity instead.
 * mIndex is the shared pointer into listAccounts: the page listener moves it, and login, password
 * recovery and help all read it. Login outcomes and check-code events come back through the
 * LoginResultFilter and CheckCodeGetCallback methods. Avatars are fetched by LoadImageTask into an
 * in-memory cache and a file under the app cache directory.
 */
package com.ali.user.mobile.login.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.ali.user.mobile.ui.widget.AUButton;
import com.ali.user.mobile.ui.widget.AUCheckCodeGetter;
import com.ali.user.mobile.ui.widget.AUCheckCodeGetter.CheckCodeGetCallback;
import com.ali.user.mobile.ui.widget.AUPwdInputBox;
import com.ali.user.mobile.ui.widget.AUPwdInputBox.PasswordVisibleStateChangeListener;
import com.ali.user.mobile.ui.widget.AUResizeLinearLayout;
import com.ali.user.mobile.ui.widget.AUTitleBar;
import com.ali.user.mobile.ui.widget.CircleImageView;
import com.ali.user.mobile.ui.widget.ScalePageTransformer;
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
import com.ut.mini.UTHitBuilders.UTControlHitBuilder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One object serves as the click listener for every button, the check-code widget callback and the
 * result filter that LoginBusiness reports back to, so all of these routes meet the same
 * mLoginParam and mIndex.
 */
@SuppressLint("NewApi")
public class AccountFragment extends BaseFragment implements View.OnClickListener, CheckCodeGetCallback,
                                                 LoginResultFilter {
    /**
     * Page key under which initPageViews registers each control with SecurityGuardManagerWraper.
     */
    public static final String PAGE_NAME = "P_login";
    View contentView;

    /**
     * Same list object as history.accountHistory. It stays null until the history load finishes,
     * and its positions map one-to-one onto pager pages, dots and adapter entries.
     */
    private List<HistoryAccount> listAccounts;
    private AUCheckCodeGetter mLoginCheckCodeGetter;
    private LoginBusiness mLoginBusiness;
    private EditText mPassWordEditText;
    private EditText mCheckCodeEditText;
    private AUButton mLoginButton;
    private AUTitleBar mTitleBar;
    /**
     * Built by initParams from the "key_loginParam" argument or created empty. getLoginParams
     * overwrites its account, password and check-code fields before every login attempt.
     */
    private LoginParam mLoginParam;
    private EditTextHasNullChecker mHasNullChecker;
    private TextWatcher mPasswordTextWatcher ;

    private TextView mFindPwdTextView;
    private TextView mUserName;
    private TextView mSwitchTextView;
    private ViewPager mViewPager;
    private HistoryAccountPagerAdapter mPagerAdapter;
    private AUResizeLinearLayout mViewContainers;
    private LinearLayout mDotsLayout;
    private LoginHistory history;
    private AUPwdInputBox mPasswordInputBox;
    private ImageLoader imageLoader;
    private Handler handler = new Handler(Looper.getMainLooper());
    private String TAG = "login.AccountFragment";
    private int scrollerHight = 0;
    /**
     * Position of the selected account in listAccounts. It comes from history.index when that is
     * in range, else 0, and onPageSelected updates it.
     */
    private int mIndex = 0;

    /**
     * Created without a looper, so it runs on the looper of the thread that constructs the
     * fragment. A long-press on an avatar sends it a message, and it shows the remove-account
     * dialog.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            String title = mAttachedActivity.getResources().getString(R.string.aliuser_account_remove_title);
            String message = mAttachedActivity.getResources().getString(R.string.aliuser_account_remove_info);
            // The positive button carries the cancel label and only dismisses the dialog; the
            // delete action sits on the negative button below.
            String positive = mAttachedActivity.getResources().getString(R.string.aliuser_account_remove_cancel);
            DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface arg0, int arg1) {
                    mActivityHelper.dismissAlertDialog();

                }
            };
            String negative = mAttachedActivity.getResources().getString(R.string.aliuser_account_remove_delete);
            DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface arg0, int arg1) {
                    UTControlHitBuilder lHitBuilder = new UTControlHitBuilder("Page_Login3",
                        "Button-DeleteUser");
                    UTAnalytics.getInstance()
                        .getDefaultTracker()
                        .send(lHitBuilder.build());

                    // Deletes the account on the pager's current page, which is the one showing
                    // when the avatar was long-pressed.
                    int pos = mViewPager.getCurrentItem();
                    if (listAccounts.size() > 0) {

                        // Removes the entry from the list, from stored history and from the dot
                        // row at the same index, so the three stay aligned before the pager is
                        // rebuilt.
                        HistoryAccount historyAccount = listAccounts.remove(pos);
                        SecurityGuardManagerWraper.removeHistoryAccount(historyAccount);
                        mDotsLayout.removeViewAt(pos);
                        if (listAccounts.size() > 0) {
                            // The adapter is detached and rebuilt rather than notified, so every
                            // page is re-created against the shortened list. Because
                            // history.accountHistory is this same list, initPageViewer re-checks
                            // history.index against the new size: with 3 accounts, index 2 and
                            // page 2 deleted, the size becomes 2, 2 is not below 2, and mIndex
                            // falls back to 0.
                            mViewPager.setAdapter(null);
                            mPagerAdapter = null;
                            initPageViewer();
                        } else {
                            // Deleting the last account closes this screen and opens the normal
                            // login page with from_account_page set to false.
                            mAttachedActivity.finish();
                            getUserAccountPage(false);
                        }
                    } else {
                        mAttachedActivity.finish();
                        getUserAccountPage(false);
                    }
                }
            };
            mActivityHelper.alert(title, message, positive, positiveListener, negative, negativeListener);
            super.handleMessage(msg);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The checker must exist before afterViews, because initViewChain registers views on it.
        mHasNullChecker = new EditTextHasNullChecker();
        //禁止截屏
        if (Build.VERSION.SDK_INT >= 11 && getActivity()!= null) {
            // FLAG_SECURE makes the system block screenshots and insecure screen capture of this
            // window. It is only applied on API 11 and above, and only when the fragment already
            // has an activity.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * 获取账户信息 有账户信息则加载历史登录账户页面，没有就跳转到登录输入页
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The history read happens in doInBackground, off the main thread. onPostExecute then runs
        // on the main thread, so all view setup that depends on the list happens there.
        new CoordinatorWrapper<Object, Void, LoginHistory>().execute(new AsyncTask<Object, Void, LoginHistory>() {

            @Override
            protected LoginHistory doInBackground(Object... params) {
                return SecurityGuardManagerWraper.getLoginHistory();
            }

            @Override
            protected void onPostExecute(LoginHistory his) {
               // The fragment can be detached before the read finishes. In that case no views are
               // touched and the code only tries to open the login page, which itself does nothing
               // without an activity.
               if (AccountFragment.this.isAdded()) {
                    history = his;

                    if (history != null) {
                        listAccounts = history.accountHistory;
                        listAccounts = history.accountHistory;

                        // A stored index is accepted only inside 0..size-1, so a stale index from
                        // an older, longer history leaves mIndex at 0.
                        if (listAccounts != null && history.index < listAccounts.size() && history.index >= 0) {
                            mIndex = history.index;
                        }
                    }

                    imageLoader = ImageLoader.getInstance();
                    // initParams writes fields of mLoginBusiness, which must already exist;
                    // onAttach has created it by the time this callback runs.
                    initParams();

                    //加黑统计
                    TBS.Ext.commitEvent("Page_Login", 2001, "");
                    
                    //根据htisory数据，在用户快速退出Fragment，而此处回调的时候，listAccounts.get(mIndex)是不存在
                    if(listAccounts != null && mIndex < listAccounts.size() && listAccounts.get(mIndex) != null){
                        mUserName.setText(AccountUtil.hideAccount(listAccounts.get(mIndex).userInputName));
                        mViewPager.setPageTransformer(true, new ScalePageTransformer());
                        // Touches anywhere on the page container are forwarded to the pager, so
                        // swiping beside the avatar also changes the page.
                        contentView.findViewById(R.id.page_container).setOnTouchListener(new OnTouchListener() {
    
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
    
                                return mViewPager.dispatchTouchEvent(event);
                            }
                        });
                        // mDotsLayout is first assigned here, and it must be set before
                        // initPageViewer. The delete path in myHandler also relies on it.
                        mDotsLayout = (LinearLayout) contentView.findViewById(R.id.guide_dots);
                        initPageViewer();
                        afterViews();
                    }
                    /**
                     * 如果列表为空，则跳到登陆输入页
                     */
                    if (history ==null || listAccounts == null || listAccounts.size() == 0) {
                        gotoLoginActivity();
                    }
               } else {
                   gotoLoginActivity();
               }
            }
        });
       
    }
    
    //如果列表为空，则跳到登陆输入页
    private void gotoLoginActivity(){
        // Starts the login screen and finishes this activity in one step. Without an attached
        // activity it does nothing.
        if(getActivity() != null){
            getActivity().startActivity(new Intent(getActivity(), UserLoginActivity.class));
            getActivity().finish();
        }
    }
     
     private void setScrollerHight() {
     handler.postDelayed(new Runnable() {
     
     @Override
     public void run() {
     if (mFindPwdTextView != null) {
     int[] location = new int[2];
     mFindPwdTextView.getLocationOnScreen(location);
     scrollerHight = location[1];
     }
     mViewContainers.scrollTo(0, scrollerHight);
     }
     }, 100);
     }

    /**
     * 获取mLoginParam、mLoginBusiness的登录参数
     */
    private void initParams() {
        // Reads the launch arguments into mLoginParam and copies the registration context into
        // mLoginBusiness. It must run after onAttach, because it dereferences mLoginBusiness.
        Bundle argBundle = getArguments();
        if (argBundle != null) {
            String json = (String) argBundle.get("key_loginParam");
            if(!TextUtils.isEmpty(json)){
               mLoginParam = JSON.parseObject(json, LoginParam.class);
            }

            if (mLoginParam != null) {
                // registAccount becomes an empty string when no parameter was passed.
                // loginInCurrentEnv later compares it with the selected account, so a leftover
                // registration flag is cleared.
                mLoginBusiness.isFromRegist = mLoginParam.isFromRegister;
            }
            mLoginBusiness.registAccount = mLoginParam == null? "":mLoginParam.loginAccount;
            // getBoolean returns false when the key is absent.
            mLoginBusiness.utFromRegist = argBundle.getBoolean("ut_from_register");
        }
        if (mLoginParam == null) {
            mLoginParam = new LoginParam();
        }
        // isFromAccount is forced true whatever the arguments said, marking every login from this
        // page as a history-account login.
        mLoginParam.isFromAccount = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String fragmentLayoutParam = null;
        if (savedInstanceState != null) {
            // A layout name saved under "key_fragment_account" is resolved with ResourceUtil and
            // replaces the default layout. A blank name keeps the default.
            fragmentLayoutParam = savedInstanceState.getString("key_fragment_account");
        }

        // A view supplied by the base class wins; inflation happens only when that returns null.
        contentView = super.onCreateView(inflater, container, savedInstanceState);

        if (contentView == null) {
            if(StringUtil.isBlank(fragmentLayoutParam)){
                contentView = inflater.inflate(R.layout.taobaouser_account_fragment, container, false);
            }else{
                contentView = inflater.inflate(ResourceUtil.getLayoutId(fragmentLayoutParam), container, false);
            }
        }
        mTitleBar = (AUTitleBar) contentView.findViewById(R.id.titlebar);
        mFindPwdTextView = (TextView) contentView.findViewById(R.id.loginFindPwd);
        mLoginButton = (AUButton) contentView.findViewById(R.id.loginButton);
        mViewContainers = (AUResizeLinearLayout) contentView.findViewById(R.id.viewContainers);
        // State 0 (keyboard hidden) clears the padding. State 1 (keyboard shown) shifts the
        // content up by negative top padding just far enough that the login button plus 90dp stays
        // above the keyboard. Example: screen 1920px, button top at 1500, density 3 gives 270px,
        // so bottom = 1920-1500-270 = 150; a keyboard of 800 gives i = 650 and padding top -650.
        // If bottom already exceeds the keyboard size, i stays 0.
        mViewContainers.setKeyBordStateListener(new AUResizeLinearLayout.KeyBordStateListener() {
            @Override
            public void onStateChange(int state, int size) {
                switch (state) {
                    case 0:
                        mViewContainers.setPadding(0, 0, 0, 0);
                        break;
                    case 1:
                        if (getActivity() != null) {
                            try {
                                int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
                                // Only displays taller than 1000px get the shift, and any
                                // exception while measuring leaves the padding as it was.
                                if (height > 1000) {
                                    int[] location = new int[2];
                                    mLoginButton.getLocationOnScreen(location);
                                    int bottom = height - location[1] - (int) (90.0F * getResources()
                                                                                               .getDisplayMetrics().density);
                                    int i = 0;
                                    if (bottom <= size) {
                                        i = size - bottom;
                                    }
                                    mViewContainers.setPadding(0, -i, 0, 0);
                                }

                            } catch (Exception e) {

                            }
                        }
                        break;
                }
            }
        });
        mSwitchTextView = (TextView) contentView.findViewById(R.id.switchLogin);
        mPasswordInputBox = (AUPwdInputBox) contentView.findViewById(R.id.userPasswordInput);
        mPasswordInputBox.setPasswordVisibleStateChangeListener(new PasswordVisibleStateChangeListener() {
            @Override
            public void onPasswordVisible(boolean flag) {
                // Only the switch to visible is recorded; hiding the password sends no event.
                if (flag) {
                    UTControlHitBuilder lHitBuilder = new UTControlHitBuilder("Page_Login3",
                        "Button-ShowPwd");
                    UTAnalytics.getInstance()
                        .getDefaultTracker()
                        .send(lHitBuilder.build());
                }
            }
        });
        // The inner edit texts of the composite widgets are kept, because the watchers, the null
        // checker and getLoginParams all work on these inner views.
        mPassWordEditText = mPasswordInputBox.getEtContent();
        mLoginCheckCodeGetter = (AUCheckCodeGetter) contentView.findViewById(R.id.checkCodeGetter);
        mCheckCodeEditText = mLoginCheckCodeGetter.getCheckCodeInput().getEtContent();
        mViewPager = (ViewPager) contentView.findViewById(R.id.viewpager);
        mViewPager.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View arg0) {
                mViewPager.removeView(arg0);
                return false;
            }
        });
        mUserName = (TextView) contentView.findViewById(R.id.userLoginName);
        return contentView;
    }

    /**
     * Creates a fresh adapter, fills it with avatar URLs, rebuilds the dots, selects the mIndex
     * page and its password hint, and installs the page listener. It runs after the history load
     * and again after each account deletion.
     */
    private void initPageViewer() {
        mPagerAdapter = new HistoryAccountPagerAdapter(mAttachedActivity);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.title_bar_icon_separate));
        initData();
        // The old dots are cleared first, so rebuilding after a deletion does not stack a second
        // dot row on the first.
        mDotsLayout.removeAllViews();
        initDots(listAccounts.size(), mDotsLayout);
        // mIndex is recomputed from the stored history on every call, so after a rebuild the
        // selection returns to the stored index, or to 0 when that index is out of range.
        if (history != null && history.accountHistory != null && history.index < history.accountHistory.size()&& history.index >= 0) {
            mIndex = history.index;
        } else {
            mIndex = 0;
        }
        if (mIndex >= 0) {
            // An exception during selection is printed and ends this block, leaving the hint and
            // the current page as they were. The page listener is still installed below.
            try {
                mUserName.setText(AccountUtil.hideAccount(listAccounts.get(mIndex).userInputName));
                mViewPager.setCurrentItem(mIndex);

                // A non-zero alipayHid picks the alternate password hint. The same rule is
                // repeated in onPageSelected.
                if (listAccounts.get(mIndex).alipayHid != 0) {
                    mPassWordEditText.setHint(mAttachedActivity.getResources().getString(R.string.inputAlipayPwdHint));
                } else {
                    mPassWordEditText.setHint(mAttachedActivity.getResources().getString(R.string.inputPwdHint));
                }
            } catch (Exception e) {

                e.printStackTrace();
            }

        }
        mViewPager.setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                UTControlHitBuilder lHitBuilder = new UTControlHitBuilder("Page_Login3",
                    "Button-SelectUser");
                UTAnalytics.getInstance()
                    .getDefaultTracker()
                    .send(lHitBuilder.build());

                // Exactly one dot, the one at the new position, is marked selected.
                for (int i = 0; i < mDotsLayout.getChildCount(); i++) {
                    if (i == position) {
                        mDotsLayout.getChildAt(i).setSelected(true);
                    } else {
                        mDotsLayout.getChildAt(i).setSelected(false);
                    }
                }
                // The masked account name, the hint and mIndex all follow the new page. mIndex is
                // assigned last, and the login, find-password and help actions read it.
                mUserName.setText(AccountUtil.hideAccount(listAccounts.get(position).userInputName));
                if (mViewPager.getChildAt(position) != null) {
                    mViewPager.getChildAt(position).setAlpha(1f);
                } else {
                    Log.e(TAG, "getView is null");
                }

                if (listAccounts.get(position).alipayHid != 0) {
                    mPassWordEditText.setHint(mAttachedActivity.getResources().getString(R.string.inputAlipayPwdHint));
                } else {
                    mPassWordEditText.setHint(mAttachedActivity.getResources().getString(R.string.inputPwdHint));
                }
                mIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Adds count dots, marks the one at mIndex when it is in range, and hides the row for zero or
     * one account. Example: with count 1 the row is GONE, so a single account shows no indicator.
     */
    private void initDots(int count, LinearLayout guideDots) {
        for (int i = 0; i < count; i++) {
            guideDots.addView(initDot());
        }
        if (mIndex< count && mIndex >= 0 && (guideDots.getChildAt(mIndex) != null)) {
            guideDots.getChildAt(mIndex).setSelected(true);
        }
        if (count <=1) {
            guideDots.setVisibility(View.GONE);
        } else {
            guideDots.setVisibility(View.VISIBLE);
        }
    }

    private View initDot() {
        // Inflated without a parent, so the dot root's layout_ attributes are not applied until
        // LinearLayout assigns its own default params on addView.
        return LayoutInflater.from(mAttachedActivity.getApplicationContext()).inflate(R.layout.aliuser_layout_dot,null);
    }

    /**
     * Collects each account's headImg in list order, so adapter position i holds the avatar URL of
     * listAccounts[i].
     */
    private void initData() {
        List<String> list = new ArrayList<String>();
        if (listAccounts != null && listAccounts.size() > 0) {
            for (HistoryAccount historyAccount : listAccounts) {
                list.add(historyAccount.headImg);
            }
        }
        // The offscreen limit equals the account count, so every avatar page stays alive. With 3
        // accounts the limit is 3. A limit of 0 for an empty list is raised by ViewPager to its
        // default of 1.
        mViewPager.setOffscreenPageLimit(list.size());
        mPagerAdapter.addAll(list);
    }

    @Override
    protected void afterViews() {
        mSwitchTextView.setOnClickListener(this);
        
        if(mFindPwdTextView != null){
            mFindPwdTextView.setOnClickListener(this);
        }
        mLoginButton.setOnClickListener(this);
        mLoginCheckCodeGetter.setCheckCallback(this);
        mTitleBar.setBackButtonListener(this);
        mTitleBar.setRightButtonListener(this);
        initViewChain();
        // The watcher is created once and kept in a field, so onDestroy can remove the same
        // instance.
        if(mPasswordTextWatcher == null){
            mPasswordTextWatcher = new TextWatcher() {
                
                @Override
                public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                    // Any change to the password clears scene, token and the "_ap_action" extra,
                    // so the next attempt with a new password carries none of that earlier state.
                    cleanDataHolder();
                }
                
                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                    
                }
                
                @Override
                public void afterTextChanged(Editable arg0) {
                    
                }
            };
        }
        mPassWordEditText.addTextChangedListener(mPasswordTextWatcher);

        // 如果需要降级找回密码
        if (DataProviderFactory.getDataProvider() instanceof TaobaoAppProvider
            && ((TaobaoAppProvider)DataProviderFactory.getDataProvider()).isFindPWDDegrade()) {
            mFindPwdTextView.setVisibility(View.GONE);
        }
        
        // Optional host settings. They can hide the find-password link, the title bar and the help
        // switcher, and replace the password hint and the button text. When null, the layout
        // defaults stay.
        LoginApprearanceExtensions extensions = AliUserLogin.mAppreanceExtentions;

        if (extensions != null) {
            if (!extensions.needFindPwd()) {
                mFindPwdTextView.setVisibility(View.GONE);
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
                mTitleBar.setSwitchContainerVisiable(false);
            }
        }

        super.afterViews();
        // A token in the launch parameters triggers an immediate login with the selected account.
        // getLoginParams overwrites loginAccount first, so the registration flag survives only
        // when the registered account equals the selected one.
        if((mLoginParam != null) && !TextUtils.isEmpty(mLoginParam.token)){
            getLoginParams(mLoginParam);
            if(mLoginBusiness.isFromRegist &&
               !TextUtils.equals(mLoginBusiness.registAccount,mLoginParam.loginAccount)){
                mLoginBusiness.isFromRegist = false;
            }
            mLoginBusiness.login(mLoginParam);
        }
        
        //加黑统计
        TBS.Ext.commitEvent("Page_Login", 65178, "load", System.currentTimeMillis());
        
        // Local broadcast telling in-process listeners that the account login page opened.
        LocalBroadcastManager.getInstance(mAttachedActivity.getApplicationContext()).sendBroadcast(new Intent("com.ali.user.sdk.login.OPEN"));
    }

    /**
     * The null checker watches both the password and the check-code field and drives the enabled
     * state of the login button.
     */
    private void initViewChain() {
        mHasNullChecker.addNeedEnabledButton(mLoginButton);
        mHasNullChecker.addNeedCheckView(mPassWordEditText);
        mPassWordEditText.addTextChangedListener(mHasNullChecker);
        mCheckCodeEditText.addTextChangedListener(mHasNullChecker);
        mHasNullChecker.addNeedCheckView(mCheckCodeEditText);
    }

    /**
     * Skipped for registration flows, whose token and scene must survive for the follow-up login.
     */
    private void cleanDataHolder(){
        if (mLoginParam != null && !mLoginParam.isFromRegister) {
            mLoginParam.scene = null;
            mLoginParam.token = null;
            if(mLoginParam.externParams != null){
                mLoginParam.externParams.remove("_ap_action");
            }
        }
    }
    /**
     * 清除登录标志位和验证码
     */
    protected void cleanData() {
        // Clears the flow markers and the check code; used when the user cancels a verification
        // page.
        cleanDataHolder();
        resetCheckCode();
    }

    /**
     * 重置验证码
     */
    protected void resetCheckCode() {
        // Dereferences mLoginParam, so it must only run after initParams has created it.
        mLoginParam.checkCodeId = null;
        mLoginParam.checkCode = null;
        mLoginCheckCodeGetter.setVisibility(View.GONE);
    }
    /**
     * 获取登录界面activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseFragmentActivity; any other activity fails this cast at attach
        // time.
        mAttachedActivity = (BaseFragmentActivity) activity;
        // Created only when missing, so a re-attach keeps the existing business object and its
        // flags.
        if (mLoginBusiness == null) {
            mLoginBusiness = new LoginBusiness(mAttachedActivity, (LoginResultFilter) this);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Ending any open page record before opening Page_Login3 keeps each resume counted as a
        // new visit to this page.
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(getActivity());
        UTAnalytics.getInstance().getDefaultTracker().pageAppearDonotSkip(getActivity(), "Page_Login3");
        if (mLoginBusiness == null) {
            mLoginBusiness = new LoginBusiness(mAttachedActivity, AccountFragment.this);
        }
    }

    @Override
    public void onDestroy() {
        if(mHasNullChecker != null){
            // Removes every watcher from the inner fields before releasing the checker, so no
            // listener keeps the released checker or this fragment alive.
            mPassWordEditText.removeTextChangedListener(mHasNullChecker);
            mCheckCodeEditText.removeTextChangedListener(mHasNullChecker);
            if (mLoginButton != null) {
                mLoginButton.removeTextChangedListener(mHasNullChecker);
            }
            
            if(mPasswordTextWatcher != null){
                mPassWordEditText.removeTextChangedListener(mPasswordTextWatcher);
                mPasswordTextWatcher = null;
            }
            mHasNullChecker.release();
            mHasNullChecker = null;
        }
        
        if(mPasswordInputBox != null){
            mPasswordInputBox.setPasswordVisibleStateChangeListener(null);
            mPasswordInputBox = null;
        }
        dismissProgress();

        // The business object is released and dropped last, after the progress dialog is
        // dismissed.
        mLoginBusiness.release();
        mLoginBusiness = null;
        super.onDestroy();
    }
    /**
     * 登录成功后的回调 filterLogin 可以过滤结果处理
     */
    @Override
    public void onSuccess(MtopMloginServiceLoginResponseData unifyLoginRes, final boolean isFromRegist) {
        //客户端login 集成
        if (AliUserLogin.mLoginCaller == null) {
            try {
                Class<?> LoginControllerClass = Class.forName("com.taobao.login4android.login.LoginController");
                Method method = LoginControllerClass.getDeclaredMethod("getInstance");
                Object LoginControllerInstance = ReflectionHelper.invokeMethod(LoginControllerClass,method);
                Class<?> LoginCallerClass = Class
                    .forName("com.taobao.login4android.login.LoginController$TaobaoLoginCaller");
                Constructor<?> constructor = LoginCallerClass.getDeclaredConstructor(LoginControllerClass);
                constructor.setAccessible(true);
                OnLoginCaller call = (OnLoginCaller) constructor.newInstance(LoginControllerInstance);
                AliUserLogin.mLoginCaller = call;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        if (AliUserLogin.mLoginCaller != null) {
            // The caller receives the raw response and a completion callback. Only when it calls
            // notifyPacelable is the SUCCESS broadcast sent, through the application context, and
            // the Parcelable it passes is ignored.
            AliUserLogin.mLoginCaller.filterLogin(unifyLoginRes, new NotifyFinishCaller() {

                @Override
                public void notifyPacelable(Parcelable pacel) {
                    Intent intent = new Intent("com.ali.user.sdk.login.SUCCESS");
                    LocalBroadcastManager.getInstance(DataProviderFactory.getApplicationContext()).sendBroadcast(intent);
                }
            });

        }
    }

    @Override
    public void onError(MtopMloginServiceLoginResponseData unifyLoginRes) {
        // 暂时啥也不干
    }

    @Override
    public void onCheckCodeRefresh(Drawable checkCodeDrawable) {
        if (checkCodeDrawable != null && mLoginCheckCodeGetter != null) {
            mLoginCheckCodeGetter.setCheckCodeImg(checkCodeDrawable);
        }

        if (mLoginCheckCodeGetter != null) {
            mLoginCheckCodeGetter.setVisibility(View.VISIBLE);
            mLoginCheckCodeGetter.stopAnimation();
        }

        if (mHasNullChecker != null) {
            mHasNullChecker.validate();
        }

        if (mCheckCodeEditText != null) {
            mCheckCodeEditText.getText().clear();
        }
    }

    @Override
    public void onResetCheckCode() {
        // Clears the entered code and hides the check-code row.
        mLoginParam.checkCode = null;
        mLoginParam.checkCode = null;
        mLoginCheckCodeGetter.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Records the refresh tap with the business's source tag, then asks LoginBusiness for a
        // new check code.
        TBS.Adv.ctrlClicked("Page_Login", CT.Button, "Button_refreshCode", mLoginBusiness.getTBSFrom());

        mLoginBusiness.reloadCheckCode();
    }
    /**
     * 各控件的点击事件分支
     */
    @Override
    public void onClick(final View view) {

        // Routes clicks by view id: find password, login, back, switch account and help.
        int viewId = view.getId();
        if (viewId == R.id.loginFindPwd) {

                UTControlHitBuilder hitBuilder = new UTControlHitBuilder("Page_Login3",
                    "Button-ForgetPwd");
                UTAnalytics.getInstance()
                    .getDefaultTracker()
                    .send(hitBuilder.build());

                // Password recovery for the selected account takes one of three routes. A non-zero
                // alipayHid only shows an informational alert. A missing tokenKey hands off to
                // LoginBusiness.toForgetPassword. Otherwise the recovery options are fetched in
                // the background.
                final HistoryAccount historyAccount = listAccounts.get(mIndex);
                if (historyAccount.alipayHid != 0) {
                    mActivityHelper.alert("", mAttachedActivity.getResources().getString(R.string.alimember_alipay_findpwd),
                        mAttachedActivity.getResources().getString(R.string.alimember_alert_agree),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                mActivityHelper.dismissAlertDialog();

                            }
                        }, null, null);
                } else {
                    if (StringUtil.isEmpty(historyAccount.tokenKey)) {
                        mLoginBusiness.toForgetPassword(mAttachedActivity);
                    } else {
                        BackgroundExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The network call runs on BackgroundExecutor. A null response
                                    // shows the network error toast, and the result dialog is
                                    // built back on the main thread.
                                    final MtopFoundPasswordResponseData responseData = UrlFetchServiceImpl
                                    .getInstance()
                                    .foundPassword(historyAccount.userId, historyAccount.tokenKey);
                                    if (responseData == null) {
                                        mActivityHelper.toast(DataProviderFactory.getApplicationContext().getString(R.string.network_error), Toast.LENGTH_SHORT);
                                    } else {
                                        MainThreadExecutor.execute(new Runnable() {

                                            @Override
                                            public void run() {
                                                // The fragment may have been detached while the
                                                // request ran, and getResources would then fail, so
                                                // nothing is shown.
                                                if (isAdded()) {
                                                    // 过滤两项信息，url和内容
                                                    final Map<String, String> url = new HashMap<String, String>();
                                                    final List<String> keyList = new ArrayList<String>();

                                                    if (!StringUtil.isEmpty(responseData.mobileLoginUrl)) {
                                                        String mobileLogin = getResources().getString(R.string.find_pwd_phone_hint,AccountUtil.hideAccount(responseData.secMobile));
                                                        url.put(mobileLogin,responseData.mobileLoginUrl);
                                                        keyList.add(mobileLogin);
                                                    }
                                                    if (!StringUtil.isEmpty(responseData.passwordFindUrl)) {
                                                        String findPwd = getResources().getString(R.string.alimember_alert_findpwd);
                                                        url.put(findPwd, responseData.passwordFindUrl);
                                                        keyList.add(findPwd);
                                                    }
                                                    
                                                    // With both URLs a cancel label is appended and a
                                                    // list dialog is shown, for example [phone label,
                                                    // reset label, cancel]. With one URL the web page
                                                    // opens directly, and with none the error toast
                                                    // appears.
                                                    if(keyList.size() > 1){
                                                        keyList.add(getResources().getString(R.string.confirm_cancel));
                                                        final String[] items = keyList.toArray(new String[keyList.size()]);
                                                        mActivityHelper.alertList(items, new DialogInterface.OnClickListener() {

                                                            @Override
                                                            public void onClick(DialogInterface dialog,
                                                                                int which) {
                                                                // Cancel is recognised by comparing label text, not
                                                                // by index.
                                                                if(StringUtil.equals(getResources().getString(R.string.confirm_cancel), items[which])){
                                                                    UTControlHitBuilder hitBuilder = new UTControlHitBuilder(
                                                                                                                             "Page_Login3",
                                                                                                                             "Button-ForgetPwd-Cancel");
                                                                    UTAnalytics
                                                                        .getInstance()
                                                                        .getDefaultTracker()
                                                                        .send(hitBuilder
                                                                            .build());
                                                                    mActivityHelper.dismissAlertDialog();
                                                                }else{
                                                                    Intent intent = new Intent(
                                                                            mAttachedActivity,
                                                                            WebViewActivity.class);
                                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                    intent.putExtra("UrlKey", url.get(items[which]));
                                                                    intent.putExtra("UrlFromAccount", true);
                                                                    HistoryAccount historyAccount=listAccounts.get(mIndex);
                                                                    if(historyAccount!=null){
                                                                        intent.putExtra("UrlLoginId", historyAccount.userInputName);
                                                                    }
                                                                    // This dialog only exists when both URLs were
                                                                    // present, so index 0 is always the phone-login
                                                                    // entry and gets scene "1016"; the reset entry gets
                                                                    // "1014".
                                                                    if (which == 0) {
                                                                        UTControlHitBuilder hitBuilder = new UTControlHitBuilder(
                                                                                                                                 "Page_Login3",
                                                                                                                                 "Button-LoginByPhone");
                                                                        UTAnalytics
                                                                            .getInstance()
                                                                            .getDefaultTracker()
                                                                            .send(hitBuilder
                                                                                .build());
                                                                        intent.putExtra("UrlScene","1016");
                                                                    } else {
                                                                        UTControlHitBuilder hitBuilder = new UTControlHitBuilder(
                                                                                                                                 "Page_Login3",
                                                                                                                                 "Button-ResetPwd");
                                                                        UTAnalytics
                                                                            .getInstance()
                                                                            .getDefaultTracker()
                                                                            .send(hitBuilder
                                                                                .build());
                                                                        intent.putExtra("UrlScene","1014");
                                                                    }
                                                                    mAttachedActivity.startActivity(intent);
                                                                }
                                                                
                                                            }

                                                            
                                                        }, true);
                                                    }else if(keyList.size() == 1){
                                                        Intent intent= new Intent(mAttachedActivity,WebViewActivity.class);
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        intent.putExtra("UrlKey", url.get(keyList.get(0)));
                                                        intent.putExtra("UrlScene","1014");
                                                        intent.putExtra("UrlFromAccount", true);
                                                        mAttachedActivity.startActivity(intent);
                                                    }else {
                                                        mActivityHelper.toast(DataProviderFactory.getApplicationContext().getString(R.string.network_error), Toast.LENGTH_SHORT);
                                                    }
                                                }
                                            }
                                        });
                                    }
                                } catch (RpcException rpcException) {
                                    // Only RpcException is caught here and handed to
                                    // SDKExceptionHelper; other exceptions escape the background
                                    // runnable.
                                    SDKExceptionHelper.getInstance().rpcExceptionHandler(rpcException);
                                }
                            }
                        });
                    }
                }

        } else if (viewId == R.id.loginButton) {
                // The click time is stored on the business object before the login starts.
                mLoginBusiness.mClickStartTime = System.currentTimeMillis();

                UTControlHitBuilder lHitBuilder = new UTControlHitBuilder("Page_Login3",
                    "Button-Login");
                UTAnalytics.getInstance()
                    .getDefaultTracker()
                    .send(lHitBuilder.build());
                // Hides the keyboard and any open alert before collecting input and starting the
                // login.
                closeInputMethod(mLoginButton);
                dismissAlertDialog();

                loginInCurrentEnv();

        } else if (viewId == R.id.title_bar_back_button) {
                TBS.Adv.ctrlClicked("Page_Login3", CT.Button, "Button_back", mLoginBusiness.getTBSFrom());
                closeInputMethod(mLoginButton);
                // Back only acts when the host is UserAccountActivity, which finishes and
                // notifies; any other host ignores it.
                if (mAttachedActivity != null && mAttachedActivity instanceof UserAccountActivity) {
                    ((UserAccountActivity) mAttachedActivity).finishCurrentAndNotify();
                }

        } else if (viewId == R.id.switchLogin) {
                UTControlHitBuilder utControl = new UTControlHitBuilder("Page_Login3",
                    "Button-ChooseOtherAccountLogin");
                UTAnalytics.getInstance()
                    .getDefaultTracker()
                    .send(utControl.build());
                // Opens the normal login page flagged as coming from the account page.
                getUserAccountPage(true);
        } else if (viewId == R.id.title_bar_right_button) {
                UTControlHitBuilder utControl1 = new UTControlHitBuilder("Page_Login3",
                    "Button-Help");
                UTAnalytics.getInstance()
                    .getDefaultTracker()
                    .send(utControl1.build());
                // Help page address. When a selected account exists, its user id is encrypted with
                // SecurityGuardManagerWraper, URL-encoded and appended as bizUserId. Any failure
                // leaves the plain address.
                String url = "https://ihelp.taobao.com/pocket/visitorServicePortal.htm?from=n_signin_history";
                if (listAccounts != null && mIndex < listAccounts.size() && listAccounts.get(mIndex) != null) {
                    long havanaid = listAccounts.get(mIndex).userId;
                    try {
                        url = url+ "&bizUserId=" + URLEncoder.encode(SecurityGuardManagerWraper.staticSafeEncrypt(String.valueOf(havanaid)));
                    } catch (Exception e) {

                    }
                }
                Intent intent = new Intent(mAttachedActivity, WebViewActivity.class);
                intent.putExtra("UrlKey", url);
                startActivity(intent);
        }

    }

    /**
     * Opens UserLoginActivity with an empty serialized LoginParam. CLEAR_TOP with SINGLE_TOP
     * reuses an existing instance in the task and removes the activities above it.
     */
    private void getUserAccountPage(boolean from_account_flag) {
        Intent tIntent = new Intent(mAttachedActivity, UserLoginActivity.class);
        tIntent.putExtra("key_loginParam", JSON.toJSONString(new LoginParam()));
        tIntent.putExtra("from_account_page", from_account_flag);
        tIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        tIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(tIntent);
    }

    /**
     * Copies the current account and input into mLoginParam and starts the login. Example:
     * registAccount "" from initParams and selected account "abc" differ, so isFromRegist is
     * turned off before login.
     */
    protected void loginInCurrentEnv() {
        getLoginParams(mLoginParam);
        if(mLoginBusiness.isFromRegist &&
           !TextUtils.equals(mLoginBusiness.registAccount,mLoginParam.loginAccount)){
            mLoginBusiness.isFromRegist = false;
        }
        mLoginBusiness.login(mLoginParam);
    }

    /**
     * Shows the progress dialog, ignoring any error, then fills the parameter from the selected
     * history entry and the input fields. An alipayHid of 0 is stored as null. Both the password
     * and the check code are read as strings, and an empty field gives an empty string.
     */
    protected void getLoginParams(LoginParam loginParam) {
        try {
        	showProgress(mAttachedActivity.getResources().getString(R.string.aliuser_login_ing));
        } catch (Exception e) {
        }
        HistoryAccount historyAccount = listAccounts.get(mIndex);
        if (historyAccount != null) {
            loginParam.loginAccount =historyAccount.userInputName;
            loginParam.havanaId = historyAccount.userId;
            loginParam.deviceTokenKey = historyAccount.tokenKey;
            loginParam.loginType = historyAccount.loginType;
            loginParam.alipayHid = historyAccount.alipayHid == 0 ? null : historyAccount.alipayHid;

        }
        loginParam.loginPassword = mPassWordEditText.getText().toString();
        loginParam.checkCode = "" + mCheckCodeEditText.getText();
        loginParam.tid = DataProviderFactory.getDataProvider().getTID();
        loginParam.isFromAccount = true;
    }

    @Override
    protected void initPageViews() {
    	// Registers the page and its login button, password field and container with
    	// SecurityGuardManagerWraper under PAGE_NAME.
    	SecurityGuardManagerWraper.initPage(PAGE_NAME);
    	SecurityGuardManagerWraper.onControlClick(PAGE_NAME, "l_user");
    	SecurityGuardManagerWraper.onFocusChange(mLoginButton, PAGE_NAME, "l_login");
    	SecurityGuardManagerWraper.onControlClick(PAGE_NAME, "l_login");
    	SecurityGuardManagerWraper.onKeyPwdDown(mPassWordEditText, PAGE_NAME, "l_pwd");
    	SecurityGuardManagerWraper.onTouchScreen(mViewContainers, PAGE_NAME, "l_container");
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Handles only request code 257 with result codes 258, 259 or RESULT_CANCELED, and the
        // branches are checked in this order. A "quit" action or a cancel clears the flow markers,
        // the check code and the password, and returns without calling super. Result 259 with data
        // adopts the host activity's LoginParam plus the returned query string and logs in again.
        // A pending "continueLogin" action retries with the returned query string. Otherwise, if
        // the host has a LoginParam, that parameter is used for the retry.
        if (requestCode == 257) {
            if (resultCode == 258 || resultCode == Activity.RESULT_CANCELED
                || resultCode == 259) {
                // 登陆取消时候的处理
                if ((data != null && "quit".equals(data.getStringExtra("action")))
                    || (resultCode == Activity.RESULT_CANCELED)) {
                    cleanData();
                    
                    mPassWordEditText.setText("");
                    return;
                }else if(data != null &&
                         resultCode == 259){
                    final String h5QueryString = data.getStringExtra("aliusersdk_h5querystring");
                    if (mAttachedActivity != null && ((UserAccountActivity) mAttachedActivity).getLoginParam() != null) {
                        mLoginParam = ((UserAccountActivity) mAttachedActivity).getLoginParam();
                    }
                    mLoginParam.h5QueryString = h5QueryString;

                    loginInCurrentEnv();
                }else if(mLoginParam!= null &&
                        mLoginParam.externParams != null &&
                        "continueLogin".equals(mLoginParam.externParams.get("_ap_action"))){
                    mLoginParam.h5QueryString = data == null ? null : data.getStringExtra("aliusersdk_h5querystring");
                    loginInCurrentEnv();
                }else if (mAttachedActivity != null && mAttachedActivity instanceof UserAccountActivity
                        && ((UserAccountActivity) mAttachedActivity).getLoginParam() != null) {
                    mLoginParam = ((UserAccountActivity) mAttachedActivity).getLoginParam();
                    mLoginParam.h5QueryString = data == null ? null : data.getStringExtra("aliusersdk_h5querystring");
                    loginInCurrentEnv();
                }
            }
        }
        // Reached by every path except the cancel branch above, which returns early.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 加载头像
     */
    class LoadImageTask extends AsyncTask<Integer, Void, Bitmap> {

        private String mImageUrl;

        private ImageView mImageView;

        public LoadImageTask(ImageView imageView){
            this.mImageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            Bitmap bitmap = null;
            // Positions past the end of the list, for example after a deletion shrank it, return
            // null, and the placeholder stays.
            if (listAccounts != null && listAccounts.size() > params[0]) {
                mImageUrl = listAccounts.get(params[0]).headImg;
                if (imageLoader == null) {
                    imageLoader = ImageLoader.getInstance();
                }
                bitmap = imageLoader.getBitmapFromMemoryCache(MD5.getMD5(mImageUrl));

                if (bitmap == null) {
                    bitmap = loadImage(mImageUrl);
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null && mImageView != null) {
                mImageView.setImageBitmap(bitmap);
            }

        }

        /**
         * Downloads only when no cached file exists, then decodes the file at sample size 160 and
         * stores the bitmap in the memory cache so later getView calls can skip the task.
         */
        private Bitmap loadImage(String imgUrl) {
            File imgFile = new File(getImagePath(imgUrl));

            if (!imgFile.exists()) {
                downloadImage(imgUrl);
            }

            if (imgUrl != null) {
                Bitmap bitmap = ImageLoader.decodeSampledBitmapFromResource(imgFile.getPath(), 160);

                if (bitmap != null) {
                    imageLoader.addBitmapToMemoryCache(MD5.getMD5(imgUrl), bitmap);
                    return bitmap;
                }
            }

            return null;
        }

        /**
         * The storage state is only logged; the image is always written under the app cache
         * directory. The connection waits up to 5s to connect and 15s per read, and the data is
         * copied in 1 KB chunks.
         */
        private void downloadImage(String imageUrl) {
            // 先判断手机是否有sd卡
            Boolean hasSDCard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            if (hasSDCard) {
                Log.e(TAG, "monted sdcard");
            } else {
                Log.e(TAG, "has no sdcard");
            }
            HttpURLConnection con = null;
            BufferedOutputStream bos = null;
            BufferedInputStream bis = null;

            File imageFile = null;
            try {
                URL url = new URL(imageUrl);
                con = (HttpURLConnection) url.openConnection();
                con.setConnectTimeout(5 * 1000);
                con.setReadTimeout(15 * 1000);
                con.setDoInput(true);
                con.setDoOutput(true);
                bis = new BufferedInputStream(con.getInputStream());
                imageFile = new File(getImagePath(imageUrl));
                FileOutputStream fos = new FileOutputStream(imageFile);
                bos = new BufferedOutputStream(fos);
                byte[] b = new byte[1024];
                int length;
                while ((length = bis.read(b)) != -1) {
                    bos.write(b, 0, length);
                    bos.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The streams and the connection are closed whether or not the copy failed. A
                // partly written file may remain and is then decoded as it is.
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

            if (imageFile != null) {
                Bitmap bitmap = ImageLoader.decodeSampledBitmapFromResource(imageFile.getPath(), 160);

                if (bitmap != null) {
                    imageLoader.addBitmapToMemoryCache(MD5.getMD5(imageUrl), bitmap);
                }
            }

        }

        /**
         * The file name is the MD5 of the URL inside cacheDir/HeadImages/, created on demand, so
         * the same URL always maps to the same file across launches.
         */
        private String getImagePath(String imageUrl) {
            String imageDir = DataProviderFactory.getApplicationContext().getCacheDir().getPath() + "/HeadImages/";
            File file = new File(imageDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            return imageDir + MD5.getMD5(imageUrl);
        }

    }

    @Override
    public void onPwdError() {
        if (mPasswordInputBox != null) {
            mPasswordInputBox.setText("");
        }
    }

    /**
     * 用户历史登录的历史记录
     *
     */
    public class HistoryAccountPagerAdapter extends RecyclingPagerAdapter {

        /**
         * Avatar URLs in listAccounts order, replaced as a whole by addAll.
         */
        private final List<String> mList = new ArrayList<String>();

        private final Context mContext;

        public HistoryAccountPagerAdapter(Context context){
            mContext = context;
        }

        public void addAll(List<String> list) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup container) {
            CircleImageView imageView;
            if (convertView == null) {
                imageView = new CircleImageView(mContext);
                imageView.setTag(position);
                // 有缓存，在ViewPager加载的时候加载，避免发现图片抖动情况

                Bitmap bitmap = ImageLoader.getInstance().getBitmapFromMemoryCache(MD5.getMD5(mList.get(position)));
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    LoadImageTask task = new LoadImageTask(imageView);
                    new CoordinatorWrapper<Integer, Void, Bitmap>().execute(task, position);
                    imageView.setImageResource(R.drawable.aliuser_place_holder);
                }

            } else {
                imageView = ((CircleImageView) convertView);
            }
            imageView.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View arg0) {
                    Message message = new Message();
                    // The position goes into msg.what; the handler itself deletes the pager's
                    // current item.
                    message.what = position;

                    myHandler.sendMessage(message);
                    return false;
                }
            });
            // 增加帐号管理入口的描述文本
            try {
                imageView.setContentDescription(
                	String.format(
                		AccountFragment.this.getString(R.string.aliuser_avatar_hint),
                		listAccounts.get(position).userInputName));
			} catch (Exception e) {
				/* 可能越界 */
			}
            return imageView;
        }
        @Override
        public int getCount() {
            return mList.size();
        }
    }

}
