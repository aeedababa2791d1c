/*
 * Runs a chat screen in which the user's text and the server's replies are shown as DefaultItem
 * rows in itemList, rendered by HomeAdapter. A connectivity broadcast starts initLogin, which
 * fetches tokens and history and then calls initApush; once connected, the socket client
 * subscribes to the user's topic and registers for EventBus. Pushed messages and local echoes
 * become handler messages with what=1, each appended as one row; history arrives as what=2 JSON
 * arrays and is inserted at the top. Typed text is either handled as a local command or sent as an
 * Mtop request, and the reply comes back through the push channel. The newest row's settings
 * (input prefix and suffix, scene, idea bar, auto-send timer) drive the input bar until the next
 * message arrives.
 */
package com.taobao.xlab.yzk17.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.apush.ApushClient;
import com.alibaba.apush.ApushConnectCallback;
import com.alibaba.apush.ApushEventCallback;
import com.alibaba.apush.socketio.Acknowledge;
import com.taobao.login4android.Login;
import com.taobao.speech.asr.MRecognizer;
import com.taobao.speech.asr.RecognizeListener;
import com.taobao.speech.asr.StageListener;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.adapter.HomeAdapter;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.application.envconfig.EnvConfig;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.model.Cookbook;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.model.EatGood;
import com.taobao.xlab.yzk17.model.Good;
import com.taobao.xlab.yzk17.model.ItemType;
import com.taobao.xlab.yzk17.model.Material;
import com.taobao.xlab.yzk17.model.Nutrient;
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
import com.taobao.xlab.yzk17.model.mtop.RecipeFeedbackRequest;
import com.taobao.xlab.yzk17.model.mtop.TaoCodeRequest;
import com.taobao.xlab.yzk17.util.AppConstants;
import com.taobao.xlab.yzk17.util.AppLog;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.widget.HangjiaShareDialog;
import com.taobao.xlab.yzk17.widget.IconFont;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;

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

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 恩小洋的主页  以口滔的方式进行访问api和展示数据
 */
