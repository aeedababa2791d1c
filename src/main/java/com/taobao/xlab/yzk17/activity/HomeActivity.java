/*
 * Hosts the main three-tab screen and runs the signed-in session behind it: login, profile and
 * dialog loading over Mtop, IM login and listener setup, clipboard code lookups, an EventBus
 * dispatcher and step counting. When login succeeds, getUserInfo fills the shared user record,
 * seeds the step clocks, logs into IM and starts the upload loop. Failed loads are marked in the
 * *Proc fields so the network observer can retry them. Step readings go from onSensorChanged into
 * nowAmount, are sampled into the pedometer table by a main-handler timer that hands work to
 * SaveThread, and are summed and sent by UploadThread. Outgoing IM messages pass through a
 * lifecycle listener that builds push titles and sends plain text to the server for analysis
 * first.
 */
package com.taobao.xlab.yzk17.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.mobileim.login.YWLoginState;
import com.dalnotro.netmonitorlibrary.netStateLib.NetChangeObserver;
import com.dalnotro.netmonitorlibrary.netStateLib.NetStateReceiver;
import com.dalnotro.netmonitorlibrary.netStateLib.NetUtils;
import com.taobao.login4android.Login;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.diary.DiaryActivity;
import com.taobao.xlab.yzk17.activity.home.ContactFragment;
import com.taobao.xlab.yzk17.activity.home.MeFragment;
import com.taobao.xlab.yzk17.activity.home.RecyclerListFragment;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.application.login.ILoginCallBack;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.application.login.YWLogin;
import com.taobao.xlab.yzk17.application.push.AccsPushManager;
import com.taobao.xlab.yzk17.application.update.DefaultUpdateCallback;
import com.taobao.xlab.yzk17.greendao.entity.YzkPedometer;
import com.taobao.xlab.yzk17.greendao.gen.YzkPedometerDao;
import com.taobao.xlab.yzk17.model.mtop.AnalyseMessageRequest;
import com.taobao.xlab.yzk17.model.mtop.GetDialogDetailRequest;
import com.taobao.xlab.yzk17.model.mtop.GetUserInfoRequest;
import com.taobao.xlab.yzk17.model.mtop.PedometerDetailRequest;
import com.taobao.xlab.yzk17.model.mtop.TaoCodeRequest;
import com.taobao.xlab.yzk17.openim.sample.YWSampleHelper;
import com.taobao.xlab.yzk17.openim.sample.YWSimpleKVStore;
import com.taobao.xlab.yzk17.openim.sample.YWSmilySample;
import com.taobao.xlab.yzk17.openim.sample.YWUserProfile;
import com.taobao.xlab.yzk17.openim.service.YWMessageService;
import com.taobao.xlab.yzk17.util.AppConstants;
import com.taobao.xlab.yzk17.util.AppLog;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.DateUtil;
import com.taobao.xlab.yzk17.util.LocationUtil;
import com.taobao.xlab.yzk17.util.PermissionUtil;
import com.taobao.xlab.yzk17.util.SpUtil;
import com.taobao.xlab.yzk17.widget.HangjiaShareDialog;
import com.taobao.xlab.yzk17.widget.TabTextView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  主页面,由亲问、我的、通讯录三个标签页组成。
 */

public class HomeActivity extends FragmentActivity implements SensorEventListener , HangjiaShareDialog.OnDialog{

    private static final String TAG = "HomeActivity";
    /**
     * Matches inline smiley tokens in message text: a slash, a colon, one or two of the letters
     * a/b, then exactly three digits, e.g. "/:ab123". onMessageLifeBeforeSend replaces each match
     * with a readable label.
     */
    private static final Pattern PATTERN_EMOJI = Pattern.compile("/:[ab]{1,2}\\d{3}");

    public static final String TAB_HOME = "home";
    public static final String TAB_DIARY = "diary";
    public static final String TAB_ME = "me";
    public static final String TAB_CONTACT = "contact";
    public static final String TAB_CART = "cart";

    /**
     * Action tag exposed for push-related receivers; nothing in this class reads it.
     */
    public static final String RECEIVE_TAG = "accs_receive";

    /**
     * Bound by ButterKnife in onCreate; its context is used to build the share dialog for
     * "taocode" events.
     */
    @BindView(R.id.content)LinearLayout content;

    protected NetChangeObserver mNetChangeObserver = null;
    private IYWConversationUnreadChangeListener mConversationUnreadChangeListener;
    private IYWConversationService mConversationService;
    private IYWMessageLifeCycleListener mMessageLifeCycleListener;
    private IYWConnectionListener mConnectionListener;
    private IContactProfileUpdateListener mContactProfileUpdateListener;
    /**
     * Sensor type passed to getDefaultSensor in initSensor and checked again in onSensorChanged,
     * so both places must use the same value.
     */
    public static final int TYPE_STEP_COUNTER=19;

    /**
     * Result callback for analyseMessage. analyseMessage calls it on the main thread: onHit with a
     * non-empty "analyseResult" array, otherwise onUnHit.
     */
    public interface AnalyseMessageFinishListener{
        void onHit(JSONArray jsonArray);
        void onUnHit();
    }

    /**
     * Callback carried by a HomeEvent. runHomeEvent calls onDeal with the event's data for the
     * "dealDialog", "hideDialog", "adjustValue" and "singleCheck" types.
     */
    public interface OnEventListener {
        void onDeal(String data);
    }

