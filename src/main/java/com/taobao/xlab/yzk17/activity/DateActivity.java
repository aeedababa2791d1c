/*
 * Screen for a one-to-one step challenge with another user, whose id, nick and avatar arrive as
 * intent extras. Each of the four server calls (query, send, cancel, abort) runs asynchronously
 * and posts its JSON reply as a DateEvent on the default EventBus. mainEvent receives that event
 * on the main thread and hands it to the matching deal method, which redraws the views. The
 * opStatus value in each reply decides which buttons, panels and texts are shown, and the
 * relationshipId stored from replies is the key that later cancel and abort calls send. Result
 * banners are hidden two seconds later by a delayed "hideMask" event from a single-thread
 * scheduler.
 */
package com.taobao.xlab.yzk17.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.good.XRefreshCustomHeader;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.model.mtop.PkAbortRequest;
import com.taobao.xlab.yzk17.model.mtop.PkCancelRequest;
import com.taobao.xlab.yzk17.model.mtop.PkQueryRequest;
import com.taobao.xlab.yzk17.model.mtop.PkSendRequest;
import com.taobao.xlab.yzk17.openim.sample.YWSampleHelper;
import com.taobao.xlab.yzk17.util.DateUtil;
import com.taobao.xlab.yzk17.util.flyn.Eyes;
import com.taobao.xlab.yzk17.view.holder.contact.DateHisHolder;
import com.taobao.xlab.yzk17.widget.contact.DateHisBox;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 约步界面
 */
public class DateActivity extends AppCompatActivity {
    /**
     * Replaced in onCreate by the intent extras; getStringExtra returns null for a missing extra,
     * so these empty defaults do not survive an absent extra.
     */
    private String taobaoNick = "";
    private String avatar = "";
    /**
     * The other user's id, sent with query and send requests; 0 when the extra is missing.
     */
    private long userId;
    /**
     * Server key of the current challenge, stored by dealQueryPk when opStatus is 4 or 5 and by
     * dealSendResult after a successful send; cancelPk and abortPk send it, so it stays 0 until
     * one of those replies arrives.
     */
    private long relationshipId;
    /**
     * Sent as foodDairyAuth with a send request and overwritten by every query reply; the switch
     * toggle keeps it at 0 or 1.
     */
    private int isDiary = 0;  // 0-允许查看营养信息，1-不允许查看营养信息
    /**
     * True only while the last query reported opStatus 0; the switch click handler ignores taps
     * otherwise.
     */
    private boolean isSwitch = true;  // 是否可设置营养信息
    /**
     * Single daemon thread created in onCreate, used only to post delayed hideMask events after
     * result banners.
     */
    private ScheduledExecutorService executorService = null;

    /**
     * Switch drawable keyed by isDiary: 0 gives the on image, 1 the off image.
     */
    private static final Map<Integer, Integer> SWITCH_MAP = new HashMap<Integer, Integer>() {
        {
            put(0, R.drawable.switch_mini_on);
            put(1, R.drawable.switch_mini_off);
        }
    };

    /**
     * Status text keyed by opStatus, shown in the reason panel, the title and the result banner;
     * status 0 has an empty text, and getSendReason turns keys outside 0-5 into an empty string
     * too.
     */
    private static final Map<Integer, String> SEND_REASON_MAP = new HashMap<Integer, String>() {
        {
            put(0, "");
            put(1, "你已在约步邀请中");
            put(2, "你已在约步中");
            put(3, "对方正在约步中");
            put(4, "等待对方接受中");
            put(5, "正在约步中");
        }
    };

    /**
     * Every view field below is assigned by ButterKnife.bind in onCreate from the id in its
     * annotation, so none may be used before that call.
     */
    @BindView(R.id.llContainer)
    LinearLayout llContainer;

    @BindView(R.id.llBack)
    LinearLayout llBack;

    @BindView(R.id.btnSend)
    Button btnSend;

    @BindView(R.id.tvCancel)
    TextView tvCancel;

