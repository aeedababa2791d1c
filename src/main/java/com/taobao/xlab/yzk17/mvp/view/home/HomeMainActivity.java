/*
 * Runs the home screen: a five-tab bottom bar over swappable fragments, a pop-out action menu,
 * login with follow-up profile, dialog and IM setup, and a background step-count log. After login
 * succeeds, getUserInfo fills the shared user record, starts IM login and arms the upload timer.
 * Three progress fields let the network observer retry whichever startup request failed. Sensor
 * readings land in nowAmount; a main-thread timer asks SaveThread to write them to the pedometer
 * table at a growing interval, and a second timer asks UploadThread to send the step difference
 * since the last upload. Tab changes and IM updates go out as bus events, and incoming bus events
 * open the camera or barcode screens.
 */
package com.taobao.xlab.yzk17.mvp.view.home;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.GpsStatus;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.update4mtl.Update4MTL;
import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.IYWConversationUnreadChangeListener;
import com.alibaba.mobileim.conversation.IYWMessageLifeCycleListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.conversation.YWPushInfo;
import com.alibaba.mobileim.gingko.presenter.contact.IContactProfileUpdateListener;
import com.alibaba.mobileim.kit.common.IMUtility;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.mobileim.login.YWLoginState;
import com.dalnotro.netmonitorlibrary.netStateLib.NetChangeObserver;
import com.dalnotro.netmonitorlibrary.netStateLib.NetStateReceiver;
import com.dalnotro.netmonitorlibrary.netStateLib.NetUtils;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.utils.FragmentChangeManager;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.taobao.login4android.Login;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.BarcodeActivity;
import com.taobao.xlab.yzk17.activity.CameraActivity;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.application.login.ILoginCallBack;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.application.login.YWLogin;
import com.taobao.xlab.yzk17.application.push.AccsPushManager;
import com.taobao.xlab.yzk17.application.update.DefaultUpdateCallback;
import com.taobao.xlab.yzk17.greendao.entity.YzkPedometer;
import com.taobao.xlab.yzk17.greendao.gen.YzkPedometerDao;
import com.taobao.xlab.yzk17.model.mtop.GetDialogDetailRequest;
import com.taobao.xlab.yzk17.model.mtop.GetUserInfoRequest;
import com.taobao.xlab.yzk17.model.mtop.PedometerDetailRequest;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.mealset.AuctionVo;
import com.taobao.xlab.yzk17.mvp.presenter.home.HomeMainContact;
import com.taobao.xlab.yzk17.mvp.presenter.home.HomeMainPresenter;
import com.taobao.xlab.yzk17.mvp.util.AnimationUtil;
import com.taobao.xlab.yzk17.mvp.util.AntiClickUtil;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.util.EventBusUtil;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.view.home.fragment.ChannelFragment;
import com.taobao.xlab.yzk17.mvp.view.home.fragment.MyFragment;
import com.taobao.xlab.yzk17.mvp.view.home.widget.TaoDialog;
import com.taobao.xlab.yzk17.mvp.view.home2.fragment.CommunicationFragment;
import com.taobao.xlab.yzk17.mvp.view.home2.fragment.QinwenFragment;
import com.taobao.xlab.yzk17.mvp.view.home2.widget.BottomBar;
import com.taobao.xlab.yzk17.mvp.view.home2.widget.BottomBarTab;
import com.taobao.xlab.yzk17.mvp.view.home2.widget.CommonBottomBarTab;
import com.taobao.xlab.yzk17.mvp.view.home2.widget.SendBottomBarTab;
import com.taobao.xlab.yzk17.mvp.view.mysport.AddSportActivity;
import com.taobao.xlab.yzk17.mvp.view.photofood2.FoodMainActivity;
import com.taobao.xlab.yzk17.mvp.view.photofood2.WeightRecordActivity;
import com.taobao.xlab.yzk17.openim.sample.YWSampleHelper;
import com.taobao.xlab.yzk17.openim.sample.YWSimpleKVStore;
import com.taobao.xlab.yzk17.openim.sample.YWSmilySample;
import com.taobao.xlab.yzk17.openim.sample.YWUserProfile;
import com.taobao.xlab.yzk17.util.AppConstants;
import com.taobao.xlab.yzk17.util.AppLog;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.DateUtil;
import com.taobao.xlab.yzk17.util.LocationUtil;
import com.taobao.xlab.yzk17.util.PermissionUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the SensorEventListener that initSensor registers for the step counter.
 */
public class HomeMainActivity extends BaseActivity implements HomeMainContact.View, SensorEventListener {

    private HomeMainContact.Presenter presenter;
    private FragmentChangeManager mFragmentChangeManager;