    /**
     * Message posted on the default EventBus and dispatched by runHomeEvent through its type
     * string. type and data start as empty strings, so events built without data pass "" rather
     * than null.
     */
    public static class HomeEvent {
        String type="";
        String data="";
        OnEventListener mOnEventListener;
        public HomeEvent(String type){
            this.type=type;
        }
        public HomeEvent(String type,String data){
            this.type=type;
            this.data=data;
        }
        /**
         * The only constructor that sets the listener. Events of the four dialog types must be
         * built with it, or given one through setOnEventListener, because runHomeEvent calls the
         * listener without a null check.
         */
        public HomeEvent(String type,String data,OnEventListener onEventListener){
            this.type=type;
            this.data=data;
            this.mOnEventListener=onEventListener;
        }

        public OnEventListener getOnEventListener() {
            return mOnEventListener;
        }

        public void setOnEventListener(OnEventListener onEventListener) {
            this.mOnEventListener = onEventListener;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

    private FragmentTabHost mTabHost;
    private int loadUserProc=0;//1 load, 2 fail 3 success
    /**
     * Same states as loadUserProc. A value of 2 makes onNetConnected call getDialogDetail again.
     */
    private int loadDialogProc=0;//1 load, 2 fail 3 success
    /**
     * IM login state with the same codes (1 logging in, 2 failed, 3 succeeded), set by
     * initLoginIM. onNetConnected retries on 2 only when the user load has not also failed.
     */
    private int loginIMProc=0;
    /**
     * Lower bound on record time for the rows uploadReal sends. It is seeded in fillUserInfo and
     * moved forward from the server's "lastDate" after each successful upload.
     */
    private long lastTime;
    /**
     * Step clock that advances by savePeriod on each saveRunnable tick instead of reading the
     * system clock. fillUserInfo seeds it from the server time.
     */
    private long saveTime;
    /**
     * Start time of the current save tick. saveRunnable copies saveTime here before advancing it,
     * and addOne stamps new rows with it.
     */
    private long tempSaveTime;
    /**
     * Base interval in milliseconds (30 s) for saving and uploading, and the step by which both
     * intervals grow.
     */
    private final int standPeriod=30000;
    /**
     * Cap in milliseconds (10 min) on the growing intervals. The growth checks allow 30 000, 60
     * 000, … up to exactly 600 000.
     */
    private final int maxPeriod=600000;
    private int savePeriod=standPeriod;
    private int uploadPeriod=standPeriod;
    private YzkPedometerDao mYzkPedometerDao;
    private SensorManager sensorManager;
    private Sensor sensorStep;
    /**
     * Main-thread handler. It drives the save and upload timers and moves IM and Mtop callbacks
     * onto the UI thread.
     */
    private Handler mHandler=new Handler(Looper.getMainLooper());
    /**
     * Latest cumulative step reading. -1 means no sensor event has arrived yet, and saveStep does
     * nothing until one does.
     */
    private float nowAmount=-1;
    private Context context;

    /**
     * Set from inside SaveThread.run once that thread has prepared its looper, so it stays null
     * until the thread starts. onDestroy null-checks it before quitting the looper.
     */
    private Handler saveHandler;
    private Handler uploadHandler;
    /**
     * Rows saved by this activity instance, in order, kept so saveStep can compare each new
     * reading with the previous sample without querying the database. Rows are only appended.
     */
    private List<YzkPedometer> pedometers=new ArrayList<YzkPedometer>();

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        context=this;
        // ADJUST_PAN pans the window instead of resizing the tabbed layout when the keyboard
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.home_tabs);
        ButterKnife.bind(this);
        // Translucent status bars exist only from API 19, so the flag is added only on those
        // versions.
        if(Build.VERSION.SDK_INT>=19) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        initTabHost();
        initUpdate();
        // Runs before initSensor because the save and upload threads it starts read and write
        // through mYzkPedometerDao.
        initDao();
        initSensor();
        initLogin();
        initNet();
        // Registered last. runHomeEvent uses mTabHost and content, which are set up above.
        EventBus.getDefault().register(this);
    }

    /**
     * Hooks network changes. On connect, refreshes the card and retries whichever loads are
     * recorded as failed; on disconnect, asks the list to show its offline state.
     */
    private void initNet(){
        mNetChangeObserver = new NetChangeObserver() {

            @Override
            public void onNetConnected(NetUtils.NetType type) {
                refreshCard("card");
                // getUserInfo logs into IM itself when it succeeds, so a direct IM retry is needed
                // only when the user load has not failed.
                if (loadUserProc == 2) {
                    getUserInfo();
                } else if (loginIMProc == 2){
                    initLoginIM();
                }

                if (loadDialogProc == 2) {
                    getDialogDetail();
                }
            }

            @Override
            public void onNetDisConnect() {
                refreshCard("show");
            }

        };
        NetStateReceiver.registerObserver(mNetChangeObserver);
    }

