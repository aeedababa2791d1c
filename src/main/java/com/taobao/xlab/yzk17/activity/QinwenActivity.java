/*
 * Runs a chat screen in which typed text, menu actions and launch extras become dialog requests
 * sent through Mtop, and messages come back over an Apush long connection. dealDialog parses each
 * message into a DefaultItem and inserts it into itemList, which HomeAdapter renders in the
 * ListView. Push payloads and Mtop results are posted through EventBus as QinwenEvent objects, so
 * qinwenMainEvent changes the list and views on the main thread. A live message can reshape the
 * input bar (prefix, suffix, length limit, hint, suggestion button) and schedule one delayed
 * automatic send, guarded by a sequence counter. History comes first from UserLogin.dialogDetail,
 * and pull-to-refresh fetches earlier pages using dialogId as the cursor.
 */
package com.taobao.xlab.yzk17.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.apush.ApushClient;
import com.alibaba.apush.ApushConnectCallback;
import com.alibaba.apush.ApushEventCallback;
import com.alibaba.apush.socketio.Acknowledge;
import com.andview.refreshview.XRefreshView;
import com.jakewharton.rxbinding2.view.RxView;
import com.nineoldandroids.animation.Animator;
import com.taobao.login4android.Login;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.good.GoodActivity;
import com.taobao.xlab.yzk17.adapter.HomeAdapter;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.application.envconfig.EnvConfig;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.model.ItemType;
import com.taobao.xlab.yzk17.model.component.AutoSend;
import com.taobao.xlab.yzk17.model.component.CellBtn;
import com.taobao.xlab.yzk17.model.component.CellRadio;
import com.taobao.xlab.yzk17.model.component.Choose;
import com.taobao.xlab.yzk17.model.component.Idea;
import com.taobao.xlab.yzk17.model.component.Input;
import com.taobao.xlab.yzk17.model.component.Option;
import com.taobao.xlab.yzk17.model.component.Other;
import com.taobao.xlab.yzk17.model.hangjia.FeedbackResult;
import com.taobao.xlab.yzk17.model.mtop.DialogRequest;
import com.taobao.xlab.yzk17.model.mtop.GetDialogDetailRequest;
import com.taobao.xlab.yzk17.model.mtop.GetUserInfoRequest;
import com.taobao.xlab.yzk17.mvp.view.home.widget.XRefreshCustomHeader;
import com.taobao.xlab.yzk17.util.AnimateUtil;
import com.taobao.xlab.yzk17.util.AppConstants;
import com.taobao.xlab.yzk17.util.AppLog;
import com.taobao.xlab.yzk17.util.CommonUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.concurrent.BasicThreadFactory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QinwenActivity extends AppCompatActivity {
    //服务域名
    private static final String SEVER_ADDRESS = "http://push.example:80";
    //应用标识
    private static final String APP_ID = "YOUR_APP_ID";
    /**
     * Created in initApush only when the user has a non-empty connect token, otherwise it stays
     * null, which is why onDestroy checks it before destroying.
     */
    private ApushClient apushClient;

    /**
     * Backing list shared with HomeAdapter by reference; each change here must be followed by
     * notifyDataSetChanged for the ListView to show it.
     */
    private List<DefaultItem> itemList = new ArrayList<>();
    private HomeAdapter homeAdapter;

    /**
     * Scene of the current conversation step, sent in the "other" JSON of each typed message. Each
     * live message replaces it with its input's other.scene, and the value "addUsernick" turns on
     * the length check for typed text.
     */
    private String scene = "";
    /**
     * Id of the last entry in the most recently processed history array; getDialogDetail sends it
     * as the page cursor. It is 0 until a history array with entries has been read.
     */
    private long dialogId = 0;
    /**
     * Latched on the first usable connection, so the connectivity receiver calls getUserInfo only
     * once per activity.
     */
    private boolean hasLoad = false;
    private BroadcastReceiver netReceiver = null;
    private InputMethodManager imm = null;
    /**
     * Single daemon thread that runs delayed auto-sends. It is created at the end of onCreate,
     * after the first history render; that render calls dealDialog with isExpend false, so nothing
     * is scheduled before the executor exists.
     */
    private ScheduledExecutorService executorService = null;
    /**
     * Set when an auto-send is scheduled and cleared when a pushed message arrives, so a pending
     * auto-send is dropped once the server speaks first.
     */
    private boolean isAutoSend = false;
    /**
     * Incremented for each scheduled auto-send. A task sends only if its captured value still
     * equals this field, so only the newest schedule can fire. It is volatile because the executor
     * thread reads it.
     */
    private volatile int autoSendSeq = 0;
    /**
     * Non-empty after a "train" event. The next typed message is sent as a trainMessage carrying
     * this id, and the field is then cleared, so the id is used by one send only.
     */
    public String myTrainId = "";
    /**
     * Items that are currently expanded. Making a new item active collapses the previous one,
     * which keeps at most one expanded item of each kind.
     */
    private DefaultItem foodGodActiveItem, auctionActiveItem;
    /**
     * isShowMenus records whether the bottom menu is open. isMenuAnimating is true from the start
     * of a toggle until its animation ends, and it stops the keyboard listener from starting a
     * second toggle mid-animation.
     */
    private boolean isShowMenus = false, isMenuAnimating = false;

    @BindView(R.id.rl_over)
    RelativeLayout rlOver;

    @BindView(R.id.rl_mask)
    RelativeLayout rlMask;

    @BindView(R.id.ib_back)
    ImageButton ibBack;

    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;

    @BindView(R.id.lv_home)
    ListView lvHome;

    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    @BindView(R.id.tv_left)
    TextView tvLeft;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.et_input)
    EditText etInput;

    @BindView(R.id.rl_home)
    RelativeLayout rlHome;

    @BindView(R.id.imgBtnMore)
    ImageButton imgBtnMore;

    @BindView(R.id.rl_whatever)
    RelativeLayout rlWhatever;

    @BindView(R.id.rl_head)
    RelativeLayout rlHead;

    @BindView(R.id.tv_whatever)
    TextView tvWhatever;

    @BindView(R.id.llMenus)
    LinearLayout llMenus;

    @BindView(R.id.llCart)
    LinearLayout llCart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qinwen);
        // Binding must come before initView and dealDialogs, because both read the injected views.
        ButterKnife.bind(this);

        initView();
        // Starts the connection now; topic subscription, the opening empty send and the handling
        // of intent extras all wait for the connect callback.
        initApush();

        // Renders the cached history in UserLogin.dialogDetail, a JSON array whose entries hold
        // the message JSON in their msg field.
        dealDialogs(UserLogin.dialogDetail);
        registerEventBus();
        executorService = new ScheduledThreadPoolExecutor(1, new BasicThreadFactory.Builder().namingPattern("qinwen-schedule-pool-%d").daemon(true).build());
    }

    private void initView() {
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The adapter holds the same itemList instance, so later inserts only need
        // notifyDataSetChanged.
        homeAdapter = new HomeAdapter(this, itemList);
        lvHome.setAdapter(homeAdapter);

        // Only pull-down refresh is enabled and load-more at the bottom is off; dealDialogs later
        // disables pull-down as well once a page has fewer than ten entries.
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setMoveHeadWhenDisablePullRefresh(true);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPinnedTime(100);

        XRefreshCustomHeader header = new XRefreshCustomHeader(this);
        header.setBgColor(getResources().getColor(R.color.yzkWhite));
        xRefreshView.setCustomHeaderView(header);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Pull-down asks for the page before dialogId. The answer returns as a "dialogs"
                // or "refreshFailed" event, and both stop the refresh indicator.
                getDialogDetail();
            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }
        });

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME send action is acted on, but the listener returns true for every
                // action, so other editor actions are consumed as well.
                if (i == EditorInfo.IME_ACTION_SEND) {
                    final String msg = etInput.getText().toString();
                    // The field is cleared before any check, so rejected text is discarded rather
                    // than left in the field for editing.
                    etInput.setText("");
                    // Empty or whitespace-only text is dropped without a request.
                    if (StringUtils.isEmpty(msg) || StringUtils.isWhitespace(msg)) {
                        return true;
                    }

                    // During the nickname step the text is sent only when
                    // CommonUtil.getWordCountCode, measured in UTF-8, gives 5 to 21 inclusive;
                    // e.g. 4 or 22 is silently dropped.
                    if ("addUsernick".equals(scene)) {
                        final int len = CommonUtil.getWordCountCode(msg, "utf-8");
                        if (!(len >= 5 && len <= 21)) {
                            return true;
                        }
                    }
                    // Handles a few local command words first. The exit words close the screen and
                    // log out, and the version and environment-switch commands are handled without
                    // the usual dialog request.
                    if ("exit".equals(msg) || "退出".equals(msg)) {
                        finish();
                        UserLogin.logout(getApplicationContext());
                    } else if ("版本".equals(msg)) {
                        // The version exchange is added to the list as a local send and reply pair
                        // through localSendText.
                        localSendText("版本", "sendText");
                        localSendText("亲问当前版本号是" + EnvConfig.EnvProperties().getVersion(), "replyText");
                    } else if ("切换环境".equals(msg)) {
                        EnvConfig.switchEnvConfig(QinwenActivity.this);
                    } else {
                        // A pending train id turns this message into a prefixed trainMessage with
                        // that id, and it is used up by this one send.
                        if (!StringUtils.isEmpty(myTrainId)) {
                            send("调教：" + msg, "sendText", "trainMessage", myTrainId);
                            myTrainId = "";
                        } else {
                            // Otherwise the prefix and suffix labels from the current input
                            // settings wrap the text; e.g. left "A", typed "b", right "c" sends
                            // "Abc" under the current scene.
                            send(tvLeft.getText().toString() + msg + tvRight.getText().toString(), "sendText", scene, "");
                        }
                    }
                }
                return true;
            }
        });

        // Clicks on the more button are throttled to one per 500 ms, so a rapid double tap cannot
        // start two overlapping menu animations.
        RxView.clicks(imgBtnMore)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        animateMenus();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        llCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes an open menu before leaving. performClick reaches the RxView listener, so
                // this close is also subject to the 500 ms throttle.
                if (isShowMenus) {
                    imgBtnMore.performClick();
                }

                Intent intent = new Intent(getApplicationContext(), GoodActivity.class);
                intent.putExtra("from", "qinwen");
                startActivity(intent);
            }
        });

        // When the keyboard appears, a full overlay is shown to catch outside taps, and an open
        // menu is closed unless it is still animating, so keyboard and menu are not shown
        // together.
        CommonUtil.doMonitorSoftKeyWord(rlHome, new CommonUtil.OnSoftKeyWordShowListener() {
            @Override
            public void hasShow(boolean isShow) {
                if (isShow) {
                    rlOver.setVisibility(View.VISIBLE);
                    if (isShowMenus && !isMenuAnimating) {
                        animateMenus();
                    }
                } else {
                    rlOver.setVisibility(View.GONE);
                }
            }
        });

        rlOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the overlay hides the keyboard and the overlay together.
                CommonUtil.hideKeyboard(getApplicationContext(), etInput);
                rlOver.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Toggles the menu by animating llMenus' bottom margin between -130 dp (hidden) and 0 (shown)
     * over 100 ms. isShowMenus flips at once at the end of this method, while isMenuAnimating
     * clears only when the animation ends.
     */
    private void animateMenus() {
        isMenuAnimating = true;
        if (isShowMenus) {
            imgBtnMore.setImageResource(R.drawable.toolbar_chat_icon_more);
            AnimateUtil.addMarginBottomAnimate(llMenus, 0, CommonUtil.dip2px(getApplicationContext(), -130), 100, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isMenuAnimating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // When closing, the input cursor comes back; when opening, the keyboard is hidden and
            // the cursor removed so the menu has the bottom area to itself.
            etInput.setCursorVisible(true);
        } else {
            imgBtnMore.setImageResource(R.drawable.toolbar_chat_icon_more_highlighted);
            AnimateUtil.addMarginBottomAnimate(llMenus, CommonUtil.dip2px(getApplicationContext(), -130), 0, 100, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isMenuAnimating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            CommonUtil.hideKeyboard(getApplicationContext(), etInput);
            etInput.setCursorVisible(false);
        }

        isShowMenus = !isShowMenus;
    }

    /**
     * Registers a connectivity receiver that calls getUserInfo on the first connected, available
     * Wi-Fi or mobile network; onDestroy unregisters it if it was set.
     */
    private void netListen() {
        final IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        netReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                    if (info != null && NetworkInfo.State.CONNECTED == info.getState() && info.isAvailable()) {
                        // Other network types are ignored and leave hasLoad false, so a later
                        // Wi-Fi or mobile connection can still trigger the fetch.
                        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_MOBILE) {
                            if (!hasLoad) {
                                hasLoad = true;
                                getUserInfo();
                            }
                        }
                    }
                }
            }
        };
        registerReceiver(netReceiver, filter);
    }

    /**
     * Requests user info asynchronously and, only when the return code is SUCCESS, runs initApush
     * again; any exception from it is logged inside the Mtop callback and not rethrown.
     */
    private void getUserInfo() {
        GetUserInfoRequest request = new GetUserInfoRequest();
        final MtopBuilder mb = Mtop.instance(YzkApplication.context).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
                MtopResponse mr = mtopFinishEvent.getMtopResponse();
                mr.getDataJsonObject();
                if ("SUCCESS".equals(mr.getRetCode())) {
                    try {
                        initApush();
                    } catch (Exception e) {
                        AppLog.e("Exception:" + e);
                    }
                }
            }
        });
        mb.asyncRequest();
    }

    /**
     * Fetches the dialog page identified by dialogId. The "dialogs" string of the response,
     * defaulting to "[]", is handed to the main thread as an event instead of changing the list
     * from the callback.
     */
    private void getDialogDetail() {
        final GetDialogDetailRequest request = new GetDialogDetailRequest();
        request.setId(dialogId);
        MtopBuilder mb = Mtop.instance(YzkApplication.context).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
                MtopResponse mr = mtopFinishEvent.getMtopResponse();
                JSONObject data = mr.getDataJsonObject();
                if ("SUCCESS".equals(mr.getRetCode())) {
                    EventBus.getDefault().post(new QinwenEvent("dialogs", data.optString("dialogs", "[]")));
                } else {
                    EventBus.getDefault().post(new QinwenEvent("refreshFailed"));
                }
            }
        });
        mb.asyncRequest();
    }

    /**
     * Builds the push message callback and the connect callback, then creates the client only when
     * the user has a connect token; without a token no client exists and nothing is received.
     */
    private void initApush() {
        final ApushEventCallback callback = new ApushEventCallback() {
            @Override
            public void onEvent(ApushClient client, JSONArray msgJsonArray, Acknowledge acknowledge) {
                try {
                    //获得服务端push下来的数据
                    JSONObject msgJson = msgJsonArray.getJSONObject(0);
                    // Four control types are handled here. Any other msgType counts as a chat
                    // message, and its arg string, the message JSON, is posted as "acceptApush"
                    // for the main thread.
                    String msgType = msgJson.getString("msgType");
                    String topic = msgJson.optString("topic");
                    String arg = msgJson.optString("arg");
                    //收到未读消息数后拉取未读消息，最多100条
                    if (msgType.equals("reqUnReadMsgCount")) {
                        // A non-numeric arg throws NumberFormatException, which the outer catch
                        // logs. The count is capped at 100, so 250 asks for 100 while 0 or a
                        // negative count asks for nothing.
                        int count = Integer.parseInt(arg);
                        if (count > 100) {
                            count = 100;
                        }
                        if (count > 0) {
                            client.reqUnReadMsg(APP_ID, count);
                        }
                    } else if (msgType.equals("testMsg")) {
                        //测试消息通路使用
                    } else if (msgType.equals("subscribed")) {
                        //订阅成功后请求未读消息数
                        client.reqUnReadMsgCount(APP_ID);
                    } else if (msgType.equals("tokenExpired")) { // server向client推送token过期消息
                        // Resubscribes with the user's topic token: an empty topic means the user
                        // channel, otherwise the named topic. The same callback is passed again so
                        // later messages still reach this handler.
                        if (topic.length() == 0) {
                            client.subscribeUserMsg(APP_ID, UserLogin.yzkUser.getTopicToken(), this);
                        } else {
                            client.subscribeTopicMsg(APP_ID, topic, UserLogin.yzkUser.getTopicToken(), this);
                        }
                    } else {
                        // 用户自定义消息
                        EventBus.getDefault().post(new QinwenEvent("acceptApush", arg));
                    }
                } catch (Exception e) {
                    AppLog.d("Exception" + e);
                }
            }
        };

        ApushConnectCallback connectCb = new ApushConnectCallback() {
            @Override
            public void onConnectCompleted(ApushClient client) {
                try {
                    //长链接建立之后订阅话题
                    client.subscribeTopicMsg(APP_ID, "yzk" + Login.getUserId(), UserLogin.yzkUser.getTopicToken(), callback);
                    // Runs after the subscription to the per-user topic: sends an empty message
                    // under the current scene, then forwards the launching intent's type and data
                    // extras as a recipe or an item request.
                    send("", "", scene, "");
                    Intent intent = getIntent();
                    Bundle bundle = intent.getExtras();
                    // Only the type values "foodgod" and "hangjia" are acted on; a missing bundle
                    // or any other type sends nothing more.
                    if (bundle != null) {
                        String type = bundle.getString("type");
                        String data = bundle.getString("data");
                        if (StringUtils.isNotEmpty(type)) {
                            if ("foodgod".equals(type)) {
                                sendRecipe(data);
                            } else if ("hangjia".equals(type)) {
                                sendHangjia(data);
                            }
                        }
                    }
                } catch (Exception e) {
                    AppLog.d("Exception" + e);
                }
            }
        };

        // Uses the application context, so the push client is not built on this activity's
        // context.
        if (!TextUtils.isEmpty(UserLogin.yzkUser.getConnectToken())) {
            apushClient = ApushClient.getInstance(SEVER_ADDRESS, UserLogin.yzkUser.getConnectToken(), YzkApplication.context, callback, connectCb, null, null);
        }
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Builds a DialogRequest whose other field is a JSON string of scene, id and os, e.g.
     * {"scene":"addUsernick","id":"","os":"android"}. It is fired asynchronously without a
     * listener, so the outcome of the call is not observed here.
     */
    private void send(String msg, String type, String scene, String id) {
        final DialogRequest request = new DialogRequest();
        request.setMsg(msg);
        request.setType(type);
        JSONObject otherObj = new JSONObject();
        try {
            otherObj.put("scene", scene);
            otherObj.put("id", id);
            otherObj.put("os", "android");
        } catch (JSONException e) {
            AppLog.e("Exception: " + e);
        }
        request.setOther("" + otherObj);

        // Both coordinates are attached only when the stored longitude is positive; a longitude of
        // 0 or a negative value leaves out both latitude and longitude.
        if (UserLogin.yzkUser.getLongitude() > 0) {
            request.setLatitude("" + UserLogin.yzkUser.getLatitude());
            request.setLongitude("" + UserLogin.yzkUser.getLongitude());
        }

        MtopBuilder mp = Mtop.instance(YzkApplication.context).build(request, null);
        mp.asyncRequest();
    }

    /**
     * Collapses the previous active item and expands the given one. The argument must not be null,
     * because its expand flag is set without a check.
     */
    public void setFoodGodActiveItem(DefaultItem defaultItem) {
        if (foodGodActiveItem != null) {
            foodGodActiveItem.setIsExpand(false);
        }
        foodGodActiveItem = defaultItem;
        foodGodActiveItem.setIsExpand(true);
    }

    /**
     * The adapter refresh makes the collapse and the expansion visible together.
     */
    public void setFoodGodActiveItemAndRefresh(DefaultItem defaultItem) {
        setFoodGodActiveItem(defaultItem);
        homeAdapter.notifyDataSetChanged();
    }

    /**
     * With a null argument the previous item is collapsed and the field keeps its old reference,
     * which is how setAuctionUnactiveItemAndRefresh collapses without choosing a new item.
     */
    public void setAuctionActiveItem(DefaultItem defaultItem) {
        if (auctionActiveItem != null) {
            auctionActiveItem.setIsExpand(false);
        }

        if (defaultItem != null) {
            auctionActiveItem = defaultItem;
            auctionActiveItem.setIsExpand(true);
        }
    }

    public void setAuctionActiveItemAndRefresh(DefaultItem defaultItem) {
        setAuctionActiveItem(defaultItem);
        homeAdapter.notifyDataSetChanged();
    }

    /**
     * Collapses the given item and the current active one, then redraws.
     */
    public void setAuctionUnactiveItemAndRefresh(DefaultItem defaultItem) {
        if (defaultItem != null) {
            defaultItem.setIsExpand(false);
        }
        setAuctionActiveItem(null);
        homeAdapter.notifyDataSetChanged();
    }

    /**
     * Appends a locally made message with a random id. It goes through dealDialog with isExpend
     * false, so input settings, scene and auto-send are left as they are, and then the list
     * scrolls to the end.
     */
    public void localSendText(String text, String type) {
        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("id", "" + new Random().nextLong());
            dataObj.put("msg", text);
            dataObj.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dealDialog("" + dataObj, itemList.size(), false);
        homeAdapter.notifyDataSetChanged();
        lvHome.setSelection(itemList.size());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard so it does not stay open over the next screen.
        CommonUtil.hideKeyboard(this, etInput);
    }

    @Override
    protected void onDestroy() {
        // Releases the push client, the receiver and the EventBus subscription, each of which this
        // activity set up.
        if (apushClient != null)
            apushClient.destroy();
        if (netReceiver != null)
            unregisterReceiver(netReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open menu first and only leaves the screen when the menu is already
        // closed.
        if (isShowMenus) {
            imgBtnMore.performClick();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Main-thread dispatcher for every QinwenEvent type. History pages, push messages and requests
     * from list items all arrive here, and the type string picks the branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void qinwenMainEvent(QinwenEvent event) {
        if (event.getType().equals("cart")) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", "https://h5.m.taobao.com/mlapp/cart.html");
            startActivity(intent);
        } else if (event.getType().equals("dialogs")) {
            // The indicator is stopped before parsing, so a malformed page still ends the refresh.
            xRefreshView.stopRefresh();
            dealDialogs(event.getData());
        } else if (event.getType().equals("refreshFailed")) {
            xRefreshView.stopRefresh();
        } else if (event.getType().equals("foodGodExpend")) {
            setFoodGodActiveItemAndRefresh(event.getDefaultItem());
        } else if (event.getType().equals("hangjiaExpend")) {
            setAuctionActiveItemAndRefresh(event.getDefaultItem());
        } else if (event.getType().equals("hangjiaCollect")) {
            setAuctionUnactiveItemAndRefresh(event.getDefaultItem());
        } else if (event.getType().equals("acceptApush")) {
            // A pushed message cancels any pending auto-send. It is then appended with isExpend
            // true, so its settings reconfigure the input bar.
            isAutoSend = false;
            dealDialog(event.getData(), itemList.size(), true);
            homeAdapter.notifyDataSetChanged();
            lvHome.setSelection(lvHome.getBottom());
            try {
                JSONArray newArr = new JSONArray();
                // Updates the cached history: the new message, wrapped with msg and createTime,
                // goes first, and each older entry is copied as its string form. If the cache does
                // not parse, JSONException leaves it unchanged.
                JSONArray hisArr = new JSONArray(UserLogin.dialogDetail);
                JSONObject obj = new JSONObject();
                obj.put("msg", event.getData());
                obj.put("createTime", AppConstants.DF_TIME_COMMON.format(new Date()));
                newArr.put(obj);
                for (int i = 0; i < hisArr.length(); i++) {
                    newArr.put(hisArr.get(i) + "");
                }
                UserLogin.dialogDetail = newArr.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("systemHelp".equals(event.getType())) {
            Intent intent = new Intent(this, MeActivity.class);
            intent.putExtra("from", "qinwen");
            startActivity(intent);
        } else if ("userHelp".equals(event.getType())) {
            localSendText("Hi，试着跟我说点什么？ 或者输入 反馈 + 你的意见。", "replyText");
        } else if ("closeBoard".equals(event.getType())) {
            CommonUtil.hideKeyboard(getApplicationContext(), etInput);
        } else if ("train".equals(event.getType())) {
            // The train id stays pending until the next typed message. The prefix label shows the
            // training marker and the keyboard opens for input.
            myTrainId = event.getData();
            tvLeft.setText("调教");
            tvLeft.setVisibility(View.VISIBLE);
            CommonUtil.showKeyboard(this, etInput);
        } else if (event.getType().equals("canScroll")) {
            // These two events switch the list mask on or off and, with it, the input field and
            // the more button, so typing and the menu are blocked while the mask is shown.
            rlMask.setVisibility(View.GONE);
            etInput.setEnabled(true);
            imgBtnMore.setClickable(true);
        } else if (event.getType().equals("cannotScroll")) {
            rlMask.setVisibility(View.VISIBLE);
            etInput.setEnabled(false);
            imgBtnMore.setClickable(false);
        } else if (event.getType().equals("foodgod")) {
            // Same handling as the launch extras in the connect callback, triggered here from
            // within the list.
            sendRecipe(event.getData());
        } else if (event.getType().equals("hangjia")) {
            sendHangjia(event.getData());
        } else if (event.getType().equals("showKeyboard")) {
            CommonUtil.showKeyboard(getApplicationContext(), etInput);
        }
    }

    /**
     * Parses a history array and inserts each entry at index 0. With [n, o1, o2] the list becomes
     * o2, o1, n, so the newest ends at the bottom and dialogId becomes the last, oldest id. A
     * JSONException stops the loop and skips the adapter refresh.
     */
    private void dealDialogs(String data) {
        try {
            JSONArray dialogArr = new JSONArray(data);
            int sum = itemList.size();
            // Fewer than ten entries is treated as the last page and turns off pull-down for good.
            if (dialogArr.length() < 10) {
                xRefreshView.setPullRefreshEnable(false);
            }
            for (int i = 0; i < dialogArr.length(); i++) {
                JSONObject dialogObj = new JSONObject("" + dialogArr.get(i));
                dealDialog(dialogObj.optString("msg"), 0, false);
                if (i == dialogArr.length() - 1) {
                    dialogId = dialogObj.optLong("id");
                }
            }
            homeAdapter.notifyDataSetChanged();
            // Keeps the view on the item that was on top before; e.g. 5 items plus 10 loaded
            // selects index 10, the old first item.
            lvHome.setSelection(itemList.size() - sum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the item fields title, itemId, picUrl and price to the message keys content, itemid,
     * picUrl and price, and sends them as an auctionInfo request with no scene or location. Data
     * that is not a JSON object is logged and nothing is sent.
     */
    private void sendHangjia(String data) {
        try {
            final JSONObject dataObj = new JSONObject(data);
            final String title = dataObj.optString("title");
            final String itemId = dataObj.optString("itemId");
            final String picUrl = dataObj.optString("picUrl");
            final String price = dataObj.optString("price");

            JSONObject goodObj = new JSONObject();
            try {
                goodObj.put("itemid", itemId);
                goodObj.put("content", title);
                goodObj.put("picUrl", StringUtils.isEmpty(picUrl) ? "" : picUrl);
                goodObj.put("price", price);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            final DialogRequest request = new DialogRequest();
            request.setMsg(goodObj + "");
            request.setType("auctionInfo");

            final MtopBuilder mb = Mtop.instance(this).build(request, null);
            mb.asyncRequest();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the raw data as text under the toolbar_food_god scene, with location attached on the
     * same positive-longitude rule as send.
     */
    private void sendRecipe(String data) {
        final DialogRequest request = new DialogRequest();
        request.setMsg(data);
        if (UserLogin.yzkUser.getLongitude() > 0) {
            request.setLongitude("" + UserLogin.yzkUser.getLongitude());
            request.setLatitude("" + UserLogin.yzkUser.getLatitude());
        }
        request.setType("sendText");
        JSONObject otherObj = new JSONObject();
        try {
            otherObj.put("scene", "toolbar_food_god");
        } catch (JSONException e) {
            AppLog.e("Exception: " + e);
        }
        request.setOther(otherObj.toString());

        final MtopBuilder mb = Mtop.instance(YzkApplication.context).build(request, null);
        mb.asyncRequest();
    }

    /**
     * Turns one message JSON into a DefaultItem and inserts it at index. For live messages
     * (isExpend true) it also applies the message's setting block to the input bar and may
     * schedule an auto-send. If msg is not a JSON object nothing is added.
     */
    private void dealDialog(final String msg, int index, boolean isExpend) {
        final DefaultItem defaultItem = new DefaultItem();
        try {
            JSONObject msgObj = new JSONObject(msg);
            final String id = msgObj.optString("id");
            final String text = msgObj.optString("msg");
            final String type = msgObj.optString("type");
            final String setting = msgObj.optString("setting");

            defaultItem.setId(id);
            defaultItem.setMsg(text);
            defaultItem.setScene(msgObj.optString("scene"));
            // The assistant avatar is the default; user-side types such as sendText, shareRecipe
            // and auctionInfo switch to the user's own avatar.
            defaultItem.setAvatar(UserLogin.yzkUser.getYzkAvatar());

            if (type.equals("sendText")) {
                defaultItem.setAvatar(UserLogin.yzkUser.getAvatar());
                defaultItem.setType(ItemType.SendText);
            } else if (type.equals("replyText")) {
                defaultItem.setType(ItemType.ReplyText);
            } else if (type.equals("recommendRecipe")) {
                defaultItem.setType(ItemType.RecommendRecipe);
                CommonUtil.dealRecipe(defaultItem, text);
            } else if ("cookbooks".equals(type)) {
                // cookbooks keeps the item's default type
            } else if (type.equals("guideImage")) {
                defaultItem.setType(ItemType.GuideImage);
            } else if ("shareRecipe".equals(type)) {
                defaultItem.setType(ItemType.ShareRecipe);
                defaultItem.setAvatar(UserLogin.yzkUser.getAvatar());
            } else if ("recommend".equals(type)) {
                defaultItem.setType(ItemType.Recommend);
                CommonUtil.dealRecommend(defaultItem, text);
            } else if ("auctionInfo".equals(type)) {
                defaultItem.setType(ItemType.AuctionInfo);
                defaultItem.setAvatar(UserLogin.yzkUser.getAvatar());
            } else if ("auctionAdvice".equals(type)) {
                // For auctionAdvice the text is itself JSON. has_been_bought "1" selects the
                // feedback view; e.g. 3 records show the extend button and the results and hide
                // the form, while 0 records show only the form.
                JSONObject textObj = new JSONObject(text);
                final String boughtFeedBacks = textObj.optString("boughtFeedBacks", "[]");
                JSONArray boughtFeedBacksArray = new JSONArray(boughtFeedBacks);

                if (textObj.optString("has_been_bought").equals("1")) {
                    defaultItem.setType(ItemType.AuctionFeedback);
                    defaultItem.getFeedback().setShowExtendBtn(boughtFeedBacksArray.length() > 1);
                    defaultItem.getFeedback().setShowFeedbackResult(boughtFeedBacksArray.length() > 0);
                    defaultItem.getFeedback().setShowFeedback(!defaultItem.getFeedback().isShowFeedbackResult());
                } else {
                    defaultItem.setType(ItemType.AuctionAdvice);
                    // Only an unbought advice item arriving live becomes the active auction item
                    // and is marked for animation.
                    if (isExpend) {
                        setAuctionActiveItem(defaultItem);
                        defaultItem.setHasAnimate(true);
                    }
                }

                for (int i = 0; i < boughtFeedBacksArray.length(); i++) {
                    JSONObject boughtFeedBacksObj = new JSONObject(boughtFeedBacksArray.get(i).toString());
                    FeedbackResult feedbackResult = new FeedbackResult();
                    defaultItem.getFeedback().getFeedbackRecord().add(feedbackResult);
                    feedbackResult.setOtherReason(boughtFeedBacksObj.optInt("otherReason", 0));
                    feedbackResult.setReason(boughtFeedBacksObj.optInt("reason", 0));
                    feedbackResult.setNickname(boughtFeedBacksObj.optString("nickname"));
                    feedbackResult.setImgUrl(boughtFeedBacksObj.optString("imgUrl").equals("null") ? "" : boughtFeedBacksObj.optString("imgUrl"));
                    feedbackResult.setAuctionId(boughtFeedBacksObj.optLong("auctionId", 0));
                    feedbackResult.setAvatar(boughtFeedBacksObj.optString("avatar"));
                    feedbackResult.setComment(boughtFeedBacksObj.optString("comment"));
                    feedbackResult.setCreateTime(boughtFeedBacksObj.optString("createTime"));
                    feedbackResult.setUserId(boughtFeedBacksObj.optLong("userId"));

                    // In the feedback view only the first record stays extended; e.g. records 2
                    // and 3 of 3 get extend false.
                    if (0 < i && defaultItem.getType() == ItemType.AuctionFeedback) {
                        feedbackResult.setExtend(false);
                    }
                }
            } else if ("foodGodTab".equals(type)) {
                // foodGodTab text is JSON whose food_god, foodie and takeout sections are each
                // handed to a CommonUtil parser, with takeout defaulting to "[]".
                defaultItem.setType(ItemType.FoodGod);
                JSONObject textObj = new JSONObject(text);
                CommonUtil.dealRecipe(defaultItem, textObj.optString("food_god"));
                CommonUtil.dealFoodRecommend(defaultItem, textObj.optString("foodie"));
                CommonUtil.dealTakeout(defaultItem, textObj.optString("takeout", "[]"));
                if (isExpend) {
                    setFoodGodActiveItem(defaultItem);
                }
                CommonUtil.hideKeyboard(getApplicationContext(), etInput);
            } else {
                // Unknown types fall back to a reply bubble with the assistant avatar.
                defaultItem.setType(ItemType.ReplyText);
                defaultItem.setAvatar(UserLogin.yzkUser.getYzkAvatar());
            }

            // Numbers the request codes of the items already in the list as 1 to n before the new
            // item is added; e.g. 4 existing items get 1, 2, 3, 4.
            if ("auctionAdvice".equals(type)) {
                final JSONObject textObj = new JSONObject(text);
                if (textObj.optString("has_been_bought").equals("1")) {
                    for (int i = 0; i < itemList.size(); i++) {
                        itemList.get(i).getFeedback().setRequestCode(i + 1);
                    }
                }
            }

            // Index 0 is used for history, so entries are prepended; itemList.size() is used for
            // live messages, so they are appended.
            itemList.add(index, defaultItem);

            // Only live messages reconfigure the bar, so replaying history never changes the input
            // state, the scene or any scheduled send.
            if (isExpend) {
                // Each live message starts from new component objects, so any setting it does not
                // carry falls back to the component's initial value rather than the previous
                // message's.
                final Input myInput = new Input();
                final CellBtn myCellBtn = new CellBtn();
                final CellRadio myCellRadio = new CellRadio();
                final Choose myChoose = new Choose();
                final Idea myIdea = new Idea();
                final Option myOption = new Option();
                final AutoSend mAutoSend = new AutoSend();

                // setting is a JSON string; each sub-key holds a JSON string of its own that is
                // parsed only when non-empty. An unparseable sub-key aborts the rest, although the
                // item is already in the list.
                if (!StringUtils.isEmpty(setting)) {
                    JSONObject settingObj = new JSONObject(setting);
                    String input = settingObj.optString("input");
                    String cellBtn = settingObj.optString("cellBtn");
                    String cellRadio = settingObj.optString("cellRadio");
                    String cellRadioType = settingObj.optString("cellRadioType");
                    String choose = settingObj.optString("choose");
                    String idea = settingObj.optString("idea");
                    String option = settingObj.optString("option");
                    String autoSend = settingObj.optString("autoSend");
                    settingObj.optString("action");
                    settingObj.optString("card");

                    if (!StringUtils.isEmpty(input)) {
                        defaultItem.setInput(myInput);
                        JSONObject inputObj = new JSONObject(input);
                        // Only true, positive or non-empty values are copied, so false, 0 or ""
                        // keep the Input defaults.
                        if (inputObj.optBoolean("afterSendBlur")) {
                            myInput.setAfterSendBlur(inputObj.optBoolean("afterSendBlur"));
                        }
                        if (inputObj.optString("left").length() > 0) {
                            myInput.setLeft(inputObj.optString("left"));
                        }
                        if (inputObj.optString("right").length() > 0) {
                            myInput.setRight(inputObj.optString("right"));
                        }
                        if (inputObj.optInt("maxLength") > 0) {
                            myInput.setMaxLength(inputObj.optInt("maxLength"));
                        }
                        if (inputObj.optBoolean("disabled")) {
                            myInput.setDisabled(inputObj.optBoolean("disabled"));
                        }
                        String other = inputObj.optString("other");
                        if (!StringUtils.isEmpty(other)) {
                            JSONObject otherObj = new JSONObject(other);
                            myInput.getOther().setScene(otherObj.optString("scene"));
                        }
                    }
                    if (!StringUtils.isEmpty(cellBtn)) {
                        defaultItem.setCellBtn(myCellBtn);
                        JSONObject cellBtnObj = new JSONObject(cellBtn);
                        myCellBtn.setText(cellBtnObj.optString("text"));
                        myCellBtn.setMsg(cellBtnObj.optString("msg"));
                        myCellBtn.setType(cellBtnObj.optString("type"));
                        String other = cellBtnObj.optString("other");
                        if (!StringUtils.isEmpty(other)) {
                            JSONObject otherObj = new JSONObject(other);
                            myCellBtn.getOther().setScene(otherObj.optString("scene"));
                        }
                    }
                    if (!StringUtils.isEmpty(cellRadio)) {
                        defaultItem.setCellRadio(myCellRadio);
                        myCellRadio.setCellRadioType(cellRadioType);
                        // cellRadio is an array; each element becomes a CellItem, an inner class
                        // created through the CellRadio instance.
                        JSONArray cellRadioObj = new JSONArray(cellRadio);
                        for (int i = 0; i < cellRadioObj.length(); i++) {
                            JSONObject itemObj = new JSONObject(cellRadioObj.get(i).toString());
                            final CellRadio.CellItem item = Objects.requireNonNull(myCellRadio).new CellItem();
                            item.setText(itemObj.optString("text"));
                            item.setAfterSendBlur(itemObj.optBoolean("afterSendBlur"));
                            item.setMsg(itemObj.optString("msg"));
                            item.setAction(itemObj.optString("action"));
                            item.setType(itemObj.optString("type"));
                            String other = itemObj.optString("other");
                            if (!StringUtils.isEmpty(other)) {
                                JSONObject otherObj = new JSONObject(other);
                                item.getOther().setScene(otherObj.optString("scene"));
                            }
                            myCellRadio.getItems().add(item);
                        }
                    }
                    if (!StringUtils.isEmpty(choose)) {
                        defaultItem.setChoose(myChoose);
                        JSONObject chooseObj = new JSONObject(choose);
                        myChoose.setScene(chooseObj.optString("scene"));
                    }
                    if (!StringUtils.isEmpty(idea)) {
                        defaultItem.setIdea(myIdea);
                        JSONObject ideaObj = new JSONObject(idea);
                        myIdea.setText(ideaObj.optString("text"));
                        String other = ideaObj.optString("other");
                        if (!StringUtils.isEmpty(other)) {
                            JSONObject otherObj = new JSONObject(other);
                            myIdea.getOther().setScene(otherObj.optString("scene"));
                        }
                    }
                    if (!StringUtils.isEmpty(option)) {
                        defaultItem.setOption(myOption);
                        JSONObject optionObj = new JSONObject(option);
                        myOption.setMsg(optionObj.optString("msg"));
                        myOption.setAfterSendBlur(optionObj.optString("afterSendBlur"));
                        myOption.setAfterSendLoading(optionObj.optString("afterSendLoading"));
                        myOption.setFormat(optionObj.optString("format"));
                        String other = optionObj.optString("other");
                        if (!StringUtils.isEmpty(other)) {
                            JSONObject otherObj = new JSONObject(other);
                            myOption.getOther().setScene(otherObj.optString("scene"));
                        }
                    }
                    if (!StringUtils.isEmpty(autoSend)) {
                        defaultItem.setAutoSend(mAutoSend);
                        JSONObject autoSendObj = new JSONObject(autoSend);
                        mAutoSend.setAfterSendBlur(autoSendObj.optBoolean("afterSendBlur"));
                        mAutoSend.setAfterSendLoading(autoSendObj.optString("afterSendLoading"));
                        mAutoSend.setDelay(autoSendObj.optInt("delay"));
                        mAutoSend.setText(autoSendObj.optString("text"));
                        mAutoSend.setType(autoSendObj.optString("type"));
                        String other = autoSendObj.optString("other");
                        if (!StringUtils.isEmpty(other)) {
                            JSONObject otherObj = new JSONObject(other);
                            mAutoSend.getOther().setScene(otherObj.optString("scene"));
                        }
                    }

                    // Nickname step: a fixed suggestion button is set whatever idea the server
                    // sent, and its suggested text is built from input.other.suggestedNick. If
                    // input has no other, the parse throws and the bar update below is skipped.
                    if (myInput.getOther().getScene().equals("addUsernick")) {
                        myInput.setAfterSendBlur(false);
                        myIdea.setText("帮我取");
                        Other other = new Other();
                        other.setScene("addUsernick");
                        myIdea.setOther(other);
                        defaultItem.setIdea(myIdea);
                        if (!StringUtils.isEmpty(input)) {
                            JSONObject inputObj = new JSONObject(input);
                            JSONObject otherObj = new JSONObject(inputObj.optString("other"));
                            myIdea.setSuggested("叫我" + otherObj.optString("suggestedNick") + "吧");
                        }
                        // Schedules the suggested nickname to send itself with type ignore after 7
                        // seconds, unless a push or a newer schedule comes first.
                        mAutoSend.setDelay(7);
                        mAutoSend.setOther(other);
                        mAutoSend.setText(myIdea.getSuggested());
                        mAutoSend.setType("ignore");
                        defaultItem.setAutoSend(mAutoSend);
                    }
                }

                tvLeft.setText(myInput.getLeft());
                // The prefix label is shown only when the prefix is non-empty and the input method
                // reports active.
                if (myInput.getLeft().length() > 0 && imm.isActive()) {
                    tvLeft.setVisibility(View.VISIBLE);
                } else {
                    tvLeft.setVisibility(View.GONE);
                }
                tvRight.setText(myInput.getRight());
                // Replaces every existing filter with a single length filter taken from maxLength.
                etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(myInput.getMaxLength())});
                // Input type 0 accepts no text input, which blocks typing while the input is
                // disabled.
                etInput.setInputType(myInput.isDisabled() ? 0 : InputType.TYPE_CLASS_TEXT);
                if (myInput.isDisabled() || myInput.isAfterSendBlur()) {
                    CommonUtil.hideKeyboard(getApplicationContext(), etInput);
                }
                if (myInput.isDisabled()) {
                    etInput.setBackgroundColor(getResources().getColor(R.color.inputDisabledColor));
                } else {
                    // setBackground exists only from API 16, so older devices keep their current
                    // background when the input is enabled.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        etInput.setBackground(new ColorDrawable(0x00000000));
                    }
                }

                if ("cookbooks".equals(type)) {
                    etInput.setHint("点选菜谱查看详细");
                } else {
                    if (myInput.getLeft().length() > 0) {
                        etInput.setHint("");
                    } else {
                        etInput.setHint("请输入文字");
                    }
                }

                AppLog.d(myInput + "");
                // From here on, typed messages carry this scene, and an "addUsernick" value turns
                // on the length check.
                scene = myInput.getOther().getScene();

                if (!StringUtils.isEmpty(myIdea.getText())) {
                    rlWhatever.setVisibility(View.VISIBLE);
                    tvWhatever.setText(myIdea.getText());
                    // Each tap sends the suggested text with type ignore under the idea's scene,
                    // at most once per second.
                    RxView.clicks(rlWhatever)
                            .throttleFirst(1000, TimeUnit.MILLISECONDS)
                            .subscribe(new Observer<Object>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Object o) {
                                    send(myIdea.getSuggested(), "ignore", myIdea.getOther().getScene(), "");
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });

                } else {
                    if (rlWhatever.getVisibility() != View.GONE) {
                        rlWhatever.setVisibility(View.GONE);
                    }
                }

                // Schedules only when the auto-send has a scene. E.g. seq becomes 3 and the task
                // waits delay seconds; if a push clears isAutoSend or another schedule raises the
                // counter to 4, the task sends nothing.
                if (!StringUtils.isEmpty(mAutoSend.getOther().getScene())) {
                    isAutoSend = true;
                    final int seq = ++autoSendSeq;
                    executorService.schedule(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the executor thread, where send only builds the request and
                            // fires it asynchronously.
                            if (isAutoSend && seq == autoSendSeq) {
                                send(mAutoSend.getText(), mAutoSend.getType(), mAutoSend.getOther().getScene(), "");
                            }
                        }
                    }, mAutoSend.getDelay(), TimeUnit.SECONDS);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus payload with a type string and either a string payload or a DefaultItem. type and
     * data start as empty strings, so the dispatcher's equals calls work on events built with the
     * one-argument constructor.
     */
    public static class QinwenEvent {
        String type = "";
        String data = "";
        DefaultItem mDefaultItem;

        public QinwenEvent(String type) {
            this.type = type;
        }

        public QinwenEvent(String type, DefaultItem defaultItem) {
            this.type = type;
            mDefaultItem = defaultItem;
        }

        public QinwenEvent(String type, String data) {
            this.type = type;
            this.data = data;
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

        public DefaultItem getDefaultItem() {
            return mDefaultItem;
        }

        public void setDefaultItem(DefaultItem defaultItem) {
            mDefaultItem = defaultItem;
        }
    }
}