    /**
     * True while the pop-out menu is collapsed. homeMenuClick flips it on every accepted toggle,
     * and onBackPressed reads it to decide whether Back closes the menu or backgrounds the app.
     */
    private boolean menuCollect = true;
    /**
     * Main-thread handler that drives both timers and moves IM unread callbacks onto the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Latest cumulative reading from the step sensor. The value -1 means no reading has arrived
     * yet, and saveStep skips saving until one does.
     */
    private float nowAmount = -1f;
    /**
     * Holds saveTime as it was before the last advance, so addOne stamps a record with the start
     * of its tick rather than the next one.
     */
    private long tempSaveTime;
    /**
     * Timestamp for the next tick, seeded from the server clock in fillUserInfo and advanced by
     * savePeriod on every save tick.
     */
    private long saveTime;
    private static final int TYPE_STEP_COUNTER = 19; // 定义步数传感器类型常量
    /**
     * Matches IM emoji codes such as "/:a123" or "/:ab123": a slash, a colon, one or two letters
     * from a and b, then three digits.
     */
    private static final Pattern PATTERN_EMOJI = Pattern.compile("/:[ab]{1,2}\\d{3}");
    /**
     * Whole-text match that captures the letters and digits between two ￥ signs. For "see ￥Ab12￥
     * here", group 1 is "Ab12"; an empty pair "￥￥" also matches, with an empty group.
     */
    public static final Pattern PATTERN_TAOCODE = Pattern.compile(".*￥([a-zA-Z0-9]*)￥.*");
    /**
     * Base timer period of 30 s. Both periods grow by this step while idle and stop at maxPeriod
     * (10 min), so they run 30000, 60000, … up to 600000.
     */
    private final int standPeriod = 30000;
    private final int maxPeriod = 600000;
    private int savePeriod = standPeriod;
    private int uploadPeriod = standPeriod;
    private SensorManager sensorManager;
    private Sensor sensorStep;
    /**
     * Start of the upload window: rows at or after this time are candidates in uploadReal. It is
     * seeded in fillUserInfo and replaced by the server's lastDate after each successful upload.
     */
    private long lastTime;
    /**
     * Rows saved during this activity's life, in save order. saveStep compares the current reading
     * with the last one to detect an unchanged count.
     */
    private List<YzkPedometer> pedometers = new ArrayList<YzkPedometer>();
    private YzkPedometerDao mYzkPedometerDao;
    private Handler saveHandler;
    private Handler uploadHandler;
    /**
     * Save tick: stamps the coming record with the current saveTime, moves saveTime forward, wakes
     * SaveThread and reschedules itself. The delay reads savePeriod as it stands now, so backoff
     * from earlier saveStep runs widens both the gap between ticks and the gap between record
     * stamps. With saveTime 1,000,000 and savePeriod 30000, the record gets 1,000,000 and saveTime
     * becomes 1,030,000.
     */
    Runnable saveRunnable = new Runnable() {
        @Override
        public void run() {
            tempSaveTime = saveTime;
            saveTime += savePeriod;
            saveHandler.sendMessage(saveHandler.obtainMessage());
            mHandler.postDelayed(this, savePeriod);
        }
    };

    /**
     * Upload tick: wakes UploadThread, then reschedules with uploadPeriod, which uploadStep
     * lengthens while nothing is sent.
     */
    Runnable uploadRunnable = new Runnable() {
        @Override
        public void run() {
            uploadHandler.sendMessage(uploadHandler.obtainMessage());
            mHandler.postDelayed(this, uploadPeriod);
        }
    };
    @BindView(R.id.llPai)
    LinearLayout llPai;
    @BindView(R.id.llSport)
    LinearLayout llSport;
    @BindView(R.id.llWeightRecord)
    LinearLayout llWeightRecord;
    @BindView(R.id.rlMask)
    RelativeLayout rlMask;
    @BindView(R.id.rlSelectMenu)
    RelativeLayout rlSelectMenu;
    @BindView(R.id.rlMenus)
    RelativeLayout rlMenus;

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    private IYWMessageLifeCycleListener mMessageLifeCycleListener;
    private IContactProfileUpdateListener mContactProfileUpdateListener;
    /**
     * Kept as a field because its dot is toggled both from tab selection and from bus events.
     */
    private BottomBarTab contactTab;
    private IYWConversationUnreadChangeListener mConversationUnreadChangeListener;
    private IYWConversationService mConversationService;
    /**
     * Progress of each startup request: 0 not started, 1 running, 2 failed, 3 succeeded. The
     * network observer in initNet retries those at 2. The message listener re-runs IM login only
     * when loadUserProc is 3.
     */
    private int loadUserProc = 0;
    private int loadDialogProc = 0;
    private int loginIMProc = 0;