    /**
     * Sends the same local broadcast action as refreshConversation, plus a "type" extra ("card" or
     * "show") that receivers can use to tell the two apart.
     */
    private void refreshCard(String type){
        Intent broadCastIntent=new Intent("refreshConversation");
        broadCastIntent.putExtra("type",type);
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent);
    }

    /**
     * Without a step sensor, no threads or timers start, and the sensorStep checks elsewhere skip
     * the upload schedule.
     */
    private void initSensor(){
        sensorManager=(SensorManager) getSystemService(SENSOR_SERVICE);
        sensorStep=sensorManager.getDefaultSensor(TYPE_STEP_COUNTER);
        if(sensorStep!=null){
            sensorManager.registerListener(this,sensorStep, SensorManager.SENSOR_DELAY_UI);
            new SaveThread().start();
            new UploadThread().start();
            // saveRunnable calls saveHandler, which exists only after SaveThread has run. Its
            // first tick comes 3 s after the threads are started. The upload timer is not started
            // here: getUserInfo starts it after lastTime has been seeded.
            mHandler.postDelayed(saveRunnable,3000);
        }
    }

    private void initDao(){
        mYzkPedometerDao= YzkApplication.getInstance().getDaoSession().getYzkPedometerDao();
    }

    /**
     * Called on each onResume with a valid session. It looks up a code copied to the clipboard
     * and, if it resolves to an item, posts a "taocode" event that opens the share dialog.
     */
    private void initTaoCode(){
        final ClipboardManager cm = (ClipboardManager)getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        if(cm==null||cm.getText()==null){
            return;
        }
        String tempString=cm.getText().toString().trim();
        Matcher matcher=AppConstants.TAOCODE_PATTERN.matcher(tempString);
        if (matcher.matches()) {
            // Group 1 of AppConstants.TAOCODE_PATTERN is sent as the request's password. The whole
            // trimmed clipboard text must match, not just part of it.
            final String taocode=matcher.group(1);
            TaoCodeRequest dialogDetailRequest=new TaoCodeRequest();
            dialogDetailRequest.setPassword(taocode);
            MtopBuilder mtopBuilder= Mtop.instance(getApplicationContext()).build(dialogDetailRequest,null);
            mtopBuilder.addListener(new MtopCallback.MtopFinishListener() {
                @Override
                public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
                    MtopResponse mtopResponse=mtopFinishEvent.getMtopResponse();
                    JSONObject jsonObject=mtopResponse.getDataJsonObject();
                    if(jsonObject==null){
                        return;
                    }
                    String templateId=jsonObject.optString("templateId");
                    String url=jsonObject.optString("url");
                    String itemId=CommonUtil.analyzeIdFromUrl(url);
                    // All three must hold: the call succeeded, the template is "item" or "common",
                    // and an item id could be parsed from "url". Otherwise the clipboard is left
                    // as it was and nothing is shown.
                    if("SUCCESS".equals(mtopResponse.getRetCode())&&
                            ("item".equals(templateId)||"common".equals(templateId))&&!TextUtils.isEmpty(itemId)){
                        try {
                            mtopResponse.getDataJsonObject().put("itemId",itemId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String data=mtopResponse.getDataJsonObject().toString();
                        // Clearing the clipboard keeps the same code from raising the dialog again
                        // on the next onResume.
                        cm.setText("");
                        EventBus.getDefault().post(new HomeEvent("taocode",data));
                    }
                }
            });
            mtopBuilder.asyncRequest();
        }
    }

    /**
     * Called by HangjiaShareDialog when the user goes ahead. It opens QinwenActivity in "hangjia"
     * mode with the code's JSON data, which includes the added itemId.
     */
    @Override
    public void onGo(String data) {
        Intent intent=new Intent(getApplicationContext(),QinwenActivity.class);
        intent.putExtra("type","hangjia");
        intent.putExtra("data",data);
        startActivity(intent);
    }

    @Override
    public void onCancel() {


    }

    /**
     * Builds the three tabs. They share one empty Bundle of arguments, and each tab's indicator is
     * a TabTextView with normal and highlighted icons.
     */
    private void initTabHost(){
        mTabHost = (FragmentTabHost)findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.tabcontent);

        Bundle arg0=new Bundle();
        View indicator = getIndicatorView("亲问", R.drawable.toolbar_icon_home,R.drawable.toolbar_icon_home_highlighted);
        mTabHost.addTab(mTabHost.newTabSpec(TAB_HOME).setIndicator(indicator), RecyclerListFragment.class, arg0);

        indicator = getIndicatorView("我的", R.drawable.toolbar_icon_my,R.drawable.toolbar_icon_my_highlighted);
        mTabHost.addTab(mTabHost.newTabSpec(TAB_ME).setIndicator(indicator), MeFragment.class, arg0);

        indicator = getIndicatorView("通讯录", R.drawable.toolbar_icon_friendslist,R.drawable.toolbar_icon_friendslist_highlighted);
        mTabHost.addTab(mTabHost.newTabSpec(TAB_CONTACT).setIndicator(indicator), ContactFragment.class, arg0);

        mTabHost.setOnTabChangedListener(listener);
        // The listener is called once by hand so the first tab gets the same handling as a later
        // switch; it is currently a no-op.
        listener.onTabChanged(TAB_HOME);
        mTabHost.getTabWidget().setDividerDrawable(R.color.yzkWhite);
    }

    private View getIndicatorView(String title, int img,int highlightImg){
        View v = View.inflate(this, R.layout.home_tab_item, null);
        TabTextView indicatorTextView = (TabTextView)v.findViewById(R.id.tab_text);
        indicatorTextView.setText(title);
        Drawable drawable = getResources().getDrawable(img);
        Drawable highlightDrawable = getResources().getDrawable(highlightImg);
        // Opaque ARGB text colors: grey when the tab is not selected, yellow when it is.
        indicatorTextView.setTextColorAndSelectedColor(0xff939393, 0xfffdc418);
        indicatorTextView.setCompoundDrawableAndSelectedDrawable(drawable,highlightDrawable);
        return v;
    }

    private void initUpdate(){
        Update4MTL.getInstance().execute(this,null,new DefaultUpdateCallback(true,true,true));
    }

    private void initLogin(){
        // Runs before the login UI so that the token lifetime setting applies to this login.
        Login.setHavanaSsoTokenExpiredTime(0L);
        UserLogin.loginWithUi(new ILoginCallBack() {
            @Override
            public void onSuccess() {
                getUserInfo();
                getDialogDetail();
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onCancel() {
                HomeActivity.this.finish();
                System.exit(0);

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
     * Loads the user's dialog list into UserLogin.dialogDetail. The id sent is always 0. Its state
     * goes 1 → 3 on success or 1 → 2 on any other return code, and 2 lets onNetConnected retry.
     */
    private void getDialogDetail(){
        loadDialogProc = 1;
        GetDialogDetailRequest dialogDetailRequest=new GetDialogDetailRequest();

        dialogDetailRequest.setId(0L);
        MtopBuilder mtopBuilder= Mtop.instance(YzkApplication.context).build(dialogDetailRequest,null);
        mtopBuilder.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
                MtopResponse mtopResponse=mtopFinishEvent.getMtopResponse();
                JSONObject jsonObject=mtopResponse.getDataJsonObject();
                if("SUCCESS".equals(mtopResponse.getRetCode())){
                    loadDialogProc=3;
                    // A missing "dialogs" field is stored as the empty array "[]", so readers
                    // always get a JSON array string.
                    UserLogin.dialogDetail=jsonObject.optString("dialogs","[]");
                }else{
                    loadDialogProc=2;
                }
            }
        });
        mtopBuilder.asyncRequest();
    }

    /**
     * The main post-login step. On success it fills UserLogin.yzkUser and the step clocks,
     * registers the user's own IM profile labelled "我", logs into IM and restarts the upload
     * timer. On failure it only marks state 2 for a network retry.
     */
    private void getUserInfo(){
        loadUserProc = 1;
        final GetUserInfoRequest getUserInfoRequest=new GetUserInfoRequest();
        MtopBuilder mtopBuilder= Mtop.instance(YzkApplication.context).build(getUserInfoRequest,null);
        mtopBuilder.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
                MtopResponse mtopResponse=mtopFinishEvent.getMtopResponse();
                JSONObject jsonObject=mtopResponse.getDataJsonObject();
                if("SUCCESS".equals(mtopResponse.getRetCode())){
                    loadUserProc=3;
                    try {
                        fillUserInfo(jsonObject);
                        YWUserProfile.registerUserInfo(Login.getNick(),"我",jsonObject.optString("avatar"));
                        initLoginIM();
                        // Without a step sensor, no upload timer is ever started.
                        if(sensorStep!=null){
                            // Removing the pending upload first keeps two upload loops from
                            // running when getUserInfo succeeds again, for example after a retry
                            // on reconnect. Both intervals go back to 30 s.
                            mHandler.removeCallbacks(uploadRunnable);
                            mHandler.postDelayed(uploadRunnable,6000);
                            savePeriod = standPeriod;
                            uploadPeriod = standPeriod;
                        }
                    } catch (Exception e) {
                        AppLog.e("Exception:"+e);
                    }
                }else{
                    loadUserProc=2;//load fail

                }
            }
        });
        mtopBuilder.asyncRequest();
    }
    /**
     * Logs into IM through YWLogin. On success it sets up conversation listeners through initIM
     * and sets the sound preference to 0. On error it marks state 2, which onNetConnected and
     * onMessageLifeBeforeSend use to retry.
     */
    private void initLoginIM(){
        loginIMProc = 1;
        YWLogin.getInstance().init(this, new IWxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                loginIMProc = 3;
                initIM();
                YWSimpleKVStore.setNeedSound(0);
            }

            @Override
            public void onError(int i, String s) {
                loginIMProc = 2;
            }

            @Override
            public void onProgress(int i) {

            }
        });
    }

    /**
     * Save timer tick. It fixes the time slot [tempSaveTime, saveTime) for this sample, asks
     * SaveThread to run saveStep, and schedules itself again. The delay is read from savePeriod
     * when this tick runs, so a change saveStep makes on its thread applies from a later tick.
     * Example: saveTime 100 000 and savePeriod 30 000 give tempSaveTime 100 000 and saveTime 130
     * 000.
     */
    private Runnable saveRunnable=new Runnable() {
        @Override
        public void run() {
            tempSaveTime=saveTime;
            saveTime=saveTime+savePeriod;
            saveHandler.sendMessage(saveHandler.obtainMessage());
            mHandler.postDelayed(this,savePeriod);
        }
    };

    /**
     * Upload timer tick. UploadThread runs uploadStep while the next tick is scheduled
     * uploadPeriod later, a value that grows while uploadStep finds nothing to send.
     */
    private Runnable uploadRunnable=new Runnable() {
        @Override
        public void run() {
            uploadHandler.sendMessage(uploadHandler.obtainMessage());
            mHandler.postDelayed(this,uploadPeriod);
        }
    };

    /**
     * Copies the profile fields into the shared UserLogin.yzkUser. It also seeds the step clocks:
     * if the server sends no "nowTime" the device clock is used, and if it sends no
     * "lastPedometerTime" the upload lower bound starts at that same now, so earlier local rows
     * are not sent.
     */
    private void fillUserInfo(JSONObject jsonObject){
        UserLogin.yzkUser.setUserId(jsonObject.optLong("userId"));
        UserLogin.yzkUser.setTaobaoNick(jsonObject.optString("taobaoNick"));
        UserLogin.yzkUser.setUserName(jsonObject.optString("userName"));
        UserLogin.yzkUser.setAvatar(jsonObject.optString("avatar"));
        UserLogin.yzkUser.setQrcode(jsonObject.optString("qrcode"));
        UserLogin.yzkUser.setIsAgree(jsonObject.optInt("isAgree"));
        UserLogin.yzkUser.setMaskId(jsonObject.optLong("maskId"));
        UserLogin.yzkUser.setYzkAvatar(jsonObject.optString("yzkAvatar"));
        UserLogin.yzkUser.setTopicToken(jsonObject.optString("topicToken"));
        UserLogin.yzkUser.setYzkToken(jsonObject.optString("yzkToken"));
        UserLogin.yzkUser.setConnectToken(jsonObject.optString("connectToken"));
        long nowTime=jsonObject.optLong("nowTime");
        if(nowTime==0){
            nowTime=System.currentTimeMillis();
        }
        lastTime=jsonObject.optLong("lastPedometerTime");
        if(lastTime==0){
            lastTime=nowTime;
        }
        saveTime=nowTime;
    }

    private void logout() {
        YWSampleHelper.getInstance().loginOut();
        Login.logout(this);
    }

    /**
     * Runs after each successful IM login. The listener setup below guards against registering
     * twice, then the conversation list is told to refresh.
     */
    private void initIM(){
        YWIMKit ywimKit=YWLogin.getIMKit();
        mConversationService = ywimKit.getConversationService();
        initIMListeners();
        refreshConversation();
    }

    private void initIMListeners(){
        initConversationServiceAndListener();
        initCustomConversation();
        setMessageLifeCycleListener();
        addConnectionListener();
    }

    /**
     * The null check means the unread, push and profile listeners are registered once per activity
     * instance, even when IM login succeeds again later.
     */
    private void initConversationServiceAndListener(){
        if(mConversationUnreadChangeListener==null){
            mConversationUnreadChangeListener=new IYWConversationUnreadChangeListener() {
                @Override
                public void onUnreadChange() {
                    // The unread callback may arrive off the main thread. The badge count and
                    // refresh run on mHandler, and the service is fetched again in case the IM kit
                    // changed.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            YWIMKit mIMKit = YWLogin.getIMKit();
                            if (mIMKit != null) {
                                mConversationService = mIMKit.getConversationService();
                                int count = mConversationService.getAllUnreadCount();
                                mIMKit.setShortcutBadger(count);
                                refreshConversation();
                            }
                        }
                    });
                }
            };
            mConversationService.addTotalUnreadChangeListener(mConversationUnreadChangeListener);
            mConversationService.addP2PPushListener(new IYWP2PPushListener() {
                @Override
                public void onPushMessage(IYWContact iywContact, List<YWMessage> list) {
                    refreshConversation();
                }
            });

            if(mContactProfileUpdateListener!=null){
                YWLogin.getIMKit().getContactService().removeProfileUpdateListener(mContactProfileUpdateListener);
            }
            mContactProfileUpdateListener = new IContactProfileUpdateListener() {
                @Override
                public void onProfileUpdate() {
                    refreshConversation();
                }

                @Override
                public void onProfileUpdate(String s, String s1) {
                    refreshConversation();
                }
            };
            YWLogin.getIMKit().getContactService().addProfileUpdateListener(mContactProfileUpdateListener);
        }
    }

    /**
     * Local broadcast with no extras, sent whenever conversations, unread counts or contact
     * profiles change.
     */
    private void refreshConversation(){
        final Intent broadCastIntent=new Intent("refreshConversation");
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent);
    }

    private void initCustomConversation(){

    }

    /**
     * Installs the hook that sees every outgoing IM message before and after sending. Before
     * sending, it builds the push title and decides whether the message goes out now, later from
     * the analysis callbacks, or with its subtype restored.
     */
    private void setMessageLifeCycleListener(){
        mMessageLifeCycleListener=new IYWMessageLifeCycleListener() {
            @Override
            public YWMessage onMessageLifeBeforeSend(final YWConversation conversation, final YWMessage ywMessage) {
                final String msgKey=ywMessage.getContent();
                String pushInfoTitle = "";
                IYWContact iywContact = ((YWP2PConversationBody) conversation.getConversationBody()).getContact();
                iywContact = IMUtility.getContactProfileInfo(YWLogin.getIMKit().getUserContext(), iywContact.getUserId(), iywContact.getAppKey());
                // If a friend entry is cached for this contact, the push title starts with that
                // friend's nickname and ": ".
                IYWContact iywContactOE = YWUserProfile.mUserInfo.get(iywContact.getUserId());
                if (iywContactOE != null) {
                    pushInfoTitle += ((YWUserProfile.UserInfo)iywContactOE).getFriendNick() + ": ";
                }
                // Sending is also used as a chance to recover a lost IM login, but only once the
                // user profile has loaded.
                if (YWLogin.getIMKit().getIMCore().getLoginState() != YWLoginState.success
                        && loadUserProc == 3) {
                    initLoginIM();
                }
                // Subtypes 1, 3, 2, 4 and 8 only add a bracketed label (image, video, voice,
                // animated image, location) to the title; the message itself is returned unchanged
                // at the end.
                if(ywMessage.getSubType()==1){
                    pushInfoTitle += "[图片]";
                }else if(ywMessage.getSubType()==3){
                    pushInfoTitle += "[视频]";
                }else if(ywMessage.getSubType()==2){
                    pushInfoTitle += "[语音]";
                }else if(ywMessage.getSubType()==4){
                    pushInfoTitle += "[动图]";
                }else if(ywMessage.getSubType()==8) {
                    pushInfoTitle += "[位置]";
                } else if (ywMessage.getSubType()==0){
                    pushInfoTitle+=msgKey;
                    // For each smiley token in the text, the four tables are searched in order and
                    // the first exact match is swapped for "[meaning]" in the title. Tokens that
                    // appear in no table stay as typed. The message content itself is not changed.
                    Matcher m = PATTERN_EMOJI.matcher(msgKey);
                    while (m.find()) {
                        String faceCuts[][] = {
                                YWSmilySample.faceCuts, YWSmilySample.foodCuts, YWSmilySample.sportCuts,
                                YWSmilySample.femaleCuts
                        };
                        String faceMeans[][] = {
                                YWSmilySample.faceMeans, YWSmilySample.foodMeans, YWSmilySample.sportMeans,
                                YWSmilySample.femaleMeans
                        };
                        for (int i = 0; i < faceCuts.length; i++) {
                            boolean isFind = false;
                            for (int j = 0; j < faceCuts[i].length; j++) {
                                if (m.group(0).equals(faceCuts[i][j])) {
                                    pushInfoTitle = pushInfoTitle.replaceAll(m.group(0), "[" + faceMeans[i][j] + "]");
                                    isFind = true;
                                    break;
                                }
                            }
                            if (isFind) {
                                break;
                            }
                        }

                    }
                    // 文本消息先交给服务端分析：命中则改发食谱标记消息，否则以子类型111重新发送原消息
                    final YWPushInfo pushInfo = new YWPushInfo(1, pushInfoTitle, "1", "");
                    analyseMessage(msgKey, new AnalyseMessageFinishListener() {
                        @Override
                        public void onHit(JSONArray jsonArray) {
                            ywMessage.setPushInfo(pushInfo);
                            YWMessageService.sendRecipeMarkMessage(conversation, msgKey, jsonArray, ywMessage.getMsgId());
                        }

                        @Override
                        public void onUnHit() {
                            Message message=(Message)ywMessage;
                            message.setSubType(111);
                            message.setPushInfo(pushInfo);
                            conversation.getMessageSender().sendMessage(message, 1024L, null);
                        }
                    });
                    // The original text message is not returned here. Depending on the server's
                    // analysis, either a recipe mark message is sent, or the message is sent again
                    // with subtype 111.
                    return null;
                }else if(ywMessage.getSubType()==111){
                    Message message=(Message)ywMessage;
                    message.setSubType(0);
                    return message;
                }
                final YWPushInfo pushInfo = new YWPushInfo(1, pushInfoTitle, "1", "");
                ywMessage.setPushInfo(pushInfo);
                return ywMessage;
            }

            @Override
            public void onMessageLifeFinishSend(YWConversation conversation, YWMessage ywMessage, YWMessageType.SendState sendState) {
                IYWContact iywContact = ((YWP2PConversationBody) conversation.getConversationBody()).getContact();
                iywContact = IMUtility.getContactProfileInfo(YWLogin.getIMKit().getUserContext(), iywContact.getUserId(), iywContact.getAppKey());
                SpUtil.saveFriendTime(getApplicationContext(),
                        UserLogin.yzkUser.getTaobaoNick()+","+iywContact.getUserId(),AppConstants.DF_TIME_COMMON.format(new Date(conversation.getLatestTimeInMillisecond())));
            }
        };
        mConversationService.setMessageLifeCycleListener(mMessageLifeCycleListener);
    }

    /**
     * Removes any earlier connection listener before adding a new one, so repeated IM logins leave
     * only one registered.
     */
    private void addConnectionListener(){
        if(mConnectionListener!=null){
            YWLogin.getIMKit().getIMCore().removeConnectionListener(mConnectionListener);
        }
        mConnectionListener=new IYWConnectionListener() {
            @Override
            public void onDisconnect(int code, String info) {
                // Only disconnect code -3 is acted on. It shows a toast saying the account signed
                // in on another device and logs out; every other code is ignored.
                if (code == -3) {
                    Toast.makeText(HomeActivity.this, "您的账号在其他设备上登录", Toast.LENGTH_LONG).show();
                    Login.logout(HomeActivity.this);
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

    /**
     * Sends the text to the server for analysis. The result is handled on the main thread: onHit
     * only when the call succeeded and "analyseResult" is a non-empty array. onUnHit is the
     * fallback for a failed call, missing data, an empty array or an exception inside the try
     * block.
     */
    private void analyseMessage(String msgKey, final AnalyseMessageFinishListener listener){
        AnalyseMessageRequest analyseMessageRequest=new AnalyseMessageRequest();
        analyseMessageRequest.setMessage(msgKey);
        analyseMessageRequest.setMessageType(0);
        MtopBuilder mtopBuilder= Mtop.instance(YzkApplication.context).build(analyseMessageRequest,null);
        mtopBuilder.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(final MtopFinishEvent mtopFinishEvent, Object o) {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MtopResponse mtopResponse = mtopFinishEvent.getMtopResponse();
                        if ("SUCCESS".equals(mtopResponse.getRetCode())) {
                            try {
                                JSONObject jsonObject = mtopResponse.getDataJsonObject();
                                if (jsonObject != null && jsonObject.optJSONArray("analyseResult") != null) {
                                    JSONArray jsonArray = jsonObject.optJSONArray("analyseResult");
                                    if (jsonArray.length() > 0) {
                                        listener.onHit(jsonArray);
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                                AppLog.e("Exception:"+e);
                            }
                        }
                        listener.onUnHit();
                    }
                });

            }
        });
        mtopBuilder.asyncRequest();
    }

    @Override
    public void onBackPressed() {
        // Back does not finish this activity. The task moves to the background and the launcher's
        // home screen opens, so the session and step timers keep running.
        moveTaskToBack(false);

        Intent i = new Intent(Intent.ACTION_MAIN);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addCategory(Intent.CATEGORY_HOME);
        startActivity(i);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTabHost.getTabWidget().setEnabled(true);
        // An expired session or an empty user id starts login again. Otherwise each resume checks
        // the clipboard for a code, rebinds push to the user, and fires the unread callback by
        // hand to refresh the badge and list.
        if (!Login.checkSessionValid() || (StringUtils.isEmpty(Login.getUserId()))) {
            Login.login(true);
        } else {
            initTaoCode();
            AccsPushManager.login(UserLogin.getUserId());
            if (mConversationUnreadChangeListener != null) {
                mConversationUnreadChangeListener.onUnreadChange();
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The tab widget is disabled while paused and enabled again in onResume.
        mTabHost.getTabWidget().setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        listener=null;
        // Quitting the loopers ends SaveThread and UploadThread. The main-handler timers are
        // removed as well, so no tick reaches a stopped handler.
        if(saveHandler!=null){
            saveHandler.getLooper().quit();
        }
        if(uploadHandler!=null){
            uploadHandler.getLooper().quit();
        }
        mHandler.removeCallbacks(saveRunnable);
        mHandler.removeCallbacks(uploadRunnable);
        LocationUtil.getInstance(this).removeLocationUpdatesListener();
    }

    /**
     * Runs on the main thread for each HomeEvent posted on the default bus. Types it does not know
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void runHomeEvent(HomeEvent homeEvent){
        switch (homeEvent.getType()){
            case "search":
                qinwenDialogSearch(homeEvent.getData());
                break;
            case "setupSearch":
                Intent intent=new Intent(getApplicationContext(),SearchActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                break;
            case "scan":
                // "scan" opens the barcode screen and passes the event data back as its "back"
                // extra. "adddiary" opens the camera with the fixed source label "首页".
                cameraTask(0,homeEvent.getData());
                break;
            case "adddiary":
                cameraTask(1,"首页");
                break;
            case "diaryList":
                Intent intent1=new Intent(getApplicationContext(), DiaryActivity.class);
                startActivity(intent1);
                break;
            case "contact":
                // Posted rather than done directly, so the tab switch happens after the current
                // main-thread work finishes.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mTabHost.setCurrentTabByTag(TAB_CONTACT);
                    }
                });
                break;

            case "dealDialog":
            case "hideDialog":
            case "adjustValue":
            case "singleCheck":
                homeEvent.getOnEventListener().onDeal(homeEvent.getData());
                break;
            case "taocode":
                // The data is the JSON built in initTaoCode. This activity is the dialog's
                // callback, which leads to onGo or onCancel.
                HangjiaShareDialog hangjiaShareDialog= new HangjiaShareDialog(content.getContext(), homeEvent.getData(), this);
                hangjiaShareDialog.create();
                hangjiaShareDialog.show();
                break;
            case "addFriend":
                Intent intent2=new Intent(getApplicationContext(), AddQrcodeActivity.class);
                intent2.putExtra("back",homeEvent.getData());
                startActivity(intent2);
                break;

            default:
                break;
        }
    }


    /**
     * Opens QinwenActivity in "foodgod" mode with the search text.
     */
    private void qinwenDialogSearch(String dialogSearchText){
        Intent intent=new Intent(this,QinwenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("type","foodgod");
        intent.putExtra("data",dialogSearchText);
        startActivity(intent);
    }

    /**
     * Asks for the camera permission first. Type 0 opens BarcodeActivity for a result with request
     * code 1, type 1 opens CameraActivity, and any other type does nothing. If permission is
     * refused, the user is sent to the app settings with an explanation.
     */
    public void cameraTask(final int cameraType, final String data) {
        PermissionUtil.grant(this, new PermissionUtil.OnPermissionListener() {
            @Override
            public void granted() {
                if(cameraType==0){
                    Intent intent=new Intent(getApplicationContext(),BarcodeActivity.class);
                    intent.putExtra("back",data);
                    startActivityForResult(intent,1);
                }else if(cameraType==1){
                    Intent intent=new Intent(getApplicationContext(), CameraActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void ungranted() {
                toAppSetting("无法获取照相机数据，请检查是否已经打开照相机权限");
            }
        }, Manifest.permission.CAMERA);
    }


    private void toAppSetting(String content){
        PermissionUtil.toAppSetting(this,content);
    }

    /**
     * No-op tab change listener. It is called once in initTabHost and cleared in onDestroy.
     */
    TabHost.OnTabChangeListener listener = new TabHost.OnTabChangeListener() {
        @Override
        public void onTabChanged(String tabId) {
        }
    };

    @Override
    public void onSensorChanged(SensorEvent event) {
        if(event.sensor.getType()==TYPE_STEP_COUNTER){
            // Stores the latest cumulative reading. It is sampled later by saveStep, not saved on
            // every event.
            nowAmount=event.values[0];
            AppLog.d("stepAmount:"+nowAmount);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Runs on SaveThread. It adds one row per tick with the current reading, except when the
     * reading is unchanged since the last stored row at startup. When the count stops moving,
     * ticks slow down: each repeat adds 30 s to savePeriod, up to 10 min. Any change resets it to
     * 30 s.
     */
    private void saveStep(){
        if(nowAmount==-1){
            return;
        }
        // First sample since this activity started, so it is compared with the newest database
        // row. A lower stored amount means the cumulative counter went back, for example stored 5
        // 000 against a reading of 120. Pending steps are then uploaded and the table emptied
        // before the new series begins.
        if(pedometers.size()==0){
            YzkPedometer temp=getLast();
            if(temp!=null){
                if(temp.getRecordAmount()>nowAmount){
                    uploadReal();
                    deleteALl();
                }else if(temp.getRecordAmount()==nowAmount){
                    return;
                }
            }
        }else{
            YzkPedometer temp=pedometers.get(pedometers.size()-1);
            // Unchanged count: the row is still saved, but savePeriod grows, e.g. 30 000 → 60 000
            // → … → 600 000. At 600 000, 600 000 + 30 000 exceeds the cap, so it stays there.
            if(temp.getRecordAmount()==nowAmount){
                if(savePeriod+standPeriod<=maxPeriod){
                    savePeriod=savePeriod+standPeriod;
                }
                YzkPedometer tempSave=addOne();
                pedometers.add(tempSave);
                return;
            }
        }
        savePeriod=standPeriod;
        pedometers.add(addOne());
    }

    /**
     * Worker thread with its own Looper. saveHandler is created on it, so saveStep runs off the UI
     * thread in the order the ticks were posted.
     */
    class SaveThread extends Thread{
        public void run(){
            Looper.prepare();
            saveHandler=new Handler(){
                public void handleMessage(android.os.Message msg){
                    saveStep();
                    AppLog.d("SaveThread");
                }
            };
            Looper.loop();
        }
    }

    /**
     * Same pattern for uploads. uploadStep runs on this thread each time uploadRunnable sends a
     * message.
     */
    class UploadThread extends Thread{
        public void run(){
            Looper.prepare();
            uploadHandler=new Handler(){
                public void handleMessage(android.os.Message msg){
                    uploadStep();
                    AppLog.d("UploadThread");
                }
            };
            Looper.loop();
        }
    }

    /**
     * An empty upload window stretches uploadPeriod by 30 s, up to 10 min. It goes back to 30 s
     * only when getUserInfo succeeds again.
     */
    private void uploadStep(){
        boolean result = uploadReal();
        if(!result){
            if(uploadPeriod+standPeriod<=maxPeriod){
                uploadPeriod=uploadPeriod+standPeriod;
            }
        }
    }

    /**
     * Picks the rows to send: everything since lastTime, newest first, cut right after the newest
     * row already marked as uploaded (userId > 0). Example: rows 120 steps at 90 000, 100 at 60
     * 000 (uploaded), 80 at 30 000 give a window of the first two and an upload of 20 steps from
     * 60 000 to 90 000. The result is true whenever the window has two or more rows, even if no
     * request was sent.
     */
    private boolean uploadReal(){
        boolean result=false;
        List<YzkPedometer> temps=getAfterTime(lastTime);
        if (temps.size()>1){
            for(int i = 0; i < temps.size(); i++){
                if (temps.get(i).getUserId() > 0)
                {
                    temps = temps.subList(0, i + 1);
                    break;
                }
            }
        }

        if (temps.size()>1){
            float amount=temps.get(0).getRecordAmount()-temps.get(temps.size()-1).getRecordAmount();
            final YzkPedometer pedometer=temps.get(0);
            // The request is sent only when the newest row is strictly later than the oldest, so a
            // window whose rows share one timestamp sends nothing.
            if(temps.get(0).getRecordTime()>temps.get(temps.size()-1).getRecordTime()){
                upload("walk_step","android",
                        DateUtil.TIME_FORMAT_NORMAL.format(temps.get(temps.size()-1).getRecordTime()),
                        DateUtil.TIME_FORMAT_NORMAL.format(temps.get(0).getRecordTime()),
                        amount,pedometer);
            }
            result=true;
        }
        return result;
    }

    /**
     * Saves a row stamped with the start of the current tick slot, not the time the reading was
     * taken.
     */
    private YzkPedometer addOne(){
        YzkPedometer tempSave=new YzkPedometer();
        tempSave.setRecordAmount(nowAmount);
        tempSave.setRecordTime(tempSaveTime);
        mYzkPedometerDao.save(tempSave);
        return tempSave;
    }

    /**
     * Newest row by insertion id, or null when the table is empty.
     */
    private YzkPedometer getLast(){
        YzkPedometer tempSave=mYzkPedometerDao.queryBuilder()
                .orderDesc(YzkPedometerDao.Properties.Id)
                .limit(1)
                .unique();
        return tempSave;
    }

    /**
     * Rows at or after the given time, newest first; uploadReal depends on this order.
     */
    private List<YzkPedometer> getAfterTime(long time){
        List<YzkPedometer> tempSaves=mYzkPedometerDao.queryBuilder()
                .where(YzkPedometerDao.Properties.RecordTime.ge(time))
                .orderDesc(YzkPedometerDao.Properties.RecordTime)
                .list();
        return tempSaves;
    }

    private void deleteALl(){
        mYzkPedometerDao.deleteAll();
    }

    /**
     * Sends one "walk_step" record as a single-element JSON array, with the amount as a string. On
     * success it moves lastTime to the server's "lastDate" and marks the newest row with the user
     * id. That mark is where uploadReal cuts the next window.
     */
    private void upload(String type,String source,String recordFrom,String recordTo,float amount,final YzkPedometer pedometer){
        JSONArray jsonArray=new JSONArray();
        JSONObject jsonObject=new JSONObject();
        jsonArray.put(jsonObject);
        try {
            jsonObject.put("recordType",type);
            jsonObject.put("source",source);
            jsonObject.put("recordTo",recordTo);
            jsonObject.put("recordFrom",recordFrom);
            jsonObject.put("recordAmount",""+amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PedometerDetailRequest dialogDetailRequest=new PedometerDetailRequest();
        dialogDetailRequest.setData(jsonArray.toString());
        MtopBuilder mtopBuilder= Mtop.instance(this).build(dialogDetailRequest,null);
        mtopBuilder.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
                MtopResponse mtopResponse=mtopFinishEvent.getMtopResponse();
                AppLog.m(mtopResponse);
                if("SUCCESS".equals(mtopResponse.getRetCode())){
                    try {
                        lastTime=AppConstants.DF_TIME_COMMON.parse(mtopResponse.getDataJsonObject().optString("lastDate")).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    pedometer.setUserId(Long.parseLong(Login.getUserId()));
                    mYzkPedometerDao.update(pedometer);
                }
            }
        });
        mtopBuilder.asyncRequest();
    }
}