    @BindView(R.id.tvAbort)
    TextView tvAbort;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.imgViewMe)
    ImageView imgViewMe;

    @BindView(R.id.imgViewOp)
    ImageView imgViewOp;

    @BindView(R.id.rlMask)
    RelativeLayout rlMask;

    @BindView(R.id.rlReason)
    RelativeLayout rlReason;

    @BindView(R.id.tvReason)
    TextView tvReason;

    @BindView(R.id.llExplain)
    LinearLayout llExplain;

    @BindView(R.id.tvPkTime)
    TextView tvPkTime;

    @BindView(R.id.imgViewSwitch)
    ImageView imgViewSwitch;

    @BindView(R.id.llHis)
    LinearLayout llHis;

    @BindView(R.id.dateHisBox)
    DateHisBox dateHisBox;

    @BindView(R.id.rlResult)
    RelativeLayout rlResult;

    @BindView(R.id.tvResult)
    TextView tvResult;

    @BindView(R.id.rlRule)
    RelativeLayout rlRule;

    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date);
        // Binding must come before initView, which sets listeners on these fields.
        ButterKnife.bind(this);
        Eyes.setStatusBarLightMode(this, Color.WHITE);

        Intent intent = getIntent();
        taobaoNick = intent.getStringExtra("taobaoNick");
        avatar = intent.getStringExtra("avatar");
        userId = intent.getLongExtra("userId", 0L);

        initView();
        // 注册eventBus
        EventBus.getDefault().register(this);

        // The EventBus registration above must come first, because the refresh listener set in
        // initView runs queryPk, whose reply arrives as a DateEvent that only a registered
        // subscriber receives.
        xRefreshView.startRefresh();
        // Only the send, cancel and abort result handlers use the scheduler, and they run after
        // user taps, so creating it after the first refresh starts is enough.
        executorService = new ScheduledThreadPoolExecutor(1, new BasicThreadFactory.Builder().namingPattern("date-schedule-pool-%d").daemon(true).build());
    }

    private void initView() {
        // Only pull-down refresh is used: load-more and auto refresh are off, so queries happen on
        // startRefresh or when the user pulls.
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setMoveHeadWhenDisablePullRefresh(true);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setCustomHeaderView(new XRefreshCustomHeader(this));
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Each refresh re-queries the status; dealQueryPk stops the refresh animation when
                // the reply arrives, failures included, since those arrive as an empty object.
                queryPk();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
            }
        });

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Own avatar comes from the logged-in user and the opponent's from the intent extra; both
        // are disk cached.
        Glide.with(YzkApplication.context).load(UserLogin.yzkUser.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgViewMe);
        Glide.with(YzkApplication.context).load(avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgViewOp);

        rlRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), DateRuleActivity.class);
                startActivity(intent);
            }
        });

        // throttleFirst passes only the first tap in each 3000 ms window, so rapid taps send a
        // single request.
        RxView.clicks(btnSend).throttleFirst(3000, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Object o) {
                sendPk();
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });

        // Same 3 s throttling for the cancel/modify action, which sends the stored relationshipId.
        RxView.clicks(tvCancel).throttleFirst(3000, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Object o) {
                cancelPk();
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });

        // Aborting asks for confirmation first; the request is sent only from the dialog's confirm
        // button.
        tvAbort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abortDialog();
            }
        });

        imgViewSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle works only in the idle status (opStatus 0); 1 - isDiary flips 0 to 1
                // and 1 to 0.
                if (isSwitch) {
                    isDiary = 1 - isDiary;
                    imgViewSwitch.setImageResource(SWITCH_MAP.get(isDiary));
                }
            }
        });
    }

    // 发送消息到eventBus
    private static class DateEvent {
        /**
         * type selects the branch in mainEvent (queryPk, sendPk, cancelPk, abortPk or hideMask);
         * data carries the server reply as JSON text and stays empty for hideMask.
         */
        private String type = "";
        private String data = "";

        public DateEvent(String type) {
            this.type = type;
        }

        public DateEvent(String type, String data) {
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

    // 查询约步状态，获取约步信息
    private void queryPk() {
        PkQueryRequest request = new PkQueryRequest();
        request.setToUserId(this.userId);
        // The listener does no view work itself; it posts a DateEvent, and ThreadMode.MAIN on
        // mainEvent makes EventBus deliver it on the main thread.
        MtopBuilder mb = Mtop.instance(this).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
                MtopResponse mr = mtopFinishEvent.getMtopResponse();
                if ("SUCCESS".equals(mr.getRetCode())) {
                    // Appending an empty string turns the data object into its JSON text for the
                    // event.
                    EventBus.getDefault().post(new DateEvent("queryPk", mr.getDataJsonObject() + ""));
                } else {
                    // A failed query still posts an event, with an empty object: dealQueryPk then
                    // stops the refresh and, since every optInt defaults to 0, renders the idle
                    // state with the send button and today's date.
                    EventBus.getDefault().post(new DateEvent("queryPk", "{}"));
                }
            }
        });
        mb.asyncRequest();
    }

    // 发送约步
    private void sendPk() {
        PkSendRequest request = new PkSendRequest();
        request.setToUserId(this.userId);
        request.setToUserTaobaoNick(this.taobaoNick);
        // isDiary as last set by the switch or the previous query, 0 or 1.
        request.setFoodDairyAuth(this.isDiary);
        MtopBuilder mb = Mtop.instance(this).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
                MtopResponse mr = mtopFinishEvent.getMtopResponse();
                if ("SUCCESS".equals(mr.getRetCode())) {
                    EventBus.getDefault().post(new DateEvent("sendPk", mr.getDataJsonObject() + ""));
                    queryPk();  // 发起约步成功后，再发起一次查询，获取信息
                } else {
                    // The failure placeholder carries success as the string "false", which
                    // JSONObject.optBoolean reads as false; real replies lack the key and default
                    // to true in the handlers.
                    EventBus.getDefault().post(new DateEvent("sendPk", "{\"success\":\"false\"}"));
                }
            }
        });
        mb.asyncRequest();
    }

    // 取消/修改约步
    private void cancelPk() {
        PkCancelRequest request = new PkCancelRequest();
        // The cancel button is visible only when the query reported opStatus 4, and that same
        // reply stored this id.
        request.setRelationshipId(this.relationshipId);
        MtopBuilder mb = Mtop.instance(this).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
                MtopResponse mr = mtopFinishEvent.getMtopResponse();
                if ("SUCCESS".equals(mr.getRetCode())) {
                    EventBus.getDefault().post(new DateEvent("cancelPk", mr.getDataJsonObject() + ""));
                    // Re-query after success so the screen reflects the new status.
                    queryPk();
                } else {
                    EventBus.getDefault().post(new DateEvent("cancelPk", "{\"success\":\"false\"}"));
                }
            }
        });
        mb.asyncRequest();
    }

    // 中断约步Dialog
    private void abortDialog() {
        // The dialog is built from the container's context; its two buttons are, in order, cancel
        // and confirm abort, matching the two listeners below.
        final NormalDialog dialog = new NormalDialog(llContainer.getContext());
        dialog.isTitleShow(false).content(getString(R.string.date_abort_ask)).contentGravity(Gravity.CENTER).contentTextColor(Color.parseColor("#333333"))
                .btnTextColor(Color.parseColor("#939393"), Color.parseColor("#d61111")).btnText(getString(R.string.cancel), getString(R.string.date_abort_sure)).show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                abortPk();
            }
        });
    }

    // 中断约步
    private void abortPk() {
        PkAbortRequest request = new PkAbortRequest();
        // The abort button is visible only for opStatus 5, and that same query reply stored this
        // id.
        request.setRelationshipId(this.relationshipId);
        MtopBuilder mb = Mtop.instance(this).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
                MtopResponse mr = mtopFinishEvent.getMtopResponse();
                if ("SUCCESS".equals(mr.getRetCode())) {
                    EventBus.getDefault().post(new DateEvent("abortPk", mr.getDataJsonObject() + ""));
                    queryPk();
                } else {
                    EventBus.getDefault().post(new DateEvent("abortPk", "{\"success\":\"false\"}"));
                }
            }
        });
        mb.asyncRequest();
    }

    // 注销eventBus
    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unregistering, late server replies and pending hideMask events are no longer
        // delivered to this destroyed screen.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread for every DateEvent, whichever thread posted it, and routes by type;
     * unknown types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(DateEvent event) {
        switch (event.getType()) {
            case "queryPk":
                dealQueryPk(event.getData());
                break;
            case "sendPk":
                dealSendResult(event.getData());
                break;
            // Posted two seconds after each result banner appears.
            case "hideMask":
                rlResult.setVisibility(View.GONE);
                break;
            case "cancelPk":
                dealCancelPk(event.getData());
                break;
            case "abortPk":
                dealAbortPk(event.getData());
                break;
            default:
                break;
        }
    }

    // 处理获取约步信息
    private void dealQueryPk(String json) {
        // Stopping the refresh and showing the container come first so they happen even when the
        // JSON cannot be parsed; a JSONException is only printed and the remaining view updates
        // are skipped.
        xRefreshView.stopRefresh();
        llContainer.setVisibility(View.VISIBLE);
        try {
            JSONObject data = new JSONObject(json);
            int opStatus = data.optInt("opStatus");
            String pkDate = data.optString("pkDateStr");
            int pkDateSign = data.optInt("pkDateSign");
            long relationshipId = data.optLong("relationshipId");
            isDiary = data.optInt("foodDairyAuth");
            // History arrives as an array; optString returns its JSON text, which is parsed again
            // here, and a missing key gives an empty array.
            JSONArray hisArr = new JSONArray(data.optString("pkStepsHistoryVOList", "[]"));
            imgViewSwitch.setImageResource(SWITCH_MAP.get(isDiary));
            btnSend.setVisibility(opStatus == 0 ? View.VISIBLE : View.GONE);
            // Statuses 1 to 3 replace the explanation with the reason panel; 0, 4 and 5 keep the
            // explanation.
            rlReason.setVisibility(opStatus == 1 || opStatus == 2 || opStatus == 3 ? View.VISIBLE : View.GONE);
            llExplain.setVisibility(opStatus == 1 || opStatus == 2 || opStatus == 3 ? View.GONE : View.VISIBLE);
            btnSend.setVisibility(opStatus == 0 ? View.VISIBLE : View.GONE);
            // Status 4 shows the cancel action and status 5 the abort action.
            tvCancel.setVisibility(opStatus == 4 ? View.VISIBLE : View.GONE);
            tvAbort.setVisibility(opStatus == 5 ? View.VISIBLE : View.GONE);
            tvReason.setText(getSendReason(opStatus));
            // pkDateSign 0 shows the today text; any other value formats the tomorrow text with
            // the weekday DateUtil derives from pkDateStr.
            tvPkTime.setText(pkDateSign == 0 ? getString(R.string.date_time_today) : String.format(getString(R.string.date_time_tomorrow), DateUtil.parseDateToWeek(pkDate)));
            // Title and mask are reset first, then overridden only for status 4, where the title
            // shows that status's reason and the mask covers the view.
            tvTitle.setText(getString(R.string.date_def));
            rlMask.setVisibility(View.GONE);
            if (opStatus == 4 || opStatus == 5) {
                // Only statuses 4 and 5 have a challenge that cancel or abort can target, so only
                // they overwrite the stored id.
                this.relationshipId = relationshipId;
                if (opStatus == 4) {
                    tvTitle.setText(getSendReason(opStatus));
                    rlMask.setVisibility(View.VISIBLE);
                }
            }
            // Switch changes are allowed only in the idle status; otherwise the switch is dimmed
            // to 30% opacity.
            isSwitch = opStatus == 0;
            imgViewSwitch.setAlpha(isSwitch ? 1.0f : 0.3f);
            llHis.setVisibility(hisArr.length() > 0 ? View.VISIBLE : View.GONE);
            // Each entry fills the holder at the same index in dateHisBox, and the last one hides
            // its divider; three entries fill holders 0, 1 and 2 and hide the divider of 2.
            for (int i = 0; i < hisArr.length(); i++) {
                DateHisHolder holder = dateHisBox.getCardHolder(i);
                holder.fill(new JSONObject(hisArr.get(i) + ""));
                if (i == hisArr.length() - 1) {
                    holder.setDividerVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 处理约步结果
    private void dealSendResult(String json) {
        try {
            JSONObject data = new JSONObject(json);
            // Replies without a success key count as success; only the failure placeholder posted
            // by sendPk makes this false.
            boolean success = data.optBoolean("success", true);
            int opStatus = data.optInt("opStatus");
            long relationshipId = data.optLong("relationshipId");
            if (success) {
                // Status 0 shows the sent tip; any other status shows its text from
                // SEND_REASON_MAP.
                tvResult.setText(opStatus == 0 ? getString(R.string.date_send_tip) : getSendReason(opStatus));
                if (opStatus == 0) {
                    // The new challenge id is kept, and the reply, extended with the own nick and
                    // both avatars, is sent as a chat message to the other user's nick.
                    this.relationshipId = relationshipId;
                    data.put("taobaoNick", UserLogin.yzkUser.getTaobaoNick());
                    data.put("fromAvatar", UserLogin.yzkUser.getAvatar());
                    data.put("toAvatar", avatar);
                    YWSampleHelper.getInstance().sendDateMessage(getApplicationContext(), taobaoNick, data);
                }
            } else {
                tvResult.setText(getString(R.string.service_error_info));
            }
            // The banner is shown in every case, failure included, and the scheduler posts
            // hideMask after two seconds; mainEvent handles it on the main thread by hiding the
            // banner.
            rlResult.setVisibility(View.VISIBLE);
            executorService.schedule(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new DateEvent("hideMask"));
                }
            }, 2, TimeUnit.SECONDS);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 取消/修改约步，处理结果
    private void dealCancelPk(String json) {
        try {
            JSONObject data = new JSONObject(json);
            boolean success = data.optBoolean("success", true);
            int opStatus = data.optInt("opStatus");
            // Success with status 0 shows the cancel tip, success with any other status the update
            // tip, and failure the service error text.
            tvResult.setText(success ? (opStatus == 0 ? getString(R.string.date_cancel_tip) : getString(R.string.date_update_tip)) : getString(R.string.service_error_info));
            rlResult.setVisibility(View.VISIBLE);
            executorService.schedule(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new DateEvent("hideMask"));
                }
            }, 2, TimeUnit.SECONDS);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 中断约步
    private void dealAbortPk(String json) {
        try {
            JSONObject data = new JSONObject(json);
            boolean success = data.optBoolean("success", true);
            int opStatus = data.optInt("opStatus");
            if (success) {
                if (opStatus == 0) {
                    // The other user gets a chat message only when the abort succeeded with status
                    // 0.
                    YWSampleHelper.getInstance().sendDateAbortMessage(getApplicationContext(), taobaoNick);
                }
            }
            // Same three-way choice as for cancel, with the abort tip in place of the cancel tip.
            tvResult.setText(success ? (opStatus == 0 ? getString(R.string.date_abort_tip_1) : getString(R.string.date_update_tip)) : getString(R.string.service_error_info));
            rlResult.setVisibility(View.VISIBLE);
            executorService.schedule(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new DateEvent("hideMask"));
                }
            }, 2, TimeUnit.SECONDS);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String getSendReason(int opStatus) {
        // Keys outside SEND_REASON_MAP, such as opStatus 7, give null, which becomes an empty
        // string so setText never receives null.
        String reason = SEND_REASON_MAP.get(opStatus);
        reason = reason == null ? "" : reason;
        return reason;
    }
}