    @Override
    protected int getContentLayoutId() {
        return R.layout.home_main;
    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected void initView() {
        // The presenter is bound first so callbacks such as renderTaocode have a target. The steps
        // then run in order, and initDao must precede initSensor because the save thread writes
        // through the DAO once the first tick fires.
        presenter = new HomeMainPresenter(getApplicationContext());
        presenter.takeView(this);
        initTabHost();
        initUpdate();
        initDao();
        initSensor();
        initLogin();
        initNet();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A valid session with a user id re-registers push for that user and forces an
        // unread-count refresh through the IM listener, which exists only after IM login has
        // finished. Otherwise both the IM session and the account session are logged out.
        if (Login.checkSessionValid() && !StringUtils.isEmpty(Login.getUserId())) {
            AccsPushManager.login(UserLogin.getUserId());
            if (mConversationUnreadChangeListener != null) {
                mConversationUnreadChangeListener.onUnreadChange();
            }
        } else {
            logout();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Quitting the loopers lets SaveThread and UploadThread end. The handlers are null when no
        // step sensor was found, because the threads were never started.
        if (saveHandler != null) {
            saveHandler.getLooper().quit();
        }
        if (uploadHandler != null) {
            uploadHandler.getLooper().quit();
        }
        // Removing both runnables stops the timers from sending to the loopers that were just
        // quit.
        mHandler.removeCallbacks(saveRunnable);
        mHandler.removeCallbacks(uploadRunnable);
        LocationUtil.getInstance(this).removeLocationUpdatesListener();
        AntiClickUtil.remove(R.id.rlMask);
        AntiClickUtil.remove(R.id.rlSelectMenu);
    }

    @Override
    public void onBackPressed() {
        // An open menu is closed first. When the menu is collapsed, Back sends the task to the
        // background instead of finishing the activity.
        if (!menuCollect)
            homeMenuClick();
        else
            moveTaskToBack(false);
    }


    /**
     * Presenter callback carrying the item found for a code passed to loadTaocode; shows it in a
     * TaoDialog.
     */
    @Override
    public void renderTaocode(AuctionVo auctionVo) {
        TaoDialog taoDialog = new TaoDialog(this, auctionVo);
        taoDialog.show();
    }

    /**
     * Reads the clipboard text and, when it matches PATTERN_TAOCODE, hands the captured code to
     * the presenter, whose answer arrives through renderTaocode. Clearing the clipboard after a
     * match keeps the same code from being handled again.
     */
    private void getTaocode() {
        ClipboardManager clipboardManager = (ClipboardManager) this.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null && null != clipboardManager.getText()) {
            Matcher matcher = PATTERN_TAOCODE.matcher(clipboardManager.getText());
            if (matcher.matches()) {
                String code = matcher.group(1);
                presenter.loadTaocode(code);
                clipboardManager.setText("");
            }
        }
    }

    /**
     * Location updates start only after the fine-location permission is granted. A refusal sends
     * the user to the app settings with a message.
     */
    private void initLocation() {
        PermissionUtil.grant(this, new PermissionUtil.OnPermissionListener() {
            @Override
            public void granted() {
                initLocationListener();
            }

            @Override
            public void ungranted() {
                PermissionUtil.toAppSetting(HomeMainActivity.this, "无法获取地理位置数据，请检查是否已经打开地理位置权限");
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void initLocationListener() {
        // Both a fresh fix and the last known fix write their coordinates into the shared user
        // record; the status callbacks do nothing.
        LocationUtil.getInstance(this).initLocation(new LocationUtil.LocationHelper() {
            public void updateLocation(Location location) {
                UserLogin.yzkUser.setLongitude(location.getLongitude());
                UserLogin.yzkUser.setLatitude(location.getLatitude());
            }

            public void updateStatus(String provider, int status, Bundle extras) {

            }

            public void updateGPSStatus(GpsStatus pGpsStatus) {

            }

            public void updateLastLocation(Location location) {
                UserLogin.yzkUser.setLongitude(location.getLongitude());
                UserLogin.yzkUser.setLatitude(location.getLatitude());
            }
        });
    }

    /**
     * The five fragments are index-matched to the five tabs added below. Slot 2 holds an empty
     * Fragment because selecting that tab opens the action menu instead of switching content.
     */
    private void initTabHost() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new QinwenFragment());
        fragments.add(new MyFragment());
        fragments.add(new Fragment());
        fragments.add(new CommunicationFragment());
        fragments.add(new ChannelFragment());
        mFragmentChangeManager = new FragmentChangeManager(getSupportFragmentManager(), R.id.frameLayoutContent,
                fragments);
        BottomBar bottomBar = new BottomBar(this);
        frameLayout.addView(bottomBar);
        BottomBarTab homeTab = new CommonBottomBarTab(this);
        homeTab.initData(new TabEntity("亲问", R.drawable.toolbar_icon_home_highlighted,
                R.drawable.toolbar_icon_home));
        bottomBar.addTab(homeTab);

        BottomBarTab myTab = new CommonBottomBarTab(this);
        myTab.initData(new TabEntity("我的", R.drawable.toolbar_icon_my_highlighted, R.drawable.toolbar_icon_my));
        bottomBar.addTab(myTab);

        BottomBarTab sendTab = new SendBottomBarTab(this);
        sendTab.initData(new TabEntity("", R.drawable.toolbar_icon_send, R.drawable.toolbar_icon_send));
        bottomBar.addTab(sendTab);

        contactTab = new CommonBottomBarTab(this);
        contactTab.initData(new TabEntity("通讯", R.drawable.toolbar_icon_friendslist_highlighted,
                R.drawable.toolbar_icon_friendslist));
        bottomBar.addTab(contactTab);

        BottomBarTab chTab = new CommonBottomBarTab(this);
        chTab.initData(new TabEntity("频道", R.drawable.toolbar_icon_channel_highlighted,
                R.drawable.toolbar_icon_channel));
        bottomBar.addTab(chTab);

        // Selecting tab 0 and showing fragment 0 starts the bar and the content in step.
        bottomBar.setCurrentTab(0);
        if (mFragmentChangeManager != null) {
            mFragmentChangeManager.setFragments(0);
        }
        bottomBar.setOnTabSelectListener(new BottomBar.OnTabSelectListener() {
            @Override
            public void onTabSelect(int oldPosition, int position) {
                // Positions 0, 1, 3 and 4 switch content, and entering tab 3 hides its dot.
                // Leaving tab 3 for any position, including the menu tab, sends the reset event.
                if (position == 2) {
                    homeMenuClick();
                } else {
                    if (mFragmentChangeManager != null) {
                        mFragmentChangeManager.setFragments(position);
                    }

                    if (position == 3) {
                        contactTab.setPointVisibility(View.GONE);
                    }

                }
                if (oldPosition == 3) {//切换了UI，需要把联系人列表页改回默认状态
                    EventBusUtil.sendEvent(new BusEvent(393217));
                }
            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting tab 2 toggles the menu again, so a second tap on it closes the menu.
                if (position == 2) {
                    homeMenuClick();
                }
            }
        });

    }

    /**
     * The position argument is not used; the dot always belongs to contactTab.
     */
    private void setDotVisibility(int position, int visibility) {
        contactTab.setPointVisibility(visibility);
    }

    private void initUpdate() {
        Update4MTL.getInstance()
                .execute(this, null,
                        new DefaultUpdateCallback(true, true, true)
                );
    }


    private void initDao() {
        mYzkPedometerDao = YzkApplication.getInstance().getDaoSession().getYzkPedometerDao();
    }

    /**
     * Without a step counter nothing step-related starts: no listener, no worker threads and no
     * save timer. getUserInfo then also skips the upload timer.
     */
    private void initSensor() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorStep = sensorManager.getDefaultSensor(TYPE_STEP_COUNTER);
        if (sensorStep != null) {
            sensorManager.registerListener(this, sensorStep, SensorManager.SENSOR_DELAY_UI);
            new SaveThread().start();
            new UploadThread().start();
            // The first save tick fires after 3 s. saveHandler is assigned on SaveThread, so that
            // thread must have prepared its looper before the tick sends to it.
            mHandler.postDelayed(saveRunnable, 3000);
        }
    }

    private void initLogin() {
        Login.setHavanaSsoTokenExpiredTime(0);
        // On success the user profile, dialog data and location are requested in that order.
        // Cancelling the login screen closes the activity, and logout clears cached IM profiles
        // and the push login.
        UserLogin.loginWithUi(new ILoginCallBack() {

            @Override
            public void onSuccess() {
                getUserInfo();
                getDialogDetail();
                initLocation();
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onLogout() {
                YWUserProfile.clearUserCache();
                AccsPushManager.logout();
            }

            @Override
            public void isInLogin() {

            }
        });
    }

    /**
     * Stores the "dialogs" field as a JSON string in UserLogin.dialogDetail, using "[]" when the
     * field is absent. loadDialogProc is set to 1 on start and to 3 or 2 by the return code; a 2
     * makes the next network-connect event call this again.
     */
    private void getDialogDetail() {
        loadDialogProc = 1;
        GetDialogDetailRequest request = new GetDialogDetailRequest();
        request.setId(0L);
        MtopBuilder mb = Mtop.instance(YzkApplication.context).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object context) {

                MtopResponse mr = event.getMtopResponse();
                JSONObject data = mr.getDataJsonObject();
                if ("SUCCESS".equals(mr.getRetCode())) {
                    loadDialogProc = 3;
                    UserLogin.dialogDetail = data.optString("dialogs", "[]");
                } else {
                    loadDialogProc = 2;
                }
            }
        });
        mb.asyncRequest();
    }