public class XyActivity extends AppCompatActivity implements View.OnClickListener, View.OnLayoutChangeListener, View.OnTouchListener
        ,EasyPermissions.PermissionCallbacks,HangjiaShareDialog.OnDialog{

    public static final String TAG = "XyActivity";
    /**
     * Application identifier passed to every apush subscribe and unread-message call made from the
     * push callbacks in initApush.
     */
    private static final String APP_ID = "YOUR_APUSH_APP_ID";
    /**
     * Loading spinner that is hidden when the network drops and whenever a batch of history
     * (what=2) is handled.
     */
    private AVLoadingIndicatorView avLoad;
    private ImageButton ib_back;
    private RelativeLayout rl_home,rl_bottom;
    public EditText etInput;
    public TextView tvLeft;
    public HomeAdapter homeAdapter;
    public ListView lvHome;
    /**
     * Backing list for HomeAdapter, shared by every path that shows messages. Live messages are
     * appended at the end and history is inserted at index 0. The last element counts as the
     * current turn: its idea scene decides nickname validation, and onDestroy reads it too. Every
     * change must be followed by homeAdapter.notifyDataSetChanged on the main thread.
     */
    public List<DefaultItem> itemList = new ArrayList<>();
    private RelativeLayout rl_whatever;
    private TextView tv_whatever;
    private TextView tvRight;
    private IconFont ifGoodBag;
    /**
     * Both tokens stay empty until initLogin succeeds. The connect token builds the apush client,
     * and the topic token is used for the user topic subscription and for resubscribing when a
     * tokenExpired event arrives.
     */
    private String connect_token = "";
    private String topic_token = "";
    /**
     * Avatar URL from the user-info response. It is used for the user's own rows (sendText,
     * shareRecipe, auctionInfo) and as the fallback avatar for history rows without one.
     */
    private String userAvatar = "";//用户头像
    public String yzkDefaultAvatar = "https://cdn.example/default-avatar-120-120.png";
    /**
     * Scene of the newest message's input settings, copied in the handler. It is echoed in the
     * "other" JSON of the next ordinary typed message so the server knows which prompt is being
     * answered.
     */
    private String scene = "";
    /**
     * Ids attached to outgoing feedback or training messages. The recipe and auction ids are
     * parsed with Long.parseLong when non-empty, and all three feedback fields are cleared after a
     * successful send.
     */
    public String _trainId = "";
    public String _recipeId = "";
    public String _auctionId = "";
    /**
     * Connectivity receiver kept so onDestroy can unregister the exact instance that was
     * registered.
     */
    private BroadcastReceiver netReceiver = null;
    private InputMethodManager imm = null;
    /**
     * Pending delayed send from a message's autoSend setting. Typing, focusing the input, or any
     * new what=1 message cancels it, so the automatic reply only goes out if the user stays idle.
     */
    public  Timer autoSendTimer = null;
    /**
     * True while the nickname input holds a character outside COMMON_LETTER. The send action
     * refuses to send while it is set, and each change of this flag plays the idea hint fade-in or
     * fade-out exactly once.
     */
    private boolean isSpecialLetter = false;
    private static final String SEVER_ADDRESS = "http://apush.example:80";
    /**
     * Speech recognizer created in initSpeechRecognizer; the "语音" and "关闭语音" commands start and
     * stop it.
     */
    private MRecognizer mRecognizer = null;
    /**
     * 应用打开卡片的指令与卡片名之间的映射
     */
    private Map<String, String> actionCardMap;

    /**
     * 恩小洋反馈的种类
     */
    public String _feedbackKind = "";

    /**
     * Setup order matters. ButterKnife.bind must run before rlMask and rlMask1 are used below, and
     * imm must be set before any handler message reads imm.isActive. initPosition runs before
     * initView so that a last known location can already be attached to the first typed message.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xy);
        ButterKnife.bind(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initPosition();
        netListen();
        initView();
        initSpeechRecognizer();

        // The full-screen mask consumes every touch by returning true, so nothing underneath
        // reacts while it is visible. xyEventMain shows it on "cannotScroll" and hides it on
        // "canScroll".
        rlMask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // This second mask is shown while the soft keyboard is up, through the keyboard monitor in
        // initView. Tapping outside the input therefore lands here, closes the keyboard and
        // removes the mask.
        rlMask1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.hideKeyboard(getApplicationContext(), etInput);
                rlMask1.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 网络监听
     */
    private void netListen() {
        // This action string is the platform connectivity-change broadcast. initLogin is started
        // only from this receiver, so login and the push connection depend on it firing.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        netReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager manager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mobileInfo = manager
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiInfo = manager
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // While mobile or wifi is connected and no push client exists yet, a login is
                // started. apushClient is only assigned inside initApush after a successful login,
                // so a failed login is retried on the next connectivity broadcast.
                if ((mobileInfo != null && mobileInfo.isConnected()) || wifiInfo.isConnected()) {
                    if (apushClient == null) {
                        initLogin();
                    }
                }
                // With neither network connected, the user gets the no-network tip and the spinner
                // stops, so a pending history load does not appear to hang.
                if ((mobileInfo == null || !mobileInfo.isConnected()) && !wifiInfo.isConnected()) {
                    CommonUtil.noNetTip(getApplicationContext());
                    avLoad.hide();
                }
            }
        };
        this.registerReceiver(netReceiver, filter);
    }

    private void initView() {
        rl_home = (RelativeLayout) findViewById(R.id.rl_home);
        // Keeps rlMask1 in step with the soft keyboard. It is shown while the keyboard is open,
        // and when the keyboard closes the mask goes away and the keyboard is explicitly hidden
        // for etInput.
        CommonUtil.doMonitorSoftKeyWord(rl_home, new CommonUtil.OnSoftKeyWordShowListener() {
            @Override
            public void hasShow(boolean isShow) {
                if (isShow) {
                    rlMask1.setVisibility(View.VISIBLE);
                } else {
                    rlMask1.setVisibility(View.GONE);
                    CommonUtil.hideKeyboard(getApplicationContext(), etInput);
                }
            }
        });

        rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        // Screens narrower than 1080 pixels get a different top-border drawable for the bottom
        // bar.
        if (CommonUtil.getScreenWidth(getApplicationContext()) < 1080) {
            rl_bottom.setBackgroundResource(R.drawable.top_border_1);
        }
        lvHome = (ListView) findViewById(R.id.lv_home);
        // The same onTouch as the good bag button. For the list it only forwards to the activity's
        // onTouchEvent.
        lvHome.setOnTouchListener(this);
        lvHome.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Older history is fetched only when row 0 is the first visible row and the list
                // is longer than what fits on screen. Example: 10 rows, 6 visible, first visible 0
                // → eligible; 4 rows, all 4 visible → no request, because 0 + 4 is not less than
                // 4.
                if (firstVisibleItem == 0 && firstVisibleItem + visibleItemCount < totalItemCount) {
                    View firstVisibleItemView = lvHome.getChildAt(0);
                    // The pixel check requires row 0 to be scrolled fully to the top, not just
                    // partly visible.
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        // isLoading stops repeated onScroll calls from sending parallel history
                        // requests while one is in flight.
                        if (isLoading) return;
                        isLoading = true;
                        GetDialogDetailRequest request = new GetDialogDetailRequest();
                        // Sends the id of the oldest row shown so the server can return dialogs
                        // before it. With an empty list no id is set.
                        if (itemList.size() > 0)
                            request.setId(Long.parseLong(itemList.get(0).getId()));
                        MtopBuilder mb = Mtop.instance(
                                YzkApplication.context
                        ).build(request, null);
                        mb.addListener(new MtopCallback.MtopFinishListener() {
                            @Override
                            public void onFinished(MtopFinishEvent event, Object context) {
                                MtopResponse mr = event.getMtopResponse();
                                JSONObject data = mr.getDataJsonObject();
                                // A missing data object or a missing "dialogs" key is treated as
                                // the empty array "[]".
                                String dialogs = data == null ? "[]" : data.optString("dialogs", "[]");
                                if (!dialogs.equals("[]")) {
                                    Message message = new Message();
                                    // what=2 routes the JSON string to the history branch of the
                                    // handler, which inserts the rows at the top.
                                    message.what = 2;
                                    message.obj = dialogs;
                                    message.arg1 = 0;
                                    handler.sendMessage(message);
                                    // isLoading is cleared only when rows came back or the call
                                    // failed. A SUCCESS answer with "[]" leaves it true, so
                                    // further scrolls to the top send no more history requests.
                                    isLoading = false;
                                } else if (!"SUCCESS".equals(mr.getRetCode())) {
                                    isLoading = false;
                                }
                            }
                        });
                        mb.asyncRequest();
                    }
                }
            }
        });
        // The adapter shares itemList itself, so every list mutation below is followed by
        // notifyDataSetChanged.
        homeAdapter = new HomeAdapter(this, itemList);
        lvHome.setAdapter(homeAdapter);
        ifGoodBag = (IconFont) findViewById(R.id.if_good_bag);
        ifGoodBag.setOnClickListener(this);
        ifGoodBag.setOnTouchListener(this);
        etInput = (EditText) findViewById(R.id.et_input);

        // Handles the keyboard Send action. The text is taken and cleared, then checked in this
        // order: nickname guards, empty input, local commands, card commands, feedback mode, and
        // finally a normal DialogRequest. Every branch returns true, so the editor never performs
        // its default action.
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String msg = etInput.getText().toString();
                    // The field is cleared before any check, so input that is rejected below
                    // (special characters, bad nickname length, blank) is discarded rather than
                    // left for editing.
                    etInput.setText("");
                    if (isSpecialLetter) return true;
                    if (itemList.size() > 0) {
                        DefaultItem defaultItem = itemList.get(itemList.size() - 1);
                        if (defaultItem.getIdea() != null) {
                            // For the nickname prompt, the length from CommonUtil.getWordCountCode
                            // with utf-8 must be between 5 and 21 inclusive. A value of 4 or 22
                            // silently drops the message.
                            if (defaultItem.getIdea().getOther().getScene().equals("addUsernick")) {
                                int len = CommonUtil.getWordCountCode(msg, "utf-8");
                                if (len < 5 || len > 21) return true;
                            }
                        }
                    }
                    // Blank or whitespace-only input sends nothing.
                    if (StringUtils.isEmpty(msg) || StringUtils.isWhitespace(msg)) {
                        etInput.setText("");
                        return true;
                    }

                    // The activity is finished and the user is logged out; nothing is sent to the
                    // server.
                    if (msg.equals("exit") || msg.equals("退出")) {
                        finish();
                        UserLogin.logout(getApplicationContext());
                        return true;
                    }

                    // Answered locally with a user row and a reply row built from EnvConfig's
                    // version; no request is made.
                    if (msg.equals("版本")) {
                        localSendText("版本");
                        localReplyText("亲问当前版本号是" + EnvConfig.EnvProperties().getVersion());
                        return true;
                    }

                    // These commands only trigger local features (camera scan, voice start, voice
                    // stop, environment switch) and are not sent as chat.
                    if (msg.equals("扫码")) {
                        cameraTask();
                        return true;
                    }

                    if (msg.equals("语音")) {
                        radioTask();
                        return true;
                    }

                    if (msg.equals("关闭语音")) {
                        mRecognizer.stop();
                        return true;
                    }

                    if (msg.equals("切换环境")) {
                        EnvConfig.switchEnvConfig(XyActivity.this);
                        return true;
                    }

                    // The trimmed text is matched against the configured card-opening commands.
                    // The map value is passed as the card data for the confirmation reply.
                    if (actionCardMap.containsKey(msg.trim())) {
                        runOpenCardAction(msg.trim(), actionCardMap.get(msg.trim()));
                        return true;
                    }

                    // In one of these four feedback modes, the text becomes a
                    // RecipeFeedbackRequest instead of a chat message.
                    if (_feedbackKind.equals("菜谱其他反馈") || _feedbackKind.equals("商品食材有误") || _feedbackKind.equals("商品份量有误") || _feedbackKind.equals("商品其他反馈")) {
                        RecipeFeedbackRequest request = new RecipeFeedbackRequest();
                        if (!StringUtils.isEmpty(_recipeId))
                            request.setRecipeId(Long.parseLong(_recipeId));
                        if (!StringUtils.isEmpty(_auctionId))
                            request.setAuctionId(Long.parseLong(_auctionId));
                        // The first two characters of the kind are dropped to form the reason. For
                        // example, "商品食材有误" becomes "食材有误" and "菜谱其他反馈" becomes "其他反馈".
                        request.setFeedbackReason(_feedbackKind.substring(2));
                        request.setFeedbackDesc(msg);
                        MtopBuilder mb = Mtop.instance(getApplicationContext()).build(request, null);
                        mb.addListener(new MtopCallback.MtopFinishListener() {
                            @Override
                            public void onFinished(MtopFinishEvent event, Object context) {
                                MtopResponse mr = event.getMtopResponse();
                                // UI work is posted to handler, which was created on the main
                                // thread, because the Mtop callback is not tied to it. On success
                                // the prefix view and all feedback ids are reset, which ends
                                // feedback mode.
                                if ("SUCCESS".equals(mr.getRetCode())) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(getApplicationContext(), _feedbackKind + "反馈成功", Toast.LENGTH_SHORT).show();
                                            tvLeft.setText("");
                                            tvLeft.setVisibility(View.GONE);
                                            etInput.setText("");
                                            _auctionId = "";
                                            _recipeId = "";
                                            _feedbackKind = "";
                                        }
                                    });

                                } else if ("ANDROID_SYS_NO_NETWORK".equals(mr.getRetCode())) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            CommonUtil.noNetTip(getApplicationContext());
                                        }
                                    });
                                }
                            }
                        });
                        mb.asyncRequest();
                        return true;
                    }

                    // The ordinary path. The server's answer is not shown from this response; rows
                    // only appear when the matching push message reaches the handler.
                    DialogRequest request = new DialogRequest();
                    request.setType("sendText");
                    JSONObject otherObj = new JSONObject();
                    // Training mode prefixes the text with "调教：" and sends scene trainMessage with
                    // the training id. Location is not attached in this mode.
                    if (_feedbackKind.equals("调教")) {
                        request.setMsg("调教：" + msg);
                        request.setType("sendText");
                        try {
                            otherObj.put("scene", "trainMessage");
                            otherObj.put("id", _trainId);
                        } catch (JSONException e) {
                           Log.e(TAG, e.getMessage(), e);
                        }
                    } else {
                        // The typed text is wrapped in the current prefix and suffix. Example:
                        // prefix "叫我", typed "小明", suffix "吧" → the message "叫我小明吧".
                        request.setMsg(tvLeft.getText().toString() + msg + tvRight.getText().toString());
                        try {
                            otherObj.put("scene", scene);
                        } catch (JSONException e) {
                            Log.e(TAG, e.getMessage(), e);
                        }
                        // Location is the last known fix captured once in initPosition and may be
                        // null, in which case no coordinates are sent.
                        if (location != null) {
                            request.setLatitude(location.getLatitude() + "");
                            request.setLongitude(location.getLongitude() + "");
                        }
                    }


                    request.setOther(otherObj.toString());
                    MtopBuilder mb = Mtop.instance(YzkApplication.context).build(request, null);
                    mb.addListener(new MtopCallback.MtopFinishListener() {
                        @Override
                        public void onFinished(MtopFinishEvent event, Object context) {
                            MtopResponse mr = event.getMtopResponse();
                            // A success only resets the input and feedback state. A no-network
                            // code shows the tip; any other code is ignored.
                            if (mr.getRetCode() != null) {
                                if ("SUCCESS".equals(mr.getRetCode())) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            etInput.setText("");
                                            _auctionId = "";
                                            _recipeId = "";
                                            _feedbackKind = "";
                                        }
                                    });

                                } else if ("ANDROID_SYS_NO_NETWORK".equals(mr.getRetCode())) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            CommonUtil.noNetTip(getApplicationContext());
                                        }
                                    });
                                }
                            }
                        }
                    });
                    mb.asyncRequest();
                }
                return true;
            }
        });

        // Gaining focus shows a non-empty prefix and cancels a pending auto-send, because the user
        // is about to answer. Losing focus with an empty field hides both prefix and suffix.
        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (tvLeft.getText().length() > 0)
                        tvLeft.setVisibility(View.VISIBLE);
                    if (autoSendTimer != null) {
                        autoSendTimer.cancel();
                        autoSendTimer = null;
                    }
                } else {
                    if (etInput.getText().length() == 0) {
                        tvLeft.setVisibility(View.GONE);
                        tvRight.setVisibility(View.GONE);
                    }
                }
            }
        });


        // formerText holds the text before each change. It lets the nickname check skip the extra
        // watcher call that setText(ss) below triggers, because in that call the before and after
        // texts are equal.
        etInput.addTextChangedListener(new TextWatcher() {
            String formerText = "";

            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                formerText = s.toString();
            }

            @Override

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @SuppressLint("NewApi")
            @Override
            public void afterTextChanged(Editable s) {
                String text = etInput.getText().toString();
                int len = text.length();

                // Any non-empty input cancels the pending auto-send, so typing wins over the
                // automatic reply.
                if (len > 0 && autoSendTimer != null) {
                    autoSendTimer.cancel();
                    autoSendTimer = null;
                }

                // A hard cap of 20 characters. Example: pasting 25 characters keeps the first 20,
                // and the cursor moves to the end. The setText call re-enters this watcher with
                // length 20, which then takes the else branch.
                if (len > 20) {
                    text = text.substring(0, 20);
                    len = text.length();
                    etInput.setText(text);
                    etInput.setSelection(len);
                } else {
                    if (tvLeft.getText().length() > 0 && tvLeft.getVisibility() != View.VISIBLE)
                        tvLeft.setVisibility(View.VISIBLE);
                    if (s.length() == 0) {
                        tvRight.setVisibility(View.GONE);
                    } else {
                        if (tvRight.getVisibility() != View.VISIBLE && tvRight.getText().length() > 0)
                            tvRight.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(tvRight.getLayoutParams());
                        // Moves the suffix so it appears to follow the typed text. Left margin =
                        // prefix width + 56 + four times the width measured with a default Paint
                        // (not the EditText's paint). Example: prefix 100 px, measured 30 → 100 +
                        // 56 + 120 = 276 px.
                        lp.setMargins(tvLeft.getWidth() + 56 + (int) (new Paint().measureText(text)) * 4, 0, 0, 0);
                        tvRight.setLayoutParams(lp);
                    }

                    // Nickname validation applies only while the newest row is an addUsernick
                    // prompt. Each character failing COMMON_LETTER is coloured red, and the whole
                    // text is set back with the cursor at the end.
                    boolean _isSpecialLetter = false;
                    if (itemList.size() > 0) {
                        DefaultItem defaultItem = itemList.get(itemList.size() - 1);
                        if (defaultItem.getIdea() != null) {
                            if (defaultItem.getIdea().getOther().getScene().equals("addUsernick")) {
                                if (len > 0 && !formerText.equals(text)) {
                                    SpannableString ss = new SpannableString(text);

                                    for (int i = 0; i < len; i++) {
                                        if (!text.substring(i, i + 1).matches(COMMON_LETTER)) {
                                            _isSpecialLetter = true;
                                            ss.setSpan(new ForegroundColorSpan(Color.RED), i, i + 1,
                                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        }
                                    }
                                    etInput.setText(ss);
                                    etInput.setSelection(len);

                                    // Only changes of the flag animate. The first bad character
                                    // fades the hint in, and removing the last one fades it out.
                                    if (_isSpecialLetter && !isSpecialLetter) {
                                        isSpecialLetter = true;
                                        ideaFadeIn();
                                    } else if (!_isSpecialLetter && isSpecialLetter) {
                                        isSpecialLetter = false;
                                        ideaFadeOut();
                                    }
                                }

                                // Clearing the field entirely also clears the flag and hides the
                                // hint.
                                if (len == 0 && isSpecialLetter) {
                                    isSpecialLetter = false;
                                    ideaFadeOut();
                                }
                            }
                        }
                    }
                }
            }
        });
        // These views are looked up after the listeners above are created. The listeners only read
        // them in later callbacks, by which time the fields are set.
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
        rl_whatever = (RelativeLayout) findViewById(R.id.rl_whatever);
        tv_whatever = (TextView) findViewById(R.id.tv_whatever);
        avLoad = (AVLoadingIndicatorView) findViewById(R.id.av_load);

        // Tapping the idea bar sends the newest row's idea text. For the nickname helper "帮我取",
        // the suggested nickname is sent instead with type "ignore". No listener is attached; any
        // reply arrives by push.
        rl_whatever.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Idea idea = itemList.get(itemList.size() - 1).getIdea();

                DialogRequest request = new DialogRequest();
                request.setType("sendText");
                request.setMsg(idea.getText());
                if(idea.getText().equals("帮我取"))
                {
                    request.setMsg(idea.getSuggested());
                    request.setType("ignore");
                }
                JSONObject otherObj = new JSONObject();
                try {
                    otherObj.put("scene", idea.getOther().getScene());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                request.setOther(otherObj.toString());
                MtopBuilder mb = Mtop.instance(
                        getApplicationContext()
                ).build(request, null);
                mb.asyncRequest();


            }
        });
        ib_back = (ImageButton) findViewById(R.id.ib_back);
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Built from a format string resource; maps each accepted card-opening command text to its
        // card data, as used by the send action.
        actionCardMap = CommonUtil.getCardMap(this, getString(R.string.card_open_format));
    }

    /**
     * 发一条自己的消息
     *
     * @param msg
     */
    public void localSendText(String msg) {
        // Echoes the user's message locally by posting a what=1 bundle shaped like a push message,
        // so it takes the same path as server rows. A random long serves as the id. Because the
        // bundle has no setting, handling it also resets the input bar to default Input values.
        Message message = new Message();
        message.what = 1;
        Bundle bundle = new Bundle();
        bundle.putString("id", "" + new Random().nextLong());
        bundle.putString("msg", msg);
        bundle.putString("type", "sendText");
        bundle.putString("avatar", userAvatar);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * 发一条恩小洋的消息
     *
     * @param msg
     */
    public void localReplyText(String msg) {
        // Same as localSendText but marked replyText with the default avatar, so it renders as a
        // reply.
        Message message = new Message();
        message.what = 1;
        Bundle bundle = new Bundle();
        bundle.putString("id", "" + new Random().nextLong());
        bundle.putString("msg", msg);
        bundle.putString("type", "replyText");
        bundle.putString("avatar", yzkDefaultAvatar);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * Only the good bag icon registers this listener in the shown code; it opens GoodsActivity.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, GoodsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

    }

    /**
     * 运行打开卡片的指令
     *
     * @param msg
     * @param data 打开卡片名和卡片要携带的数据
     */
    public void runOpenCardAction(String msg, String data) {
        // The card is looked up again by the command text. The user and reply rows are echoed only
        // when CommonUtil.addHomeCard reports success.
        if (CommonUtil.addHomeCard(this, actionCardMap.get(msg))) {
            localSendText(msg);
            localReplyText(String.format(getString(R.string.card_opened_tip_format), CommonUtil.getCardText(this, data)));
        }
    }


    /**
     * 当前正在菜谱推荐本的item
     */
    private DefaultItem foodGodActiveItem;

    /**
     * 设置当前正在菜谱推荐本的item
     */
    public void setFoodGodActiveItem(DefaultItem defaultItem) {
        // Only one food-god row is expanded at a time: the previous one is collapsed before the
        // new one expands. The argument is dereferenced, so it must not be null.
        if (this.foodGodActiveItem != null)
            this.foodGodActiveItem.setIsExpand(false);
        this.foodGodActiveItem = defaultItem;
        this.foodGodActiveItem.setIsExpand(true);
    }

    /**
     * 设置当前正在菜谱推荐本的item并刷新视图
     */
    public void setFoodGodActiveItemAndRefresh(DefaultItem defaultItem) {
        setFoodGodActiveItem(defaultItem);
        homeAdapter.notifyDataSetChanged();
    }

    /**
     * 当前推菜评拍的item
     */
    private DefaultItem auctionActiveItem;

    /**
     * 设置当前推菜评拍的item
     */
    public void setAuctionActiveItem(DefaultItem defaultItem) {
        // Passing null collapses the current row but keeps the field pointing at it. A non-null
        // row becomes the new expanded one.
        if (this.auctionActiveItem != null)
            this.auctionActiveItem.setIsExpand(false);
        if (defaultItem != null) {
            this.auctionActiveItem = defaultItem;
            this.auctionActiveItem.setIsExpand(true);
        }

    }

    /**
     * 设置推菜评拍的item并刷新视图
     */
    public void setAuctionActiveItemAndRefresh(DefaultItem defaultItem) {
        setAuctionActiveItem(defaultItem);
        homeAdapter.notifyDataSetChanged();
    }

    /**
     * 取消推菜评拍的item并刷新视图
     */
    public void setAuctionUnactiveItemAndRefresh(DefaultItem defaultItem) {
        // Collapses the given row and the tracked row, then redraws.
        if (defaultItem != null)
            defaultItem.setIsExpand(false);
        setAuctionActiveItem(null);
        homeAdapter.notifyDataSetChanged();
    }

    /**
     * Stays null until initApush runs after a successful login. The connectivity receiver treats a
     * non-null value as "already connected", and onDestroy destroys it.
     */
    private ApushClient apushClient;

    /**
     * Fetches user info. On SUCCESS it stores the tokens and avatar, hands the "msgs" history to
     * the handler as what=2, and then starts the push connection. Any other result does nothing,
     * and the next connectivity broadcast tries again.
     */
    private void initLogin() {
        GetUserInfoRequest request = new GetUserInfoRequest();
        MtopBuilder mb = Mtop.instance(
                YzkApplication.context
        ).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object context) {
                MtopResponse mr = event.getMtopResponse();
                JSONObject data = mr.getDataJsonObject();
                if ("SUCCESS".equals(mr.getRetCode())) {
                    try {
                        connect_token = data.optString("connectToken");
                        topic_token = data.optString("topicToken");
                        userAvatar = data.optString("avatar");
                        String msgs = data.optString("msgs", "[]");
                        Message message = new Message();
                        message.what = 2;
                        message.obj = msgs;
                        message.arg1 = 1;
                        handler.sendMessage(message);
                        initApush();
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage(), e);
                    }
                }
            }
        });
        mb.asyncRequest();
    }

    private Location location = null;

    private LocationManager locationManager = null;
    private String locationProvider = null;

    /**
     * Takes a one-time snapshot of the last known location. The provider preference here is
     * network, then GPS, then passive, then any other enabled provider. With no providers it
     * returns with location null. A SecurityException from missing permission is only logged.
     */
    private void initPosition() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        List<String> providers;
        providers = locationManager.getProviders(true);
        if (providers == null) return;
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.PASSIVE_PROVIDER)) {
            locationProvider = LocationManager.PASSIVE_PROVIDER;
        } else if (providers.size() > 0) {
            locationProvider = providers.get(0);
        } else {
            return;
        }

        try {
            if (locationProvider != null) {
                location = locationManager.getLastKnownLocation(locationProvider);
            }
        } catch (SecurityException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }


    /**
     * Matches exactly one character: an ASCII letter, a digit, a CJK ideograph from U+4E00 to
     * U+9FA5, or a space. The watcher tests each character separately, so "ab_" flags only the
     * underscore.
     */
    private static final String COMMON_LETTER = "^[a-zA-Z0-9\\u4E00-\\u9FA5 ]$";

    private void initApush() {

        // Handles every pushed event. Control types drive the unread-message handshake and token
        // renewal; everything else is treated as a chat message and sent to the handler.
        ApushEventCallback callback = new ApushEventCallback() {

            @Override
            public void onEvent(ApushClient client, JSONArray array, Acknowledge acknowledge) {
                try {
                    // Only the first element of the event array is read. Any parsing or number
                    // error is caught below and only logged.
                    JSONObject msg = array.getJSONObject(0);
                    String msgType = msg.getString("msgType");
                    String topic = msg.optString("topic");
                    String arg = msg.optString("arg");
                    // The unread count is capped at 100 before asking for the messages, and zero
                    // asks for nothing. Examples: "250" requests 100, "0" requests none.
                    if (msgType.equals("reqUnReadMsgCount")) {
                        int count = Integer.parseInt(arg);
                        if (count > 100) {
                            count = 100;
                        }
                        if (count > 0) {
                            client.reqUnReadMsg(APP_ID, count);
                        }
                    } else if (msgType.equals("testMsg")) {
                        // 测试消息不处理
                    } else if (msgType.equals("subscribed")) {
                        // 订阅成功后请求未读消息数
                        client.reqUnReadMsgCount(APP_ID);
                    } else if (msgType.equals("tokenExpired")) {
                        // Token过期，重新订阅
                        if (topic.length() == 0) {
                            // Resubscribes with the same stored topic token. An empty topic means
                            // the user channel; otherwise the named topic is renewed. This
                            // callback is reused.
                            client.subscribeUserMsg(APP_ID, topic_token, this);
                        } else {
                            client.subscribeTopicMsg(APP_ID, topic, topic_token, this);
                        }
                    } else {
                        // arg carries the message JSON. Its id, msg, type, setting and scene go
                        // into a what=1 bundle. For sendText the user's avatar is used; otherwise
                        // the message avatar is used, or the default avatar if it is empty.
                        AppLog.j(arg);
                        Message message = new Message();
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        JSONObject data = new JSONObject(arg);
                        bundle.putString("id", data.optString("id"));
                        bundle.putString("msg", data.optString("msg"));
                        bundle.putString("type", data.optString("type"));
                        bundle.putString("setting", data.optString("setting"));
                        bundle.putString("scene", data.optString("scene"));
                        if ("sendText".equals(msgType)) {
                            bundle.putString("avatar", userAvatar);
                        } else {
                            String avatar = data.optString("avatar");
                            if (StringUtils.isEmpty(avatar)) {
                                avatar = yzkDefaultAvatar;
                            }
                            bundle.putString("avatar", avatar);
                        }
                        message.setData(bundle);
                        handler.sendMessage(message);

                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }

        };


        // Runs the post-connection steps in order: subscribe to the user's topic, send a
        // DialogRequest with no fields set, ask for weather when launched with from=weather, then
        // register for EventBus. Registering last means sticky hangjia and foodgod events are only
        // handled once the push channel can deliver their replies.
        ApushConnectCallback connectCb = new ApushConnectCallback() {
            @Override
            public void onConnectCompleted(ApushClient client) {
                try {

                    // 订阅当前用户的专属消息
                    client.subscribeTopicMsg(APP_ID, "yzk" + Login.getUserId(), topic_token, callback);

                    DialogRequest dRequest = new DialogRequest();
                    MtopBuilder dMb = Mtop.instance(
                            YzkApplication.context
                    ).build(dRequest, null);
                    dMb.asyncRequest();

                    String from = getIntent().getStringExtra("from");
                    if (from != null) {
                        if ("weather".equals(from)) {
                            setWeather(getLocation());
                        }
                    }


                    registerEventBus();
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        };

        // The client is built with the connect token from initLogin. Assigning it here is what
        // stops the connectivity receiver from starting another login.
        apushClient = ApushClient.getInstance(SEVER_ADDRESS, connect_token, YzkApplication.context, callback, connectCb, null, null);

    }

    private void registerEventBus() {
        AppLog.d("EventBus register");
        EventBus.getDefault().register(this);
    }

    /**
     * Unlike initPosition, this first checks fine-location permission on Android M and later, and
     * prefers GPS over network. It returns null when permission is missing, no provider is
     * enabled, or no fix is cached.
     */
    public Location getLocation(){
        Location location = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasLocationPermission = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            if(hasLocationPermission != PackageManager.PERMISSION_GRANTED){
                return location;
            }
        }

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        List<String> providers;
        providers = locationManager.getProviders(true);
        if (providers == null) return location;
        String locationProvider = null;
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.PASSIVE_PROVIDER)) {
            locationProvider = LocationManager.PASSIVE_PROVIDER;
        } else if (providers.size() > 0) {
            locationProvider = providers.get(0);
        }else {
            return location;
        }
        try {
            location = locationManager.getLastKnownLocation(locationProvider);
        } catch (SecurityException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return location;
    }

    /**
     * Asks for the weather with the text "天气" and, when a location is known, its coordinates; the
     * answer arrives by push.
     */
    private void setWeather(Location l) {
        DialogRequest request = new DialogRequest();
        request.setType("sendText");
        request.setMsg("天气");
        if (l != null) {
            request.setLatitude(l.getLatitude() + "");
            request.setLongitude(l.getLongitude() + "");
        }
        MtopBuilder mb = Mtop.instance(
                YzkApplication.context
        ).build(request, null);
        mb.asyncRequest();
    }


    @Override
    protected void onDestroy() {

        // If the user leaves while the nickname prompt is still the newest row, clicking the idea
        // bar sends the suggested nickname, so the prompt is still answered.
        if (itemList.size() > 0) {
            DefaultItem defaultItem = itemList.get(itemList.size() - 1);
            if (defaultItem.getIdea() != null) {
                if (defaultItem.getIdea().getOther().getScene().equals("addUsernick")) {
                    rl_whatever.performClick();
                }
            }
        }

        // The push client, connectivity receiver and EventBus registration are released before
        // super.onDestroy.
        if (apushClient != null) {
            apushClient.destroy();
        }
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
        }
        AppLog.d("eventbus unregister");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than RESULT_OK is ignored.
        if (resultCode != RESULT_OK) return;
        // A picked photo is shared together with the recipe id and title. These are read from the
        // "cookbook" JSON inside the second-to-last row's message.
        if (requestCode == AppConstants.PHOTO_PICKER_CODE) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photos.size() > 0) {
                    Intent intent = new Intent(this, ShareActivity.class);
                    intent.putExtra("path", photos.get(0));
                    try {
                        String msg = itemList.get(itemList.size() - 2).getMsg();
                        String cookbook = new JSONObject(msg).optString("cookbook");
                        JSONObject cookbookObj = new JSONObject(cookbook);
                        String recipe_id = cookbookObj.optString("recipe_id");
                        String title = cookbookObj.optString("title");
                        intent.putExtra("recipeId", recipe_id);
                        intent.putExtra("title", title);
                        startActivity(intent);
                    } catch (JSONException e) {
                        Log.e(TAG, e.getMessage(), e);
                    }
                }
            }
        }else if(requestCode > 0){
            //更新本地 列表
            if(data != null) {
                for (int i = 0; i < itemList.size(); i++) {
                    if (requestCode == itemList.get(i).getFeedback().getRequestCode()) {
                        ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        itemList.get(i).getFeedback().setImage(photos.get(0));
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                homeAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        }
    }


    /**
     * Main-thread handler for two message kinds. what=1 builds one row from a bundle and appends
     * it; what=2 parses a JSON array of history rows and inserts them at the top. All adapter and
     * view changes from background callbacks go through here.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                // A new row ends any nickname warning and cancels the previous auto-send. This
                // message's own setting may schedule a new one further down.
                if (isSpecialLetter) {
                    isSpecialLetter = false;
                    ideaFadeOut();
                }

                if (autoSendTimer != null) {
                    autoSendTimer.cancel();
                    autoSendTimer = null;
                }

                etInput.setText("");
                ifGoodBag.setVisibility(View.VISIBLE);
                Bundle bundle = msg.getData();
                String id = bundle.getString("id");
                String message = bundle.getString("msg");
                DefaultItem defaultItem = new DefaultItem();
                defaultItem.setId(id);
                defaultItem.setMsg(message);
                // The default avatar applies unless the type branch below sets another.
                defaultItem.setAvatar(yzkDefaultAvatar);
                defaultItem.setScene(bundle.getString("scene"));

                String setting = bundle.getString("setting");

                String type = bundle.getString("type");
                if ("sendText".equals(type)) {
                    defaultItem.setAvatar(bundle.getString("avatar"));
                    defaultItem.setType(ItemType.SendText);
                    etInput.setText("");
                } else if ("recommendRecipe".equals(type)) {
                    CommonUtil.hideKeyboard(getApplicationContext(), etInput);
                    defaultItem.setType(ItemType.RecommendRecipe);
                    // A recipe recommendation replaces a trailing Cookbooks row, so the cookbook
                    // list is swapped for the chosen recipe.
                    if (itemList.get(itemList.size() - 1).getType() == ItemType.Cookbooks) {
                        itemList.remove(itemList.size() - 1);
                    }
                    try {

                        JSONObject msgObj = new JSONObject(bundle.getString("msg"));
                        String index = msgObj.optString("index");
                        defaultItem.setIndex(index);

                        // "health" is a JSON array of nutrient objects, each copied field by field
                        // into a Nutrient on the row.
                        String health = msgObj.optString("health");
                        if (!StringUtils.isEmpty(health)) {
                            JSONArray healthArray = new JSONArray(health);
                            for (int i = 0; i < healthArray.length(); i++) {
                                JSONObject healthObj = new JSONObject("" + healthArray.get(i));
                                Nutrient nutrient = new Nutrient();
                                nutrient.setDetails(healthObj.optString("details"));
                                nutrient.setEffect(healthObj.optString("effect"));
                                nutrient.setMaterials(healthObj.optString("materials"));
                                nutrient.setNutrient(healthObj.optString("nutrient"));

                                nutrient.setEnglish(healthObj.optString("english"));
                                nutrient.setMorebetter(healthObj.optInt("morebetter"));
                                nutrient.setColor(healthObj.optString("color"));
                                defaultItem.getNutrientList().add(nutrient);
                            }
                        }


                        // The material tree is nested three levels deep: list[i] has a type and
                        // materials, each materials[j] has a center_word and items, and each
                        // items[k] becomes a Good. Every JSONArray constructor here throws on
                        // malformed text, which the outer catch logs, leaving the row partly
                        // filled.
                        String material = msgObj.optString("material");
                        if (!StringUtils.isEmpty(material)) {
                            JSONObject materialObj = new JSONObject(material);
                            String list = materialObj.optString("list");
                            if (!StringUtils.isEmpty(list)) {
                                JSONArray listArray = new JSONArray(list);
                                for (int i = 0; i < listArray.length(); i++) {
                                    JSONObject _materialObj = new JSONObject(listArray.get(i).toString());
                                    String _type = _materialObj.optString("type");
                                    JSONArray materialsArray = new JSONArray(_materialObj.optString("materials"));
                                    for (int j = 0; j < materialsArray.length(); j++) {
                                        JSONObject __materialObj = new JSONObject(materialsArray.get(j).toString());
                                        String center_word = __materialObj.optString("center_word");
                                        JSONArray itemsArray = new JSONArray(__materialObj.optString("items"));

                                        Material myMaterial = new Material(center_word);
                                        List<Good> goods = new ArrayList<>();
                                        myMaterial.setGoods(goods);
                                        for (int k = 0; k < itemsArray.length(); k++) {
                                            JSONObject goodObj = new JSONObject(itemsArray.get(k).toString());
                                            Good good = new Good();
                                            good.setArrival_time(goodObj.optString("arrival_time"));
                                            good.setArrival_timestamp(goodObj.optString("arrival_timestamp"));
                                            good.setAuctionId(goodObj.optString("auctionId"));
                                            good.setBrief_arrival_time(goodObj.optString("brief_arrival_time"));
                                            good.setCook_number(goodObj.optString("cook_number"));
                                            good.setIsExpensiveMaterial(goodObj.optString("isExpensiveMaterial"));
                                            good.setPict_url(goodObj.optString("pict_url"));
                                            good.setPrice(goodObj.optString("price"));
                                            good.setQuantity(goodObj.optString("quantity"));
                                            good.setSeller_type(goodObj.optString("seller_type"));
                                            good.setTag(goodObj.optString("tag"));
                                            good.setTitle(goodObj.optString("title"));
                                            good.setWeight(goodObj.optString("weight"));
                                            good.setCalorie(goodObj.optString("calorie"));
                                            goods.add(good);
                                        }

                                        // Only main ingredients (主料) are priced. Each is selected,
                                        // and its first good's price is added to both the row
                                        // total and the main-kind sum. Example: prices "12.5" and
                                        // "8" add 20.5 to each.
                                        if (_type.equals("主料")) {
                                            myMaterial.setSelect(true);
                                            defaultItem.setAllAmount(defaultItem.getAllAmount() + Float.parseFloat(myMaterial.getGoods().get(0).getPrice()));
                                            defaultItem.getZhuMaterialKind().setSumAmount(defaultItem.getZhuMaterialKind().getSumAmount() + Float.parseFloat(myMaterial.getGoods().get(0).getPrice()));
                                            defaultItem.getZhuMaterialKind().getMaterialList().add(myMaterial);
                                            // Keeps the latest arrival among main ingredients,
                                            // using the good at the material's showIndex. Example:
                                            // timestamps 3600 then 7200 → the row shows the second
                                            // arrival time.
                                            if (Integer.parseInt(myMaterial.getGoods().get(myMaterial.getShowIndex()).getArrival_timestamp()) > defaultItem.getArrival_timestamp()) {
                                                defaultItem.setArriveTime(myMaterial.getGoods().get(myMaterial.getShowIndex()).getArrival_time());
                                                defaultItem.setArrival_timestamp(Integer.parseInt(myMaterial.getGoods().get(myMaterial.getShowIndex()).getArrival_timestamp()));
                                            }
                                        } else if (_type.equals("辅料")) {
                                            defaultItem.getFuMaterialKind().getMaterialList().add(myMaterial);
                                        } else if (_type.equals("佐料")) {
                                            defaultItem.getZuoMaterialKind().getMaterialList().add(myMaterial);
                                        }
                                    }
                                }
                            }
                        }
                        // Runs after all ingredient groups are filled.
                        CommonUtil.analyzeRecipeReason(defaultItem);
                    } catch (JSONException e) {
                        Log.e(TAG, e.getMessage(), e);
                    }
                } else if ("cookbooks".equals(type)) {
                    defaultItem.setType(ItemType.Cookbooks);
                    try {
                        String text = bundle.getString("msg");
                        JSONArray msgArray = new JSONArray(text);
                        for (int i = 0; i < msgArray.length(); i++) {
                            JSONObject goodObj = new JSONObject(msgArray.get(i).toString());
                            Cookbook cookbook = new Cookbook();
                            cookbook.setId(goodObj.optString("id"));
                            cookbook.setMaterial(goodObj.optString("material"));
                            cookbook.setPict_url(goodObj.optString("pict_url"));
                            cookbook.setTip(goodObj.optString("tip"));
                            cookbook.setTitle(goodObj.optString("title"));
                            defaultItem.getCookbookList().add(cookbook);
                        }

                    } catch (JSONException e) {
                        Log.e(TAG, e.getMessage(), e);
                    }
                } else if ("guideImage".equals(type)) {
                    defaultItem.setType(ItemType.GuideImage);
                } else if ("shareRecipe".equals(type)) {
                    defaultItem.setType(ItemType.ShareRecipe);
                    defaultItem.setAvatar(userAvatar);
                } else if ("option".equals(type)) {
                    defaultItem.setType(ItemType.Option);
                } else if ("recommend".equals(type)) {
                    CommonUtil.hideKeyboard(getApplicationContext(), etInput);
                    // Three EatGood columns are created up front. The goods are dealt round-robin
                    // with i % 3, so 7 goods land as {0,3,6}, {1,4} and {2,5}.
                    defaultItem.setType(ItemType.Recommend);
                    defaultItem.getGoodsList().add(new EatGood());
                    defaultItem.getGoodsList().add(new EatGood());
                    defaultItem.getGoodsList().add(new EatGood());
                    String text = bundle.getString("msg");
                    try {
                        if (!StringUtils.isEmpty(text)) {
                            JSONArray msgArray = new JSONArray(text);
                            for (int i = 0; i < msgArray.length(); i++) {
                                JSONObject goodObj = new JSONObject("" + msgArray.get(i));
                                Good good = new Good();
                                good.setAuctionId(goodObj.optString("auctionId"));
                                good.setPict_url(goodObj.optString("pict_url"));
                                good.setPrice(goodObj.optString("price"));
                                good.setReason(goodObj.optString("reason"));
                                good.setSeller_type(goodObj.optString("seller_type"));
                                good.setTitle(goodObj.optString("title"));
                                defaultItem.getGoodsList().get(i % 3).getGoodList().add(good);
                            }
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, e.getMessage(), e);
                    }

                } else if ("auctionInfo".equals(type)) {
                    defaultItem.setType(ItemType.AuctionInfo);
                    defaultItem.setAvatar(userAvatar);
                } else if ("auctionAdvice".equals(type)) {
                    // has_been_bought "1" makes a feedback row: the extend button shows when there
                    // are 2 or more records, past results show when there is at least 1, and
                    // otherwise the feedback form shows. Not bought makes an advice row that
                    // becomes the single expanded, animated auction row.
                    try {
                        JSONObject msgObj = new JSONObject(bundle.getString("msg"));
                        String boughtFeedBacks = msgObj.optString("boughtFeedBacks", "[]");
                        JSONArray boughtFeedBacksArray = new JSONArray(boughtFeedBacks);
                        if (msgObj.optString("has_been_bought").equals("1")) {
                            defaultItem.setType(ItemType.AuctionFeedback);
                            defaultItem.getFeedback().setShowExtendBtn((boughtFeedBacksArray.length() > 1));
                            defaultItem.getFeedback().setShowFeedbackResult((boughtFeedBacksArray.length() > 0));
                            defaultItem.getFeedback().setShowFeedback((!defaultItem.getFeedback().isShowFeedbackResult()));
                        } else {
                            defaultItem.setType(ItemType.AuctionAdvice);
                            setAuctionActiveItem(defaultItem);
                            defaultItem.setHasAnimate(true);
                        }

                        for (int i = 0; i < boughtFeedBacksArray.length(); i++) {
                            JSONObject boughtFeedBacksObj = new JSONObject(boughtFeedBacksArray.get(i).toString());
                            FeedbackResult feedbackResult = new FeedbackResult();
                            defaultItem.getFeedback().getFeedbackRecord().add(feedbackResult);
                            feedbackResult.setOtherReason(boughtFeedBacksObj.optInt("otherReason", 0));
                            feedbackResult.setReason(boughtFeedBacksObj.optInt("reason", 0));
                            feedbackResult.setNickname(boughtFeedBacksObj.optString("nickname"));
                            // A literal "null" string for imgUrl is stored as an empty string.
                            feedbackResult.setImgUrl(boughtFeedBacksObj.optString("imgUrl").equals("null") ? "" : boughtFeedBacksObj.optString("imgUrl"));
                            feedbackResult.setAuctionId(boughtFeedBacksObj.optLong("auctionId", 0));
                            feedbackResult.setAvatar(boughtFeedBacksObj.optString("avatar"));
                            feedbackResult.setComment(boughtFeedBacksObj.optString("comment"));
                            feedbackResult.setCreateTime(boughtFeedBacksObj.optString("createTime"));
                            feedbackResult.setUserId(boughtFeedBacksObj.optLong("userId"));
                            // In feedback rows only the first record stays expanded; later ones
                            // are collapsed.
                            if (i > 0 && defaultItem.getType() == ItemType.AuctionFeedback)
                                feedbackResult.setExtend(false);
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, e.getMessage(), e);
                    }
                } else if ("foodGodTab".equals(type)) {
                    // The food-god row becomes the only expanded one. Its message JSON holds three
                    // parts, food_god, foodie and takeout (defaulting to "{}"), each parsed by its
                    // own CommonUtil helper.
                    defaultItem.setFoodgodAnimate(true);
                    CommonUtil.hideKeyboard(getApplicationContext(), etInput);
                    if (StringUtils.isEmpty(defaultItem.getAvatar())) {
                        defaultItem.setAvatar(yzkDefaultAvatar);
                    }
                    defaultItem.setType(ItemType.FoodGod);
                    setFoodGodActiveItem(defaultItem);
                    try {
                        String text = bundle.getString("msg");
                        JSONObject textObj = new JSONObject(text);
                        CommonUtil.dealRecipe(defaultItem, textObj.optString("food_god"));
                        CommonUtil.dealFoodRecommend(defaultItem, textObj.optString("foodie"));
                        CommonUtil.dealTakeout(defaultItem, textObj.optString("takeout", "{}"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    defaultItem.setType(ItemType.ReplyText);
                }
                // Each component starts as a fresh default instance and is filled only if its key
                // appears in setting. With no setting, these defaults still reset the input bar
                // further down.
                try {
                    Input myInput = new Input();
                    CellBtn myCellBtn = new CellBtn();
                    CellRadio myCellRadio = new CellRadio();
                    Choose myChoose = new Choose();
                    Idea myIdea = new Idea();
                    Option myOption = new Option();
                    AutoSend mAutoSend = new AutoSend();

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

                        String action = settingObj.optString("action");
                        final String card = settingObj.optString("card");

                        // The setting may open or close a home card as a side effect of the
                        // message.
                        if (action.equals("open_card")) {
                            CommonUtil.addHomeCard(getApplicationContext(), card);
                        }
                        if (action.equals("close_card")) {
                            CommonUtil.removeHomeCard(getApplicationContext(), card);
                        }

                        // Input settings: prefix and suffix, a maxLength used only when it is
                        // above 0, disabled and afterSendBlur used only when true, and an optional
                        // scene.
                        if (!StringUtils.isEmpty(input)) {
                            defaultItem.setInput(myInput);
                            JSONObject inputObj = new JSONObject(input);
                            //是否提交后自动隐藏键盘
                            if (inputObj.optBoolean("afterSendBlur")) {
                                myInput.setAfterSendBlur(inputObj.optBoolean("afterSendBlur"));
                            }
                            if (inputObj.optString("left").length() > 0)
                                myInput.setLeft(inputObj.optString("left"));
                            if (inputObj.optString("right").length() > 0)
                                myInput.setRight(inputObj.optString("right"));
                            if (inputObj.optInt("maxLength") > 0)
                                myInput.setMaxLength(inputObj.optInt("maxLength"));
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

                        // The radio cells come from a JSON array. Each entry becomes a CellItem of
                        // this CellRadio with its own message, action, type and scene.
                        if (!StringUtils.isEmpty(cellRadio)) {
                            defaultItem.setCellRadio(myCellRadio);
                            myCellRadio.setCellRadioType(cellRadioType);
                            JSONArray cellRadioObj = new JSONArray(cellRadio);
                            for (int i = 0; i < cellRadioObj.length(); i++) {
                                JSONObject itemObj = new JSONObject(cellRadioObj.get(i).toString());
                                CellRadio.CellItem item = myCellRadio.new CellItem();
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

                        // The nickname prompt overrides the idea bar with "帮我取" and a suggestion.
                        // Example: suggestedNick "小明" gives "叫我小明吧". It also schedules that
                        // suggestion to be sent as type "ignore" after 7 seconds unless the timer
                        // is cancelled first.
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

                            mAutoSend.setDelay(7);
                            mAutoSend.setOther(other);
                            mAutoSend.setText(myIdea.getSuggested());
                            mAutoSend.setType("ignore");
                            defaultItem.setAutoSend(mAutoSend);
                        }

                    }

                    // The prefix is shown only if it is non-empty and the input method is active.
                    tvLeft.setText(myInput.getLeft());
                    if (myInput.getLeft().length() > 0 && imm.isActive()) {
                        tvLeft.setVisibility(View.VISIBLE);
                    } else {
                        tvLeft.setVisibility(View.GONE);
                    }

                    tvRight.setText(myInput.getRight());
                    // Each message replaces the length filter with its own maxLength, on top of
                    // the watcher's fixed 20-character cap.
                    etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(myInput.getMaxLength())});
                    // A disabled input gets TYPE_NULL, which stops normal text entry, and a
                    // disabled background. The keyboard is hidden when the input is disabled or
                    // afterSendBlur is set.
                    etInput.setInputType(myInput.isDisabled() ? InputType.TYPE_NULL : InputType.TYPE_CLASS_TEXT);
                    if (myInput.isDisabled() || myInput.isAfterSendBlur())
                        CommonUtil.hideKeyboard(getApplicationContext(), etInput);
                    if (myInput.isDisabled()) {
                        etInput.setBackgroundColor(getResources().getColor(R.color.inputDisabledColor));

                        ifGoodBag.setVisibility(View.GONE);
                    } else {
                        // The transparent background is only set on API 16 and later, where
                        // View.setBackground exists.
                        if (Build.VERSION.SDK_INT >= 16)
                            etInput.setBackground(new ColorDrawable(0x00000000));
                        ifGoodBag.setVisibility(View.VISIBLE);
                    }
                    // The good bag stays hidden during nickname entry, even when the input is
                    // enabled.
                    if (myInput.getOther().getScene().equals("addUsernick"))
                        ifGoodBag.setVisibility(View.GONE);

                    if ("cookbooks".equals(type))
                        etInput.setHint("点选菜谱查看详细");
                    else if (myInput.getLeft().length() > 0) {
                        etInput.setHint("");
                    } else {
                        etInput.setHint("请输入文字");
                    }
                    // Stores the scene so the next ordinary typed message reports it back.
                    scene = myInput.getOther().getScene();

                    // The idea bar shows only when this message carries idea text and is hidden
                    // otherwise.
                    if (!StringUtils.isEmpty(myIdea.getText())) {

                        rl_whatever.setVisibility(View.VISIBLE);
                        tv_whatever.setText(myIdea.getText());

                    } else {
                        if (rl_whatever.getVisibility() != View.GONE)
                            rl_whatever.setVisibility(View.GONE);
                    }


                    // An auto-send is scheduled only when its scene is non-empty. The delay is in
                    // seconds, so 7 becomes 7000 ms. The task runs on the Timer's thread and only
                    // issues the request; the answer arrives by push.
                    if (!StringUtils.isEmpty(mAutoSend.getOther().getScene())) {

                        if (autoSendTimer != null) {
                            autoSendTimer.cancel();
                            autoSendTimer = null;
                        }

                        autoSendTimer = new Timer();
                        autoSendTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                DialogRequest request = new DialogRequest();
                                request.setMsg(mAutoSend.getText());
                                request.setType(mAutoSend.getType());
                                JSONObject otherObj = new JSONObject();
                                try {
                                    otherObj.put("scene", mAutoSend.getOther().getScene());
                                } catch (JSONException e) {
                                    Log.e(TAG, e.getMessage(), e);
                                }
                                request.setOther(otherObj.toString());
                                MtopBuilder mb = Mtop.instance(
                                        getApplicationContext()
                                ).build(request, null);
                                mb.asyncRequest();
                            }
                        }, mAutoSend.getDelay() * 1000);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage(), e);
                }

                // Before the new row is appended, the previous last row loses its interactive
                // settings. Buttons, radios and the idea bar therefore belong only to the newest
                // row.
                if (itemList.size() > 0) {
                    itemList.get(itemList.size() - 1).setCellRadio(new CellRadio());
                    itemList.get(itemList.size() - 1).setCellBtn(new CellBtn());
                    itemList.get(itemList.size() - 1).setInput(new Input());
                    itemList.get(itemList.size() - 1).setIdea(new Idea());
                    itemList.get(itemList.size() - 1).setOption(new Option());
                    itemList.get(itemList.size() - 1).setAutoSend(new AutoSend());
                }
                itemList.add(defaultItem);
                homeAdapter.notifyDataSetChanged();
                // Posted so the jump to the end happens after the list has handled
                // notifyDataSetChanged.
                lvHome.post(new Runnable() {
                    @Override
                    public void run() {
                        lvHome.setSelection(lvHome.getBottom());
                    }
                });
                // After a bought-item feedback row is added, every row's feedback requestCode is
                // renumbered to index + 1 (5 rows → 1..5). onActivityResult uses these codes to
                // find the row a photo belongs to.
                if ("auctionAdvice".equals(type)) {
                    try {
                        JSONObject msgObj = new JSONObject(bundle.getString("msg"));
                        if (msgObj.optString("has_been_bought").equals("1")) {
                            for (int i = 0; i < itemList.size(); i++) {
                                itemList.get(i).getFeedback().setRequestCode(i + 1);
                            }
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, e.getMessage(), e);
                    }
                }


            } else if (msg.what == 2) {
                avLoad.hide();
                // Remembers the size before insertion so the view can stay on the same row
                // afterwards.
                int sum = itemList.size();
                JSONArray msgsArr = null;
                try {
                    msgsArr = new JSONArray(msg.obj.toString());
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage(), e);
                }
                if (msgsArr != null) {
                    // Each element is inserted at index 0 in array order, so the order is
                    // reversed. Example: array [A, B, C] makes the list start C, B, A.
                    for (int m = 0; m < msgsArr.length(); m++) {
                        try {
                            String msgItem = msgsArr.get(m).toString();
                            JSONObject msgObj = new JSONObject(msgItem);
                            String content = msgObj.optString("msg");
                            String createTime = msgObj.optString("createTime");
                            String id = msgObj.optString("id");
                            // Each history element's "msg" is itself a JSON string with the row's
                            // msg, avatar, type and scene.
                            JSONObject contentObj = new JSONObject(content);
                            String text = contentObj.optString("msg");
                            String avatar = contentObj.optString("avatar");
                            String type = contentObj.optString("type");
                            String scene = contentObj.optString("scene");
                            DefaultItem defaultItem = new DefaultItem();
                            defaultItem.setId(id);
                            defaultItem.setMsg(text);
                            defaultItem.setScene(scene);
                            defaultItem.setAvatar(yzkDefaultAvatar);
                            if (type.equals("sendText")) {
                                if (StringUtils.isEmpty(avatar)) {
                                    avatar = userAvatar;
                                }
                                defaultItem.setAvatar(avatar);
                                defaultItem.setType(ItemType.SendText);
                                itemList.add(0, defaultItem);
                            } else if (type.equals("replyText")) {
                                defaultItem.setType(ItemType.ReplyText);
                                itemList.add(0, defaultItem);
                            } else if (type.equals("recommendRecipe")) {
                                defaultItem.setType(ItemType.RecommendRecipe);
                                itemList.add(0, defaultItem);//加到列表前面
                                CommonUtil.dealRecipe(defaultItem, text);
                            } else if ("cookbooks".equals(type)) {
                                // 历史记录中的菜谱列表不展示
                            } else if (type.equals("guideImage")) {
                                defaultItem.setType(ItemType.GuideImage);
                                itemList.add(0, defaultItem);
                            } else if ("shareRecipe".equals(type)) {
                                defaultItem.setType(ItemType.ShareRecipe);
                                defaultItem.setAvatar(userAvatar);
                                itemList.add(0, defaultItem);
                            } else if ("recommend".equals(type)) {
                                defaultItem.setType(ItemType.Recommend);
                                itemList.add(0, defaultItem);//加到列表前面
                                CommonUtil.dealRecommend(defaultItem, text);
                            } else if ("auctionInfo".equals(type)) {
                                defaultItem.setType(ItemType.AuctionInfo);
                                defaultItem.setAvatar(userAvatar);
                                itemList.add(0, defaultItem);
                            } else if ("auctionAdvice".equals(type)) {
                                JSONObject textObj = new JSONObject(text);
                                String boughtFeedBacks = textObj.optString("boughtFeedBacks", "[]");
                                JSONArray boughtFeedBacksArray = new JSONArray(boughtFeedBacks);
                                if (textObj.optString("has_been_bought").equals("1")) {
                                    defaultItem.setType(ItemType.AuctionFeedback);
                                    defaultItem.getFeedback().setShowExtendBtn((boughtFeedBacksArray.length() > 1));
                                    defaultItem.getFeedback().setShowFeedbackResult((boughtFeedBacksArray.length() > 0));
                                    defaultItem.getFeedback().setShowFeedback((!defaultItem.getFeedback().isShowFeedbackResult()));
                                } else {
                                    defaultItem.setType(ItemType.AuctionAdvice);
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
                                    if (i > 0 && defaultItem.getType() == ItemType.AuctionFeedback)
                                        feedbackResult.setExtend(false);
                                }
                                itemList.add(0, defaultItem);
                            } else if ("foodGodTab".equals(type)) {
                                defaultItem.setType(ItemType.FoodGod);
                                itemList.add(0, defaultItem);//加到列表前面
                                JSONObject textObj = new JSONObject(text);
                                CommonUtil.dealRecipe(defaultItem, textObj.optString("food_god"));
                                CommonUtil.dealFoodRecommend(defaultItem, textObj.optString("foodie"));
                                CommonUtil.dealTakeout(defaultItem, textObj.optString("takeout", "{}"));
                            } else {
                                defaultItem.setType(ItemType.ReplyText);
                                defaultItem.setAvatar(yzkDefaultAvatar);
                                itemList.add(0, defaultItem);
                            }
                            if ("auctionAdvice".equals(type)) {
                                JSONObject textObj = new JSONObject(text);
                                if (textObj.optString("has_been_bought").equals("1")) {
                                    for (int i = 0; i < itemList.size(); i++) {
                                        itemList.get(i).getFeedback().setRequestCode(i + 1);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                           //do nothing
                        }
                    }

                    homeAdapter.notifyDataSetChanged();
                    // Selects the position equal to the number of rows added, which is where the
                    // previously first row now sits. Example: 10 rows plus 5 added → position 5,
                    // so the view does not jump.
                    lvHome.setSelection(itemList.size() - sum);
                }
            }
        }
    };
    /**
     * Guard for the history request in onScroll. It is set before the request and cleared in its
     * callback only on rows or failure.
     */
    boolean isLoading = false;

    public void replyUserHelpMessage() {
        localReplyMessage("Hi，试着跟我说点什么？ 或者输入 反馈 + 你的意见。");
    }

    public void replySystemHelpMessage() {
        localReplyMessage("新内容，将在下一个版本揭幕。");
    }

    /**
     * Unlike localReplyText, this appends directly without going through the handler. It leaves
     * the previous row's settings and the input bar unchanged, and it must be called on the main
     * thread because it touches the adapter.
     */
    public void localReplyMessage(String txt) {
        DefaultItem di = new DefaultItem();
        itemList.add(di);
        di.setType(ItemType.ReplyText);
        di.setMsg(txt);
        di.setAvatar(yzkDefaultAvatar);
        homeAdapter.notifyDataSetChanged();
        lvHome.setSelection(lvHome.getBottom());
    }

    //音频识别回调接口
    private RecognizeListener mRecognizeListener = new RecognizeListener() {
        @Override
        public void onTipsUpdate(String s) {
        }

        @Override
        public void onRecognizingResult(int i, RecognizedResult recognizedResult) {
            // Only results with code 0 are shown, as a local reply prefixed "录音识别结果:".
            if (i != 0) return;
            String text = recognizedResult.recognizedString;
            localReplyText("录音识别结果:" + text);
        }
    };

    //录音、识别、软点、唤醒回调接口
    private StageListener mStageListener = new StageListener() {
        @Override
        public void onStartRecognizing(MRecognizer mRecognizer) {

        }

        @Override
        public void onStartRecording(MRecognizer mRecognizer) {

        }

        @Override
        public void onVoiceDetected(byte[] bytes, int i) {

        }

        @Override
        public void onVoiceVolume(int i) {

        }

        @Override
        public void onStopRecording(byte[] bytes) {

        }

        @Override
        public void onStopRecording(MRecognizer mRecognizer) {

        }

        @Override
        public void onVoiceData(short[] shorts, int i) {

        }

        @Override
        public void onStopRecognizing(MRecognizer mRecognizer) {

        }
    };

    /**
     * The clipboard is checked on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        initTaoCode();
    }

    /**
     * If the trimmed clipboard text fully matches TAOCODE_PATTERN, group 1 is sent as the
     * password. An "item" or "common" template clears the clipboard and opens the share dialog on
     * the main thread. Any other outcome echoes the clipboard text as a user message and leaves
     * the clipboard unchanged, so the next resume matches it again.
     */
    private void initTaoCode() {
        //获取剪切板
        final ClipboardManager clipboardManager = (ClipboardManager) getApplication().getSystemService(CLIPBOARD_SERVICE);
        if (clipboardManager != null && clipboardManager.getText() != null) {
            final String text = clipboardManager.getText().toString().trim();
            final Matcher matcher = AppConstants.TAOCODE_PATTERN.matcher(text);
            if (matcher.matches()) {
                String code = matcher.group(1);
                TaoCodeRequest request = new TaoCodeRequest();
                request.setPassword(code);
                MtopBuilder mb = Mtop.instance(getApplicationContext()).build(request, null);
                // The activity is passed to the dialog as its OnDialog, so confirming the dialog
                // reaches onGo and then sendHangjia.
                final XyActivity activity = this;
                mb.addListener(new MtopCallback.MtopFinishListener() {
                    @Override
                    public void onFinished(MtopFinishEvent event, Object context) {
                        MtopResponse mr = event.getMtopResponse();
                        JSONObject data = mr.getDataJsonObject();
                        String templateId = data == null ? "" : data.optString("templateId");
                        if ("SUCCESS".equals(mr.getRetCode()) && (templateId.equals("item") || templateId.equals("common"))) {
                            final String content = mr.getDataJsonObject().toString();

                            clipboardManager.setText("");

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    HangjiaShareDialog dialog = new HangjiaShareDialog(lvHome.getContext(), content, activity);
                                    dialog.create();
                                    dialog.show();
                                }
                            });
                        } else {
                            localSendText(text);
                        }
                    }
                });
                mb.asyncRequest();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions lets it call onPermissionsGranted or onPermissionsDenied
        // and re-run the @AfterPermissionGranted method whose code matches.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 读取相机权限
     */
    @AfterPermissionGranted(1001)
    public void cameraTask() {
        // With permission granted, CameraActivity opens with request code 2001. Otherwise
        // permission is requested under code 1001, and EasyPermissions calls this method again
        // once it is granted.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            Intent intent = new Intent(getApplication(), CameraActivity.class);
            startActivityForResult(intent, 2001);
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, "需要请求照相机权限", 1001, Manifest.permission.CAMERA);
        }
    }

    /**
     * 读取录音权限
     */
    @AfterPermissionGranted(1002)
    public void radioTask() {
        // Starts recording with the recognizer when allowed. Otherwise it requests permission
        // under code 1002, after which EasyPermissions calls this method again.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            mRecognizer.start();
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, "需要请求录音机权限", 1002, Manifest.permission.RECORD_AUDIO);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //do nothing
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // The message names the camera unless the code is 1002. The settings dialog appears only
        // if the permission was permanently denied; an ordinary denial does nothing.
        String info = "照相机";
        if (requestCode == 1002) {
            info = "录音机";
        }

        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "当前App需要申请" + info + "权限,需要打开设置页面么?")
                    .setTitle("权限申请")
                    .setPositiveButton("确认")
                    .setNegativeButton("取消", null /* click listener */)
                    .setRequestCode(requestCode)
                    .build()
                    .show();
        }
    }

    /**
     * Bound by ButterKnife.bind in onCreate, unlike the views looked up with findViewById in
     * initView.
     */
    @BindView(R.id.rl_mask)
    RelativeLayout rlMask;
    @BindView(R.id.rl_mask1)
    RelativeLayout rlMask1;

    private void initSpeechRecognizer() {
        // The app key comes from EnvConfig. initConfig must run after newInstance because it
        // configures mRecognizer.
        MRecognizer.initWithAppKey(EnvConfig.EnvProperties().getAppKey());
        mRecognizer = MRecognizer.newInstance(
                this,
                mRecognizeListener,
                mStageListener);
        mRecognizer.setMinRecordTime(4000);
        mRecognizer.setMaxStallTime(2000);
        //使用默认配置
        initConfig();
    }

    /**
     * Points the recognizer at its speech host over TLS on port 443 with the "search" module.
     */
    private void initConfig() {
        mRecognizer.setHost("speech.example");
        mRecognizer.openTls();
        mRecognizer.setTlsPort(443);
        mRecognizer.setModuleName("search");
    }

    /**
     * Runs on the main thread. "cannotScroll" shows the touch-blocking mask and disables the input
     * and the good bag, "canScroll" undoes that, and "cart" opens the cart page in
     * WebViewActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void xyEventMain(XyEvent event) {
        if (event.getType().equals("canScroll")) {
            rlMask.setVisibility(View.GONE);
            etInput.setEnabled(true);
            ifGoodBag.setEnabled(true);
        } else if (event.getType().equals("cannotScroll")) {
            rlMask.setVisibility(View.VISIBLE);
            etInput.setEnabled(false);
            ifGoodBag.setEnabled(false);
        } else if(event.getType().equals("cart")){
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", "https://h5.example/mlapp/cart.html");
            startActivity(intent);
        }
    }

    /**
     * Sticky events delivered on a background thread. The work is posted to rl_home so it runs on
     * the main thread after 500 ms for hangjia or 1000 ms for foodgod. Then the current sticky
     * XyEvent, the one posted last, is removed so it is not delivered again on a later
     * registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void xyEvent(final XyEvent event) {
        AppLog.d("xy event foodgod" + apushClient);
        if (event.getType().equals("hangjia")) {
            rl_home.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendHangjia(event.getData());
                }
            }, 500);
        }

        if (event.getType().equals("foodgod")){
            rl_home.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendRecipe(event.getData());
                }
            }, 1000);
        }

        XyEvent stickyEvent = EventBus.getDefault().getStickyEvent(XyEvent.class);
        if(stickyEvent != null) {
            // "Remove" the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    /**
     * Event passed on the default EventBus. type picks the handling branch; data is a JSON string
     * for "hangjia" and plain message text for "foodgod".
     */
    public static class XyEvent {
        String type = "";
        String data = "";

        public XyEvent(String type) {
            this.type = type;
        }

        public XyEvent(String type, String data) {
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
    }

    /**
     * Repackages the item into the keys the request uses (itemid, content, picUrl, price) and
     * sends it as an "auctionInfo" message. Malformed data JSON is only logged, and nothing is
     * sent.
     */
    private void sendHangjia(String data) {
        try {
            JSONObject dataObj = new JSONObject(data);
            String title = dataObj.optString("title");
            String itemId = dataObj.optString("itemId");
            String picUrl = dataObj.optString("picUrl");
            String price = dataObj.optString("price");
            JSONObject goodObj = new JSONObject();
            try {
                goodObj.put("itemid", itemId);
                goodObj.put("content", title);
                // org.json removes a key when put is given null, so an empty or null picUrl is
                // stored as "" to keep the key present.
                if (StringUtils.isEmpty(picUrl)) picUrl = "";
                goodObj.put("picUrl", picUrl);
                goodObj.put("price", price);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DialogRequest request = new DialogRequest();
            request.setMsg(goodObj + "");
            request.setType("auctionInfo");
            MtopBuilder mb = Mtop.instance(this).build(request, null);
            mb.asyncRequest();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the text as an ordinary message with scene toolbar_food_god and, when known, the
     * initPosition location.
     */
    private void sendRecipe(String data) {
        DialogRequest request = new DialogRequest();
        request.setMsg(data);
        if (location != null) {
            request.setLongitude(location.getLongitude() + "");
            request.setLatitude(location.getLatitude() + "");
        }
        request.setType("sendText");
        JSONObject otherObj = new JSONObject();
        try {
            otherObj.put("scene", "toolbar_food_god");
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        request.setOther(otherObj.toString());
        MtopBuilder mb = Mtop.instance(YzkApplication.context).build(request, null);
        mb.asyncRequest();
    }

    @Override
    public void onCancel() {

    }

    /**
     * Confirming the share dialog sends its item data like a hangjia event.
     */
    @Override
    public void onGo(String data) {
        sendHangjia(data);
    }

    /**
     * Shows the hint container and plays the fade-in frames once. The hint text appears 1000 ms
     * later, roughly when the animation ends.
     */
    private void ideaFadeIn() {
        final RelativeLayout rlIdea = (RelativeLayout) findViewById(R.id.rlIdea);

        rlIdea.setVisibility(View.VISIBLE);

        final ImageView imgIdea = (ImageView) findViewById(R.id.imgIdea);
        imgIdea.setVisibility(View.VISIBLE);
        imgIdea.setImageResource(R.transition.animation_idea_notice_fade_in);
        final TextView textIdea = (TextView) findViewById(R.id.textIdea);
        textIdea.setVisibility(View.GONE);
        AnimationDrawable ideaFadeIn = (AnimationDrawable) imgIdea.getDrawable();
        ideaFadeIn.setOneShot(true);
        ideaFadeIn.start();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                textIdea.setVisibility(View.VISIBLE);
            }
        }, 1000);

    }

    /**
     * Hides the text at once, plays the fade-out frames once, and hides the container after the
     * total frame time plus 500 ms. Example: 10 frames of 50 ms → 1000 ms.
     */
    private void ideaFadeOut() {
        TextView textIdea = (TextView) findViewById(R.id.textIdea);
        textIdea.setVisibility(View.GONE);
        ImageView imgIdea = (ImageView) findViewById(R.id.imgIdea);
        imgIdea.setVisibility(View.VISIBLE);
        imgIdea.setImageResource(R.transition.animation_idea_notice_fade_out);
        AnimationDrawable ideaFadeOut = (AnimationDrawable) imgIdea.getDrawable();
        ideaFadeOut.setOneShot(true);

        int duration = 0;
        for (int i = 0; i < ideaFadeOut.getNumberOfFrames(); i++) {
            duration += ideaFadeOut.getDuration(i);
        }
        duration += 500;
        Handler ideaFadeOutHandler = new Handler();
        ideaFadeOut.start();
        ideaFadeOutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RelativeLayout rlIdea = (RelativeLayout) findViewById(R.id.rlIdea);
                rlIdea.setVisibility(View.GONE);
            }
        }, duration);

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Dims the good bag icon while it is pressed and restores it on release.
        if (view.getId() == R.id.if_good_bag) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                ifGoodBag.setAlpha(0.7f);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                ifGoodBag.setAlpha(1.0f);
            }
        }
        // Activity.onTouchEvent normally returns false, so the touched view still handles the
        // event and the good bag's click listener still fires.
        return super.onTouchEvent(motionEvent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the keyboard when the screen goes to the background.
        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
    }
}