    /**
     * On success this fills the shared user record, registers the IM profile, starts IM login and
     * rearms the upload timer. Calling removeCallbacks before postDelayed keeps a retried call
     * from running two upload chains, and both periods go back to 30 s. Any exception in this
     * block is only logged, and loadUserProc stays 3.
     */
    private void getUserInfo() {
        loadUserProc = 1;
        GetUserInfoRequest request = new GetUserInfoRequest();
        MtopBuilder mb = Mtop.instance(YzkApplication.context).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object context) {

                MtopResponse mr = event.getMtopResponse();
                JSONObject data = mr.getDataJsonObject();
                if ("SUCCESS".equals(mr.getRetCode())) {
                    loadUserProc = 3;
                    try {
                        fillUserInfo(data);
                        YWUserProfile.registerUserInfo(Login.getNick(), "我", data.optString("avatar"));
                        initLoginIM();
                        if (sensorStep != null) {
                            mHandler.removeCallbacks(uploadRunnable);
                            mHandler.postDelayed(uploadRunnable, 6000);
                            savePeriod = standPeriod;
                            uploadPeriod = standPeriod;
                        }
                    } catch (Exception e) {
                        AppLog.e("Exception:" + e);
                    }
                } else {
                    loadUserProc = 2;
                }
            }
        });
        mb.asyncRequest();
    }

    /**
     * Each call restarts IM login. Success sets 3, wires the IM listeners and calls
     * YWSimpleKVStore.setNeedSound(0). Failure sets 2 and logs an event, so the next network
     * connect can retry.
     */
    private void initLoginIM() {
        loginIMProc = 1;
        YWLogin.getInstance().init(this, new IWxCallback() {
            @Override
            public void onSuccess(Object... args) {
                loginIMProc = 3;
                initIM();
                YWSimpleKVStore.setNeedSound(0);
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(int code, String info) {
                loginIMProc = 2;
                CommonUtil.utLog("IM", "page_Home", "im初始化失败!");
            }
        });
    }

    /**
     * Copies the profile fields into UserLogin.yzkUser, with defaults for mealType and blackUser.
     * Missing or zero server times fall back: nowTime to the device clock, and lastPedometerTime
     * to nowTime, so with no history the upload window starts now. saveTime starts at nowTime,
     * which ties record stamps to the server clock.
     */
    private void fillUserInfo(JSONObject data) {
        UserLogin.yzkUser.setUserId(data.optLong("userId"));
        UserLogin.yzkUser.setTaobaoNick(data.optString("taobaoNick"));
        UserLogin.yzkUser.setUserName(data.optString("userName"));
        UserLogin.yzkUser.setAvatar(data.optString("avatar"));
        UserLogin.yzkUser.setQrcode(data.optString("qrcode"));
        UserLogin.yzkUser.setIsAgree(data.optInt("isAgree"));
        UserLogin.yzkUser.setMaskId(data.optLong("maskId"));
        UserLogin.yzkUser.setYzkAvatar(data.optString("yzkAvatar"));
        UserLogin.yzkUser.setTopicToken(data.optString("topicToken"));
        UserLogin.yzkUser.setYzkToken(data.optString("yzkToken"));
        UserLogin.yzkUser.setConnectToken(data.optString("connectToken"));
        UserLogin.yzkUser.setMealType(data.optString("mealType", "家常"));
        UserLogin.yzkUser.setBlackUser(data.optBoolean("blackUser", false));
        long nowTime = data.optLong("nowTime");
        if (nowTime == 0) {
            nowTime = System.currentTimeMillis();
        }
        lastTime = data.optLong("lastPedometerTime");
        if (lastTime == 0) {
            lastTime = nowTime;
        }
        saveTime = nowTime;
    }

    private void logout() {
        YWSampleHelper.getInstance().loginOut();
        Login.logout(this);
    }

    /**
     * mConversationService must be set before the listener setup below, which registers on it.
     */
    private void initIM() {
        YWIMKit imKit = YWLogin.getIMKit();
        mConversationService = imKit.getConversationService();
        initIMListeners();
        EventBusUtil.sendEvent(new BusEvent(196612));
    }

    private void initIMListeners() {
        initConversationServiceAndListener();
        initCustomConversation();
        setMessageLifeCycleListener();
        addConnectionListener();
    }

    /**
     * The null check makes these registrations happen once per activity even when IM login
     * succeeds again. The unread listener posts its work to the main thread, where it reads the
     * total unread count, passes it to setShortcutBadger and sends the refresh event. Any previous
     * profile listener is removed before the new one is added.
     */
    private void initConversationServiceAndListener() {
        if (mConversationUnreadChangeListener == null) {
            mConversationUnreadChangeListener = new IYWConversationUnreadChangeListener() {
                @Override
                public void onUnreadChange() {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            YWIMKit imKit = YWLogin.getIMKit();
                            if (imKit != null) {
                                mConversationService = imKit.getConversationService();
                                int unReadCount = mConversationService.getAllUnreadCount();
                                imKit.setShortcutBadger(unReadCount);
                                EventBusUtil.sendEvent(new BusEvent(196612));
                            }
                        }
                    });
                }
            };
            mConversationService.addTotalUnreadChangeListener(mConversationUnreadChangeListener);

            mConversationService.addP2PPushListener(new IYWP2PPushListener() {
                @Override
                public void onPushMessage(IYWContact iywContact, List<YWMessage> list) {
                    EventBusUtil.sendEvent(new BusEvent(196612));
                }
            });
            if (mContactProfileUpdateListener != null) {
                YWLogin.getIMKit().getContactService().removeProfileUpdateListener(mContactProfileUpdateListener);
            }
            mContactProfileUpdateListener = new IContactProfileUpdateListener() {

                @Override
                public void onProfileUpdate() {
                    EventBusUtil.sendEvent(new BusEvent(196612));
                }

                @Override
                public void onProfileUpdate(String s, String s1) {
                    EventBusUtil.sendEvent(new BusEvent(196612));
                }
            };

            YWLogin.getIMKit().getContactService().addProfileUpdateListener(mContactProfileUpdateListener);
        }
    }

    private void initCustomConversation() {

    }

    /**
     * Runs before every send and attaches a push title. The conversation body is cast to
     * YWP2PConversationBody, so one-to-one conversations are expected. When the contact has a
     * cached profile, the title starts with its friend nick and ": ".
     */
    private void setMessageLifeCycleListener() {
        //发送前为消息设置推送标题
        mMessageLifeCycleListener = new IYWMessageLifeCycleListener() {

            @Override
            public YWMessage onMessageLifeBeforeSend(YWConversation ywconversation, YWMessage ywmessage) {
                String content = ywmessage.getContent();
                String pushTitle = "";
                IYWContact contact = ((YWP2PConversationBody) ywconversation.getConversationBody()).getContact();
                contact = IMUtility.getContactProfileInfo(YWLogin.getIMKit().getUserContext(), contact.getUserId(), contact.getAppKey());
                IYWContact userContact = YWUserProfile.mUserInfo.get(contact.getUserId());
                if (userContact != null) {
                    YWUserProfile.UserInfo userInfo = (YWUserProfile.UserInfo) userContact;
                    pushTitle += userInfo.getFriendNick() + ": ";
                }
                // If the IM core is not logged in while the profile load has succeeded, IM login
                // is restarted and the state is logged; the message is still returned and sent.
                if (YWLogin.getIMKit().getIMCore().getLoginState() != YWLoginState.success && loadUserProc == 3) {
                    initLoginIM();
                    CommonUtil.utLog("IM", "page_Home", "当前状态有误：" + YWLogin.getIMKit().getIMCore().getLoginState());
                }
                // Each non-text subtype handled here appends its fixed bracketed label. Other
                // subtypes add nothing, leaving the title as the nick prefix or empty.
                if (ywmessage.getSubType() == 1) {
                    pushTitle += "[图片]";

                } else if (ywmessage.getSubType() == 3) {
                    pushTitle += "[视频]";

                } else if (ywmessage.getSubType() == 2) {
                    pushTitle += "[语音]";

                } else if (ywmessage.getSubType() == 4) {
                    pushTitle += "[动图]";

                } else if (ywmessage.getSubType() == 8) {
                    pushTitle += "[位置]";

                } else if (ywmessage.getSubType() == 0) {
                    // For text, the content is appended. Every emoji code found is then looked up
                    // in the four parallel cut and meaning tables, and all copies of it in the
                    // title are replaced with its bracketed meaning. For example, a code at
                    // cuts[1][j] becomes "[" + foodMeans[j] + "]". Codes missing from the tables
                    // stay as they are.
                    pushTitle += content;
                    Matcher m = PATTERN_EMOJI.matcher(content);
                    String[][] cuts = {YWSmilySample.faceCuts, YWSmilySample.foodCuts, YWSmilySample.sportCuts,
                            YWSmilySample.femaleCuts};
                    String[][] means = {YWSmilySample.faceMeans, YWSmilySample.foodMeans, YWSmilySample.sportMeans,
                            YWSmilySample.femaleMeans};
                    while (m.find()) {
                        boolean isFind = false;
                        for (int i = 0; i < cuts.length; i++) {
                            for (int j = 0; j < cuts[i].length; j++) {
                                if (m.group(0).equals(cuts[i][j])) {
                                    // replaceAll treats the match as a regex. Codes matched by
                                    // PATTERN_EMOJI hold only slash, colon, letters and digits, so
                                    // the call acts as a literal replacement.
                                    pushTitle = pushTitle.replaceAll(m.group(0), "[" + means[i][j] + "]");
                                    isFind = true;
                                    break;
                                }
                            }
                            if (isFind) break;
                        }
                    }
                }
                YWPushInfo pushInfo = new YWPushInfo(1, pushTitle, "1", "");

                ywmessage.setPushInfo(pushInfo);
                return ywmessage;
            }

            @Override
            public void onMessageLifeFinishSend(YWConversation ywconversation, YWMessage ywmessage, YWMessageType.SendState sendState) {

            }
        };
        mConversationService.setMessageLifeCycleListener(mMessageLifeCycleListener);
    }

    /**
     * 连接监听
     */
    private IYWConnectionListener mConnectionListener;

    /**
     * Any earlier listener is removed first, so repeated IM logins leave only one registered.
     */
    private void addConnectionListener() {
        if (mConnectionListener != null) {
            YWLogin.getIMKit().getIMCore().removeConnectionListener(mConnectionListener);
        }
        mConnectionListener = new IYWConnectionListener() {
            @Override
            public void onDisconnect(int code, String info) {
                //error:  - 3 在其他设备上登录
                if (code == -3) {
                    Toast.makeText(getApplicationContext(), "您的账号在其他设备上登录", Toast.LENGTH_LONG).show();
                    logout();
                }
            }

            @Override
            public void onReConnecting() {
            }

            @Override
            public void onReConnected() {
            }
        };

        YWLogin.getIMKit().getIMCore().addConnectionListener(mConnectionListener);
    }

    protected NetChangeObserver mNetChangeObserver = null;

    /**
     * A connect event sends a bus event and retries failed startup work. User info is retried
     * first, and IM login only when user info has not failed, because a successful user load
     * starts IM login itself. Dialog detail is retried on its own check. A disconnect only sends
     * its bus event.
     */
    private void initNet() {
        /**
         * 外部广播观察者具体逻辑
         */
        mNetChangeObserver = new NetChangeObserver() {
            @Override
            public void onNetConnected(NetUtils.NetType type) {
                EventBusUtil.sendEvent(new BusEvent(196611));
                if (HomeMainActivity.this.loadUserProc == 2) {
                    getUserInfo();
                } else if (HomeMainActivity.this.loginIMProc == 2) {
                    initLoginIM();
                }
                if (HomeMainActivity.this.loadDialogProc == 2) {
                    getDialogDetail();
                }
            }

            @Override
            public void onNetDisConnect() {
                EventBusUtil.sendEvent(new BusEvent(196610));
            }
        };
        NetStateReceiver.registerObserver(mNetChangeObserver);
    }

    /**
     * Handled on the main thread. The two dot codes carry an int payload that is cast but then
     * ignored by setDotVisibility; the other two codes open the camera or barcode screen after a
     * permission check. Unknown codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BusEvent event) {
        if (event == null) {
            return;
        }
        if (196613 == event.getCode()) {
            setDotVisibility((int) event.getData(), View.VISIBLE);
        } else if (196614 == event.getCode()) {
            setDotVisibility((int) event.getData(), View.GONE);
        } else if (196615 == event.getCode()) {
            showCamera();
        } else if (196616 == event.getCode()) {
            showBarcode();
        }
    }

    /**
     * The camera screen opens only after CAMERA permission is granted; otherwise the user is sent
     * to the app settings.
     */
    private void showCamera() {
        PermissionUtil.grant(this, new PermissionUtil.OnPermissionListener() {
            @Override
            public void granted() {
                IRouter.init(HomeMainActivity.this, CameraActivity.class).navigate();
            }

            @Override
            public void ungranted() {
                PermissionUtil.toAppSetting(HomeMainActivity.this, "无法获取照相机数据，请检查是否已经打开照相机权限");
            }
        }, Manifest.permission.CAMERA);
    }

    private void showPainichiCamera() {
        PermissionUtil.grant(this, new PermissionUtil.OnPermissionListener() {
            @Override
            public void granted() {
                IRouter.init(HomeMainActivity.this, CameraActivity.class).navigate();
            }

            @Override
            public void ungranted() {
                PermissionUtil.toAppSetting(HomeMainActivity.this, "无法获取照相机数据，请检查是否已经打开照相机权限");
            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * The barcode screen needs the same CAMERA permission.
     */
    private void showBarcode() {
        PermissionUtil.grant(this, new PermissionUtil.OnPermissionListener() {
            @Override
            public void granted() {
                IRouter.init(HomeMainActivity.this, BarcodeActivity.class).navigate();
            }

            @Override
            public void ungranted() {
                PermissionUtil.toAppSetting(HomeMainActivity.this, "无法获取照相机数据，请检查是否已经打开照相机权限");
            }
        }, Manifest.permission.CAMERA);
    }


    /**
     * The step counter reports a running total in values[0]. Only the latest value is kept, and
     * saveStep turns it into records on its own schedule.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == TYPE_STEP_COUNTER) {
            nowAmount = event.values[0];
            AppLog.d("stepAmount:" + nowAmount);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 步数存储线程
     */
    class SaveThread extends Thread {
        @Override
        public void run() {
            // The handler is built inside run, so saveStep executes on this thread rather than the
            // main thread. saveHandler stays null until this point, and the loop ends when
            // onDestroy quits the looper.
            Looper.prepare();
            saveHandler = new Handler() {
                public void handleMessage(Message msg) {   // process incoming messages here
                    saveStep();
                    AppLog.d("SaveThread");
                }
            };
            Looper.loop();

        }
    }

    /**
     * 步数上传线程
     */
    class UploadThread extends Thread {

        @Override
        public void run() {
            // Same pattern as SaveThread: uploadStep and its database reads run here, and
            // uploadHandler exists only after this line.
            Looper.prepare();
            uploadHandler = new Handler() {
                public void handleMessage(Message msg) {   // process incoming messages here
                    uploadStep();
                    AppLog.d("UploadThread");
                }
            };
            Looper.loop();
        }
    }

    /**
     * First save of the session (empty list): it compares the reading with the newest stored row.
     * A stored amount above the reading means the cumulative count went down, so pending steps are
     * uploaded and the table is wiped before saving. An equal amount saves nothing and the list
     * stays empty, so the next tick checks the table again. Later saves compare with the last
     * in-memory row: an equal amount still saves but lengthens savePeriod by 30 s up to 10 min,
     * and any change resets it to 30 s.
     */
    private void saveStep() {
        if (nowAmount == -1f)
            return;
        if (pedometers.size() == 0) {
            YzkPedometer pedometer = getLast();
            if (pedometer != null) {
                if (pedometer.getRecordAmount() > nowAmount) {

                    uploadReal();
                    deleteALl();
                } else if (pedometer.getRecordAmount() == nowAmount) {
                    return;
                }
            }
        } else {
            YzkPedometer pedometer = pedometers.get(pedometers.size() - 1);
            if (pedometer.getRecordAmount() == nowAmount) {
                if (savePeriod + standPeriod <= maxPeriod)
                    savePeriod += standPeriod;
                pedometers.add(addOne());
                return;
            }
        }
        savePeriod = standPeriod;
        pedometers.add(addOne());
    }

    /**
     * Lengthens uploadPeriod by 30 s, up to 10 min, whenever uploadReal reports nothing to send. A
     * send leaves the period unchanged; only getUserInfo resets it.
     */
    private void uploadStep() {
        if (!uploadReal() && uploadPeriod + standPeriod <= maxPeriod)
            uploadPeriod += standPeriod;
    }

    /**
     * Rows at or after lastTime come newest first. The list is cut just after the first row with a
     * positive userId, which upload sets on success, so the window runs from the newest row down
     * to that boundary. For amounts 1500, 1200 and 1000 where the 1000 row is marked, diff is 1500
     * − 1000 = 500, sent from that row's time to the newest row's time. A marked newest row leaves
     * one row, and the method returns false.
     */
    private boolean uploadReal() {
        List<YzkPedometer> pedometers = getAfterTime(lastTime);
        if (pedometers.size() > 1) {
            for (int i = 0; i < pedometers.size(); i++) {
                if (pedometers.get(i).getUserId() > 0) {
                    pedometers = pedometers.subList(0, i + 1);
                    break;
                }
            }
        }

        boolean uploaded = false;
        // Returns true whenever two or more rows remain, including when equal first and last times
        // skip the send.
        if (pedometers.size() > 1) {

            float diff = pedometers.get(0).getRecordAmount() - pedometers.get(pedometers.size() - 1).getRecordAmount();
            if (pedometers.get(0).getRecordTime() > pedometers.get(pedometers.size() - 1).getRecordTime())
                upload(
                        "walk_step",
                        "android",
                        DateUtil.TIME_FORMAT_NORMAL.format(pedometers.get(pedometers.size() - 1).getRecordTime()),
                        DateUtil.TIME_FORMAT_NORMAL.format(pedometers.get(0).getRecordTime()),
                        diff,
                        pedometers.get(0)
                );
            uploaded = true;
        }
        return uploaded;
    }

    /**
     * The new row gets the current reading and the tick's start time. It is written to the table
     * at once and returned for the in-memory list; no userId is set here.
     */
    private YzkPedometer addOne() {
        YzkPedometer yzkPedometer = new YzkPedometer();
        yzkPedometer.setRecordAmount(nowAmount);
        yzkPedometer.setRecordTime(tempSaveTime);
        mYzkPedometerDao.save(yzkPedometer);
        return yzkPedometer;
    }

    /**
     * Newest row by Id, or null when the table is empty.
     */
    private YzkPedometer getLast() {
        return mYzkPedometerDao.queryBuilder().orderDesc(YzkPedometerDao.Properties.Id).limit(1).unique();
    }

    /**
     * Rows with recordTime at or after the given time, newest first; uploadReal depends on this
     * order.
     */
    private List<YzkPedometer> getAfterTime(long time) {
        List<YzkPedometer> pedometers = mYzkPedometerDao.queryBuilder()
                .where(YzkPedometerDao.Properties.RecordTime.ge(time))
                .orderDesc(YzkPedometerDao.Properties.RecordTime).list();
        return pedometers;
    }

    private void deleteALl() {
        mYzkPedometerDao.deleteAll();
    }

    /**
     * Posts a one-element JSON array describing the window, with the step difference as a string.
     * On SUCCESS, the server's lastDate becomes the new lastTime, and the newest row of the window
     * is marked with the current user id and saved; that row is the boundary for the next
     * uploadReal. A lastDate parse failure leaves lastTime unchanged, but the row is still marked.
     */
    private void upload(String recordType, String source, String recordFrom, String recordTo, float recordAmount, final YzkPedometer pedometer) {
        JSONArray array = new JSONArray();
        JSONObject data = new JSONObject();
        array.put(data);
        try {
            data.put("recordType", recordType);
            data.put("source", source);
            data.put("recordTo", recordTo);
            data.put("recordFrom", recordFrom);
            data.put("recordAmount", "" + recordAmount);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        PedometerDetailRequest request = new PedometerDetailRequest();
        request.setData(array.toString());
        MtopBuilder mb = Mtop.instance(this).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object context) {

                MtopResponse mr = event.getMtopResponse();
                AppLog.m(mr);
                if ("SUCCESS".equals(mr.getRetCode())) {
                    try {
                        lastTime = AppConstants.DF_TIME_COMMON.parse(mr.getDataJsonObject().optString("lastDate")).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    pedometer.setUserId(Long.parseLong(Login.getUserId()));
                    mYzkPedometerDao.update(pedometer);
                }
            }
        });
        mb.asyncRequest();
    }

    /**
     * Tapping the dimmed mask closes the menu. The 1000 check on the mask's id runs first, and
     * homeMenuClick then applies its own 400 check.
     */
    @OnClick(R.id.rlMask)
    void maskClick() {
        if (AntiClickUtil.check(R.id.rlMask, 1000)) {
            homeMenuClick();
        }
    }

    /**
     * Acts only when AntiClickUtil.check for this id with 400 returns true. Opening shows every
     * view first, then fades the three items in while moving their margins from the (106, 126) dp
     * start to their places. Closing runs the reverse and hides the views only in onAnimationEnd,
     * so they stay visible while fading. menuCollect flips right away, not when the animation
     * ends.
     */
    @OnClick(R.id.rlSelectMenu)
    void homeMenuClick() {
        if (AntiClickUtil.check(R.id.rlSelectMenu, 400)) {
            if (menuCollect) {
                rlSelectMenu.setVisibility(View.VISIBLE);
                rlMask.setVisibility(View.VISIBLE);
                llPai.setVisibility(View.VISIBLE);
                llSport.setVisibility(View.VISIBLE);
                llWeightRecord.setVisibility(View.VISIBLE);
                // The items end in a row at top margin 0, with left margins of 0, 105 and 210 dp.
                AnimationUtil.addAnimation(300, 100, null,
                        ObjectAnimator.ofFloat(llPai, "alpha", 0, 1),
                        AnimationUtil.createAnimator(llPai, CommonUtil.dip2px(this, 106), 0, "leftMargin"),
                        AnimationUtil.createAnimator(llPai, CommonUtil.dip2px(this, 126), 0, "topMargin"),
                        ObjectAnimator.ofFloat(llSport, "alpha", 0, 1),
                        AnimationUtil.createAnimator(llSport, CommonUtil.dip2px(this, 106), CommonUtil.dip2px(this, 105), "leftMargin"),
                        AnimationUtil.createAnimator(llSport, CommonUtil.dip2px(this, 126), 0, "topMargin"),
                        ObjectAnimator.ofFloat(llWeightRecord, "alpha", 0, 1),
                        AnimationUtil.createAnimator(llWeightRecord, CommonUtil.dip2px(this, 106), CommonUtil.dip2px(this, 210), "leftMargin"),
                        AnimationUtil.createAnimator(llWeightRecord, CommonUtil.dip2px(this, 126), 0, "topMargin")
                );
            } else {
                AnimationUtil.addAnimation(300, 100, new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                llPai.setVisibility(View.GONE);
                                llSport.setVisibility(View.GONE);
                                llWeightRecord.setVisibility(View.GONE);
                                rlMask.setVisibility(View.GONE);
                                rlSelectMenu.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        },
                        ObjectAnimator.ofFloat(llPai, "alpha", 1, 0),
                        AnimationUtil.createAnimator(llPai, 0, CommonUtil.dip2px(this, 106), "leftMargin"),
                        AnimationUtil.createAnimator(llPai, 0, CommonUtil.dip2px(this, 126), "topMargin"),
                        ObjectAnimator.ofFloat(llSport, "alpha", 1, 0),
                        AnimationUtil.createAnimator(llSport, CommonUtil.dip2px(this, 105), CommonUtil.dip2px(this, 106), "leftMargin"),
                        AnimationUtil.createAnimator(llSport, 0, CommonUtil.dip2px(this, 126), "topMargin"),
                        ObjectAnimator.ofFloat(llWeightRecord, "alpha", 1, 0),
                        AnimationUtil.createAnimator(llWeightRecord, CommonUtil.dip2px(this, 210), CommonUtil.dip2px(this, 106), "leftMargin"),
                        AnimationUtil.createAnimator(llWeightRecord, 0, CommonUtil.dip2px(this, 126), "topMargin")
                );
            }
            menuCollect = !menuCollect;
        }

    }

    /**
     * Clears UserLogin.bitmap before opening the food screen. Like the other two items, it
     * navigates and then calls homeMenuClick to close the menu; if AntiClickUtil.check refuses,
     * the menu stays open.
     */
    @OnClick(R.id.llPai)
    void paiClick() {
        UserLogin.bitmap = null;
        IRouter.init(this, FoodMainActivity.class).navigate();
        homeMenuClick();
    }

    @OnClick(R.id.llSport)
    void penClick() {
        IRouter.init(this, AddSportActivity.class).navigate();
        homeMenuClick();
    }

    @OnClick(R.id.llWeightRecord)
    void qrcodeClick() {
        IRouter.init(this, WeightRecordActivity.class).navigate();
        homeMenuClick();
    }

    /**
     * Holds the title and the selected and unselected icon ids for one bottom-bar tab, read
     * through the CustomTabEntity getters.
     */
    public class TabEntity implements CustomTabEntity {
        public String title;
        public int selectedIcon;
        public int unSelectedIcon;

        public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unSelectedIcon = unSelectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unSelectedIcon;
        }
    }
}
