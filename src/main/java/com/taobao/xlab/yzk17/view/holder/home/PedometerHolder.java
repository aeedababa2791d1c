/*
 * Binds a home card showing daily calories, steps, an optional step comparison with one friend,
 * and a server-driven dialog that can replace the card's content. fill passes the entity's JSON to
 * renderView, which sets texts, colors, the doughnut percentage and card heights; loadData
 * refetches that JSON and renders again through mHandler. initDialog sends a message to the gym
 * dialog service, and a reply with a scene type flips the card through showDialog into dealDialog,
 * whose controls answer through addButon back into initDialog. Shared state is the entity's card
 * status, the isDialog flag and a lazily built scheduler that closes timed dialogs.
 */
package com.taobao.xlab.yzk17.view.holder.home;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nineoldandroids.animation.Animator;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.FriendActivity;
import com.taobao.xlab.yzk17.activity.HomeActivity;
import com.taobao.xlab.yzk17.activity.home.OnStartDragListener;
import com.taobao.xlab.yzk17.application.GlobalServiceProxy;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.model.CardEntity;
import com.taobao.xlab.yzk17.model.mtop.CardGymRequest;
import com.taobao.xlab.yzk17.model.mtop.CardPedometerRequest;
import com.taobao.xlab.yzk17.model.mtop.FriendInfoRequest;
import com.taobao.xlab.yzk17.openim.sample.YWUserProfile;
import com.taobao.xlab.yzk17.util.AnimateUtil;
import com.taobao.xlab.yzk17.util.AppConstants;
import com.taobao.xlab.yzk17.util.AppLog;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.widget.BarView;
import com.taobao.xlab.yzk17.widget.BezierEvaluator;
import com.taobao.xlab.yzk17.widget.CardBoldFont;
import com.taobao.xlab.yzk17.widget.CardSilkFont;
import com.taobao.xlab.yzk17.widget.DoughnutView;
import com.taobao.xlab.yzk17.widget.bubble.BubbleButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PedometerHolder extends BaseHolder {
    @BindView(R.id.iv_medal)
    ImageView ivMedal;
    @BindView(R.id.dView)
    DoughnutView dView;
    @BindView(R.id.csf_kcal)
    CardSilkFont csfKcal;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.cbf_kcal)
    CardBoldFont cbfKcal;
    @BindView(R.id.llSummary)
    LinearLayout llSummary;
    @BindView(R.id.cbf_percent_expend)
    CardBoldFont cbfPercentExpend;
    @BindView(R.id.llDetail)
    LinearLayout llDetail;
    @BindView(R.id.tvShortStep)
    CardSilkFont tvShortStep;
    @BindView(R.id.cbf_percent)
    CardBoldFont cbfPercent;
    @BindView(R.id.csf_percent)
    CardBoldFont csfPercent;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.iv_sum)
    ImageView ivSum;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.ib_check_1)
    ImageButton ibCheck1;
    @BindView(R.id.tv_check_1)
    TextView tvCheck1;
    @BindView(R.id.ib_check_2)
    ImageButton ibCheck2;
    @BindView(R.id.tv_check_2)
    TextView tvCheck2;
    @BindView(R.id.et_edit)
    EditText etEdit;
    @BindView(R.id.ll_dialog)
    LinearLayout llDialog;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;
    @BindView(R.id.rl_fire)
    RelativeLayout rlFire;
    @BindView(R.id.iv_edge)
    ImageView ivEdge;
    @BindView(R.id.iv_light)
    ImageView ivLight;
    @BindView(R.id.iv_content)
    ImageView ivContent;
    @BindView(R.id.iv_dest)
    ImageView ivDest;
    @BindView(R.id.iv_fire)
    ImageView ivFire;
    @BindView(R.id.iv_fire1)
    ImageView ivFire1;
    @BindView(R.id.iv_fire2)
    ImageView ivFire2;
    @BindView(R.id.iv_fire3)
    ImageView ivFire3;
    @BindView(R.id.llPk)
    LinearLayout llPk;
    @BindView(R.id.imgViewFriendAvatar)
    RoundedImageView imgViewFriendAvatar;
    @BindView(R.id.tvFriendStep)
    TextView tvFriendStep;
    @BindView(R.id.tvPkTime)
    TextView tvPkTime;
    @BindView(R.id.tv_fire)
    TextView tvFire;
    @BindView(R.id.btn_fire)
    Button btnFire;
    @BindView(R.id.btn_cancel)
    BubbleButton btnCancel;
    @BindView(R.id.btn_sure)
    BubbleButton btnSure;
    @BindView(R.id.ll_single)
    LinearLayout llSingle;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.ll_adjust)
    LinearLayout llAdjust;
    @BindView(R.id.imgBtnMinus)
    ImageButton imgBtnMinus;
    @BindView(R.id.csf_value)
    CardSilkFont csfText;
    @BindView(R.id.imgBtnAdd)
    ImageButton imgBtnAdd;

    /**
     * Formats distance with at least one integer digit and exactly one decimal, so 1.26 km shows
     * as "1.3" and 0.1 as "0.1".
     */
    private DecimalFormat df = new DecimalFormat("######0.0");
    /**
     * Step size of the adjust control, taken from the dialog's "adjustedValue"; the minus and plus
     * buttons move csfValue by this amount.
     */
    int adjustedValue = 0;
    /**
     * Current number shown in the adjust control; it starts at the dialog's "baseValue", changes
     * only after HomeActivity confirms an adjustValue event, and is sent back as
     * "number_from_user".
     */
    private int csfValue = 0;
    /**
     * Names of the answer fields the current dialog offers; dealDialog clears and refills it, and
     * addButon copies only the listed fields into the reply, so a field the dialog lacks is never
     * sent.
     */
    private List<String> dialogKindList = new ArrayList<>();
    /**
     * Value of the selected single-choice option, set from a "selected" entry or a confirmed click
     * and reset to "" by clearCheck.
     */
    private String single = "";

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that built the
     * holder; renderView and the delayed animation steps run there.
     */
    private Handler mHandler = new Handler();
    private LayoutInflater inflater = null;

    /**
     * Chooses between the collapsed layout (only the down arrow) and the expanded seven-bar layout
     * when past step data exists.
     */
    private boolean isStepCollect = true;

    /**
     * Medal count from the card data; animateFour increments it locally after the medal animation,
     * and the sum and count views are shown only when it is above zero.
     */
    private int gymMedal = 0;
    /**
     * Set while a gym dialog request is in flight so initDialog drops further calls until the
     * response arrives and resets it.
     */
    private boolean isDialog = false;
    /**
     * Single-thread scheduler for a dialog's auto-close timer; initThreadPool creates it and
     * clearTimer shuts it down and nulls it, which cancels any pending close.
     */
    private ScheduledExecutorService executorService = null;

    /**
     * Start and end points of the medal fire flight; getBezierValueAnimator refreshes them from
     * ivFire and ivDest, and animateThree uses the start point to put ivFire back after the
     * flight.
     */
    private float startX;
    private float startY;
    private float endX;
    private float endY;

    public PedometerHolder(View itemView, OnStartDragListener mDragStartListener) {
        super(itemView, mDragStartListener);
    }

    @Override
    public void fill(CardEntity entity) {
        super.fill(entity);
        // Kept for addStep, which inflates one bar layout per past day into llStep.
        inflater = LayoutInflater.from(context);
        if (!entity.getData().isNull("target_kcal")) {
            renderView();

            // The app_init request is sent only from the normal card state and only when the
            // entity asks for it; shouldDo is true so a reply with a scene type opens the dialog.
            if (entity.getCardStatus() == CardEntity.CardStatus.Common) {
                if (entity.isLoadDialog()) {
                    initDialog("{\"app_init\":\"yes\"}", true);
                }
            }

            // Cleared after every bind with target data, so rebinding the same entity does not
            // send app_init again.
            entity.setLoadDialog(false);

        }

    }

    private void renderView() {
        // Any JSONException from the past-step entries stops the rest of the rendering and is only
        // printed.
        try {

            JSONObject data = this.entity.getData();
            int kcal = data.optInt("kcal");
            double km = data.optDouble("km");
            int targetKcal = data.optInt("target_kcal");
            gymMedal = data.optInt("gym_medal");
            // Holds per-day step entries for the bar chart; its length picks the layout branch
            // further down.
            JSONArray pastDataArr = new JSONArray();

            // Largest daily step count, used by addStep as the full bar height.
            maxStep = data.optInt("maxStep");
            int targetSteps = data.optInt("target_steps");
            // Defaults to -1 when missing, which hides the friend comparison row; zero or more
            // shows it.
            int friendStep = data.optInt("friend_step", -1);
            String pkDate = data.optString("pk_date");
            String friendAvatar = data.optString("friend_avatar");
            data.optLong("friend_user_id");
            final String friendTaobaoNick = data.optString("friend_taobao_nick");

            llPk.setVisibility(friendStep >= 0 ? View.VISIBLE : View.GONE);
            if (friendStep >= 0) {
                Glide.with(YzkApplication.context).load(friendAvatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgViewFriendAvatar);
                tvFriendStep.setText(friendStep + "步");
                tvPkTime.setText(CommonUtil.analyzeTime(pkDate) + "更新");
            }

            // Opens the friend's page. Cached profile data keyed by the friend's nick is used when
            // it has a positive Taobao id; otherwise the profile is fetched, registered in the
            // cache and looked up again by the same nick before navigating.
            llPk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YWUserProfile.UserInfo userInfo = (YWUserProfile.UserInfo) YWUserProfile.mUserInfo.get(friendTaobaoNick);
                    if (userInfo != null && userInfo.getTaobaoId() > 0) {
                        toFriend(userInfo);
                    } else {
                        FriendInfoRequest request = new FriendInfoRequest();
                        request.setTaobaoNick(friendTaobaoNick);
                        MtopBuilder mb = Mtop.instance(GlobalServiceProxy.getGlobalContext()).build(request, null);
                        mb.addListener(new MtopCallback.MtopFinishListener() {
                            @Override
                            public void onFinished(MtopFinishEvent event, Object context) {
                                MtopResponse mr = event.getMtopResponse();
                                // Any other return code, or a reply without "taobaoNick", ends the
                                // click silently without navigating.
                                if ("SUCCESS".equals(mr.getRetCode())) {
                                    JSONObject data = mr.getDataJsonObject();
                                    String taobaoNick = data.optString("taobaoNick");
                                    if (!TextUtils.isEmpty(taobaoNick)) {
                                        YWUserProfile.registerFriendInfo(taobaoNick, data.optString("userNick"),
                                                data.optString("avatar"), data.optString("groupName"), data.optLong("userId"), data.optBoolean("isDiary", false), data.optString("friendNick"));
                                        YWUserProfile.UserInfo userInfo = (YWUserProfile.UserInfo) YWUserProfile.mUserInfo.get(friendTaobaoNick);
                                        if (userInfo != null && userInfo.getTaobaoId() > 0) {
                                            toFriend(userInfo);
                                        }
                                    }

                                }
                            }
                        });
                        mb.asyncRequest();
                    }
                }
            });

            // A missing or non-positive calorie target falls back to 200, which also keeps the
            // percentage division below from dividing by zero.
            targetKcal = targetKcal <= 0 ? 200 : targetKcal;
            long step = data.optLong("step");

            // Integer percentage of the calorie target, truncated: 150 kcal of 200 gives 75, and
            // 450 of 200 gives 225, since nothing caps it at 100.
            int percent = kcal * 100 / targetKcal;
            csfKcal.setText(kcal + "");
            tvSum.setText("获得" + gymMedal + "枚");
            tvCount.setText("获得" + gymMedal + "枚");

            // Medal count and its target icon are made invisible rather than gone at zero, so they
            // keep their space in the layout.
            if (gymMedal > 0) {
                tvCount.setVisibility(View.VISIBLE);
                ivDest.setVisibility(View.VISIBLE);
            } else {
                tvCount.setVisibility(View.INVISIBLE);
                ivDest.setVisibility(View.INVISIBLE);
            }

            // The sum badge appears only in the normal card state; collect, about and back set it
            // again when the state changes.
            if (entity.getCardStatus() == CardEntity.CardStatus.Common) {
                if (gymMedal > 0) {
                    tvSum.setVisibility(View.VISIBLE);
                    ivSum.setVisibility(View.VISIBLE);
                } else {
                    tvSum.setVisibility(View.INVISIBLE);
                    ivSum.setVisibility(View.INVISIBLE);
                }
            } else {
                tvSum.setVisibility(View.INVISIBLE);
                ivSum.setVisibility(View.INVISIBLE);
            }

            // Step line is empty at zero steps; with 5000 steps, target 8000 and 3.46 km it reads
            // "5000/8000步 约3.5km", and the distance part is dropped under 0.1 km.
            String stepInfo = "";
            if (step > 0) {
                stepInfo += step + "/" + targetSteps + "步 ";

                if (km >= 0.1) {
                    stepInfo += "约" + df.format(km) + "km";
                }
            }

            tvDistance.setText(stepInfo);
            csfPercent.setText(percent + "");
            cbfPercentExpend.setText(percent + "");
            cbfKcal.setText("/" + targetKcal + "卡");
            tvShortStep.setText(step + "");

            // Summary and detail panes are exclusive and follow the entity's detail flag, which
            // the doughnut click toggles below.
            llSummary.setVisibility(this.entity.isDetail() ? View.GONE : View.VISIBLE);
            llDetail.setVisibility(this.entity.isDetail() ? View.VISIBLE : View.GONE);
            csfPercent.setVisibility(this.entity.isDetail() ? View.VISIBLE : View.GONE);
            dView.setRealValue(percent);
            csfPercent.setTextColor(percent > 0 ? Color.parseColor("#fcc317") : Color.parseColor("#dedede"));
            cbfPercent.setTextColor(this.entity.isDetail() && (percent > 0) ? Color.parseColor("#fcc317") : Color.parseColor("#dedede"));

            // With a friend comparison, whoever has more steps gets the dark #333333 color and the
            // other the grey #939393; a tie favors the user. Zero friend steps grey both.
            if (friendStep > 0) {
                if (step >= friendStep) {
                    tvDistance.setTextColor(Color.parseColor("#333333"));
                    tvFriendStep.setTextColor(Color.parseColor("#939393"));
                } else {
                    tvDistance.setTextColor(Color.parseColor("#939393"));
                    tvFriendStep.setTextColor(Color.parseColor("#333333"));
                }
            } else {
                tvDistance.setTextColor(Color.parseColor("#939393"));
                tvFriendStep.setTextColor(Color.parseColor("#939393"));
            }

            // Card heights are set only in the normal state, because the dialog, collect and about
            // states size llRoot themselves.
            if (entity.getCardStatus() == CardEntity.CardStatus.Common) {
                if (pastDataArr.length() == 0) {

                    llStep.setVisibility(View.GONE);
                    llUp.setVisibility(View.GONE);
                    llDown.setVisibility(View.GONE);

                    // The friend comparison row adds 12 dip, so both content and root heights are
                    // 12 dip taller when it is shown.
                    if (friendStep >= 0) {
                        renderViewHeight(rlContent, CommonUtil.dip2px(context, 124));
                        // rootHeight is remembered for back, which animates llRoot back to this
                        // height.
                        rootHeight = CommonUtil.dip2px(context, 172);
                    } else {
                        renderViewHeight(rlContent, CommonUtil.dip2px(context, 112));
                        rootHeight = CommonUtil.dip2px(context, 160);
                    }
                } else {
                    // With past data, the collapsed form shows only the down arrow at the same
                    // height as the friend layout, while the expanded form shows the bar row at
                    // 116 dip inside 260 dip of content.
                    if (isStepCollect) {
                        llStep.setVisibility(View.GONE);
                        llUp.setVisibility(View.GONE);
                        llDown.setVisibility(View.VISIBLE);
                        renderViewHeight(rlContent, CommonUtil.dip2px(context, 124));
                        rootHeight = CommonUtil.dip2px(context, 172);
                    } else {
                        llStep.setVisibility(View.VISIBLE);
                        llUp.setVisibility(View.VISIBLE);
                        llDown.setVisibility(View.GONE);
                        renderViewHeight(rlContent, CommonUtil.dip2px(context, 260));
                        renderViewHeight(llStep, CommonUtil.dip2px(context, 116));
                        rootHeight = CommonUtil.dip2px(context, 308);
                    }

                    // Old bars are removed first so each render shows one bar per entry without
                    // piling up on repeated renders.
                    llStep.removeAllViews();
                    for (int i = 0; i < pastDataArr.length(); i++) {
                        addStep(new JSONObject("" + pastDataArr.get(i)));
                    }

                }

                renderViewHeight(llRoot, rootHeight);
            }

            // Toggles the detail flag on the entity rather than on the holder, so the choice
            // survives rebinding and renderView restores it.
            dView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PedometerHolder.this.entity.setDetail(!PedometerHolder.this.entity.isDetail());
                    PedometerHolder.this.llSummary.setVisibility(PedometerHolder.this.entity.isDetail() ? View.GONE : View.VISIBLE);
                    PedometerHolder.this.llDetail.setVisibility(PedometerHolder.this.entity.isDetail() ? View.VISIBLE : View.GONE);
                    PedometerHolder.this.csfPercent.setVisibility(PedometerHolder.this.entity.isDetail() ? View.VISIBLE : View.GONE);
                    PedometerHolder.this.cbfPercent.setTextColor(PedometerHolder.this.entity.isDetail() && (percent > 0) ? Color.parseColor("#fcc317") : Color.parseColor("#dedede"));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private int maxStep;

    /**
     * Inflates one day's bar into llStep. The bar height scales the day's steps against maxStep
     * with 48 dip as full height, so maxStep must be above zero; non-zero results under 6 dip are
     * raised to 6 dip to stay visible.
     */
    private void addStep(JSONObject data) {

        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.card_pedometer_step, this.llStep, false);
        this.llStep.addView(ll);

        BarView bvPercent = (BarView) ll.findViewById(R.id.bv_percent);
        TextView tvDate = (TextView) ll.findViewById(R.id.tv_date);
        TextView tvStep = (TextView) ll.findViewById(R.id.tv_step);
        // At 3x density 48 dip is 144 px, so 300 steps with maxStep 10000 gives 300 * 144 / 10000
        // = 4 px, which the next check lifts to 18 px.
        int barHeight = data.optInt("step") * CommonUtil.dip2px(YzkApplication.context, 48) / this.maxStep;
        if (barHeight > 0 && barHeight < CommonUtil.dip2px(YzkApplication.context, 6)) {
            barHeight = CommonUtil.dip2px(YzkApplication.context, 6);
        }
        bvPercent.setValue(barHeight);
        tvDate.setText(data.optString("dateStr"));
        tvStep.setText(AppConstants.RMB_FORMAT.format(data.optInt("step")));
    }

    /**
     * Needs the view to already carry layout params; the new height takes effect on the next
     * layout pass started by requestLayout.
     */
    private void renderViewHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = height;
        view.requestLayout();
    }

    @BindView(R.id.ll_step)
    LinearLayout llStep;
    @BindView(R.id.ll_up)
    LinearLayout llUp;
    @BindView(R.id.ll_down)
    LinearLayout llDown;
    @BindView(R.id.ll_expend)
    LinearLayout llExpend;


    /**
     * Refetches the card's pedometer data, stores it on the entity and posts renderView through
     * mHandler so the views are updated on the holder's thread. A failed or non-SUCCESS response
     * leaves the card as it was.
     */
    private void loadData() {
        CardPedometerRequest request = new CardPedometerRequest();

        MtopBuilder mb = Mtop.instance(context).build(request, null);

        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object context) {
                MtopResponse mr = event.getMtopResponse();
                if (mr.getRetCode() != null && "SUCCESS".equals(mr.getRetCode())) {
                    PedometerHolder.this.entity.setData(mr.getDataJsonObject());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            renderView();
                        }
                    });
                }

            }
        });
        mb.asyncRequest();
    }

    /**
     * Sends a message to the gym dialog service, one request at a time, and cancels any pending
     * auto-close first. With shouldDo true, a reply with a sceneType switches the card to the
     * Dialog state and asks HomeActivity through EventBus to run showDialog; a reply without one
     * closes an open dialog through back. With shouldDo false the reply is only logged.
     */
    private void initDialog(String msg, final boolean shouldDo) {
        if (!isDialog) {
            isDialog = true;
            clearTimer();
            CardGymRequest request = new CardGymRequest();
            request.setMsg(msg);

            MtopBuilder mb = Mtop.instance(context).build(request, null);

            mb.addListener(new MtopCallback.MtopFinishListener() {
                @Override
                public void onFinished(MtopFinishEvent event, Object context) {
                    MtopResponse mr = event.getMtopResponse();
                    AppLog.m(mr);
                    if (shouldDo && "SUCCESS".equals(mr.getRetCode())) {
                        final JSONObject data = mr.getDataJsonObject();
                        if (StringUtils.isNotEmpty(data.optString("sceneType"))) {

                            PedometerHolder.this.entity.setCardStatus(CardEntity.CardStatus.Dialog);

                            EventBus.getDefault().post(new HomeActivity.HomeEvent("dealDialog", data.toString(), new HomeActivity.OnEventListener() {
                                @Override
                                public void onDeal(String data) {
                                    showDialog(data);
                                }
                            }));
                        } else {
                            if (PedometerHolder.this.entity.getCardStatus() == CardEntity.CardStatus.Dialog) {
                                EventBus.getDefault().post(new HomeActivity.HomeEvent("hideDialog", "", new HomeActivity.OnEventListener() {
                                    @Override
                                    public void onDeal(String data) {
                                        ibBack.performClick();
                                    }
                                }));
                            }
                        }
                    }

                    // Reset for every response, including failures and ignored replies, so the
                    // next initDialog call is accepted.
                    isDialog = false;

                }
            });
            mb.asyncRequest();
        }
    }

    /**
     * Fills the dialog views from the reply JSON. All sections are made visible first and each one
     * the message lacks is hidden again, so sections from a previous dialog never linger. The
     * "message" field is itself a JSON string, parsed again here, as are its buttons,
     * singleSelection, editor and adjust parts.
     */
    private void dealDialog(String data) {
        try {
            initThreadPool();

            llBtns.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
            btnSure.setVisibility(View.VISIBLE);
            llSingle.setVisibility(View.VISIBLE);
            llEdit.setVisibility(View.VISIBLE);
            llAdjust.setVisibility(View.VISIBLE);

            // Rebuilt for each dialog so addButon answers only with the fields this dialog offers.
            dialogKindList.clear();

            JSONObject dataObj = new JSONObject(data);
            JSONObject messageObj = new JSONObject(dataObj.optString("message", "{}"));
            String sceneType = dataObj.optString("sceneType");
            final String text = messageObj.optString("text");
            final JSONArray buttons = new JSONArray(messageObj.optString("buttons", "[]"));

            int duration = dataObj.optInt("duration");
            JSONArray singles = new JSONArray(messageObj.optString("singleSelection", "[]"));
            // A null fallback tells an absent editor or adjust section apart from an empty one,
            // and decides whether those sections are shown.
            String editor = messageObj.optString("editor", null);
            String adjust = messageObj.optString("adjust", null);

            // Scene K_2_1 is the medal scene: the card header is hidden and the fire layout shown
            // instead of the generic dialog, with every animated image reset to its starting alpha
            // so the sequence can run again.
            if ("K_2_1".equals(sceneType)) {
                headView.setVisibility(View.GONE);
                rlFire.setVisibility(View.VISIBLE);
                tvFire.setVisibility(View.VISIBLE);
                btnFire.setVisibility(View.VISIBLE);

                // init views
                ivFire.setAlpha(0f);
                ivFire1.setAlpha(0f);
                ivFire2.setAlpha(0f);
                ivFire3.setAlpha(0f);
                ivEdge.setAlpha(1f);
                ivContent.setAlpha(1f);
                ivMedal.setVisibility(View.VISIBLE);
                ivLight.setVisibility(View.VISIBLE);
                btnFire.setAlpha(1f);
                tvFire.setText(text);

                // A tap while the entity is loading is ignored. Otherwise the glow and medal are
                // hidden, the medal animation chain starts, and the first button's name is sent
                // with shouldDo false so the server's reply does not open another dialog.
                btnFire.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!entity.isLoading()) {
                            ivLight.clearAnimation();
                            ivLight.setVisibility(View.GONE);
                            ivMedal.setVisibility(View.GONE);
                            animateOne();
                            animateButton();

                            try {
                                if (buttons.length() > 0) {
                                    JSONObject ret = new JSONObject();
                                    ret.put("button_clicked", new JSONObject("" + buttons.get(0)).optString("name"));
                                    initDialog(ret.toString(), false);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

                // The glow pulse starts after one second and only if the glow is still visible, so
                // a tap within that second prevents it.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ivLight.getVisibility() == View.VISIBLE) {
                            ivLight.clearAnimation();
                            addFlash();
                        }
                    }
                }, 1000);

                // Medal scene uses a fixed 240 dip root height, while other scenes wrap their
                // content.
                ViewGroup.LayoutParams layoutParams = llRoot.getLayoutParams();
                layoutParams.height = CommonUtil.dip2px(context, 240);
                llRoot.requestLayout();

                // Resets the top margin that animateText moves to -30 dip, so the text starts in
                // place on each showing.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvFire.getLayoutParams();
                lp.topMargin = 0;
                tvFire.requestLayout();

            } else {
                llDialog.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = llRoot.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                llRoot.requestLayout();
            }

            tvText.setText(text);

            if (buttons.length() > 0) {
                dialogKindList.add("button_clicked");

                // Two buttons map to cancel and sure in order; one button uses only sure and hides
                // cancel; three or more leave both as they were with the earlier texts.
                if (buttons.length() == 2) {
                    addButon(new JSONObject("" + buttons.get(0)), btnCancel);
                    addButon(new JSONObject("" + buttons.get(1)), btnSure);
                } else if (buttons.length() == 1) {
                    btnCancel.setVisibility(View.GONE);
                    addButon(new JSONObject("" + buttons.get(0)), btnSure);
                }
            } else if (buttons.length() == 0) {
                llBtns.setVisibility(View.GONE);
            }

            // A positive duration in milliseconds schedules an auto-close on the scheduler's
            // daemon thread: if the card is still a dialog it is closed through back, and the
            // pedometer data is then refetched either way.
            if (duration > 0) {
                executorService.schedule(new Runnable() {
                    @Override
                    public void run() {
                        if (entity.getCardStatus() == CardEntity.CardStatus.Dialog) {
                            EventBus.getDefault().post(new HomeActivity.HomeEvent("hideDialog", "", new HomeActivity.OnEventListener() {
                                @Override
                                public void onDeal(String data) {
                                    ibBack.performClick();
                                }
                            }));
                        }

                        loadData();
                    }
                }, duration, TimeUnit.MILLISECONDS);
            }


            // Single choice is shown only with exactly two options; any other count hides it and
            // leaves "single_selected_value" out of the reply.
            if (singles.length() == 2) {
                dialogKindList.add("single_selected_value");
                addCheck(new JSONObject("" + singles.get(0)), ibCheck1, tvCheck1);
                addCheck(new JSONObject("" + singles.get(1)), ibCheck2, tvCheck2);
            } else {
                llSingle.setVisibility(View.GONE);
            }

            if (editor != null) {
                dialogKindList.add("text_in_editor");
                JSONObject editorObj = new JSONObject(editor);

                etEdit.setHint(editorObj.optString("placeholder"));
                // The editor text is cleared each time so an earlier dialog's input is not sent
                // again.
                etEdit.setText("");
            } else {

                llEdit.setVisibility(View.GONE);
            }

            if (adjust != null) {
                dialogKindList.add("number_from_user");
                JSONObject adjustObj = new JSONObject(adjust);

                adjustedValue = adjustObj.optInt("adjustedValue");
                // Negative minimum values are raised to zero, so the control never offers
                // negatives.
                final int minValue = Math.max(adjustObj.optInt("minValue"), 0);
                final int maxValue = adjustObj.optInt("maxValue");
                csfValue = adjustObj.optInt("baseValue");
                final String unitName = adjustObj.optString("unitName");

                setCsfText(csfValue, unitName);

                // A step is applied only after HomeActivity handles the adjustValue event and
                // calls back; the proposed result is checked first against the bounds.
                imgBtnMinus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int result = csfValue - adjustedValue;
                        // The lower bound is inclusive: with value 10, step 5 and minimum 5 the
                        // minus button reaches 5 and then stops.
                        if (result >= minValue) {
                            EventBus.getDefault().post(new HomeActivity.HomeEvent("adjustValue", result + "", new HomeActivity.OnEventListener() {
                                @Override
                                public void onDeal(String data) {
                                    csfValue = result;
                                    setCsfText(csfValue, unitName);
                                }
                            }));
                        }
                    }
                });

                imgBtnAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int result = csfValue + adjustedValue;
                        // A maximum of zero or below means no upper limit; otherwise the bound is
                        // exclusive, so with value 10, step 5 and maximum 20 the value reaches 15
                        // but not 20.
                        if (maxValue <= 0 || result < maxValue) {
                            EventBus.getDefault().post(new HomeActivity.HomeEvent("adjustValue", result + "", new HomeActivity.OnEventListener() {
                                @Override
                                public void onDeal(String data) {
                                    csfValue = result;
                                    setCsfText(csfValue, unitName);
                                }
                            }));
                        }
                    }
                });
            } else {
                llAdjust.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the adjust value with its unit appended; the unit part is drawn at 19 dip, the `true`
     * flag making the size density-independent. An empty unit leaves the number unstyled.
     */
    private void setCsfText(int value, String unit) {
        String valueString = value + "";
        Spannable valueSpan = new SpannableString(valueString + unit);

        if (!StringUtils.isEmpty(unit)) {
            valueSpan.setSpan(new AbsoluteSizeSpan(19, true), valueString.length(),
                    valueString.length() + unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            Typeface font = Typeface.createFromAsset(context.getAssets(), "iconfont/FZLanTingYuan-R-GBK.ttf");
            valueSpan.setSpan(font, valueString.length(), valueString.length() + unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        csfText.setText(valueSpan);
    }

    /**
     * Sets a dialog button's label from "value" and makes a click send the reply: the button's
     * "name" plus the editor text, chosen option and adjusted number, each only when
     * dialogKindList lists it. The reply goes through initDialog with shouldDo true, so the server
     * can open a follow-up dialog or close this one.
     */
    private void addButon(final JSONObject data, Button btn) {
        btn.setText(data.optString("value"));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject ret = new JSONObject();
                try {
                    if (dialogKindList.contains("button_clicked")) {
                        ret.put("button_clicked", data.optString("name"));
                    }

                    if (dialogKindList.contains("text_in_editor")) {
                        ret.put("text_in_editor", etEdit.getText());
                    }

                    if (dialogKindList.contains("single_selected_value")) {
                        ret.put("single_selected_value", single);
                    }


                    if (dialogKindList.contains("number_from_user")) {
                        ret.put("number_from_user", csfValue);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                initDialog(ret.toString(), true);
            }
        });
    }

    /**
     * Fills one of the two single-choice rows. An option marked "selected" is checked and becomes
     * the initial answer; a tap asks HomeActivity through a singleCheck event, and its callback
     * unchecks both rows, checks this one and stores the returned value. A tap on the label acts
     * as a tap on its box.
     */
    private void addCheck(JSONObject data, ImageButton ib, final TextView tv) {
        final String value = data.optString("value");
        boolean selected = data.optBoolean("selected", false);

        tv.setText(value);

        if (selected) {
            ib.setImageResource(R.drawable.checkbox_yellow_ture);
            single = value;
        } else {
            ib.setImageResource(R.drawable.checkbox_yellow_false);
        }

        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new HomeActivity.HomeEvent("singleCheck", value, new HomeActivity.OnEventListener() {
                    @Override
                    public void onDeal(String data) {
                        clearCheck();
                        ib.setImageResource(R.drawable.checkbox_yellow_ture);
                        single = data;
                    }
                }));
            }
        });

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ib.performClick();
            }
        });
    }

    /**
     * Unchecks both boxes and empties the answer; used before checking the newly chosen box so
     * only one stays checked.
     */
    private void clearCheck() {
        ibCheck1.setImageResource(R.drawable.checkbox_yellow_false);
        ibCheck2.setImageResource(R.drawable.checkbox_yellow_false);
        single = "";
    }

    /**
     * Runs the dialog swap as a two-part AnimateUtil rotation of llRoot, from 0 to 90 and then
     * from -90 to 0 with the scale going 1 to 0.63 and back. dealDialog, the back button and
     * hiding the card content all happen at the end of the first part, between the two halves.
     */
    private void showDialog(final String data) {
        AnimateUtil.addRotateXAnimate(llRoot, 0, 90, 1.0f, 0.63f, 300, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dealDialog(data);
                ibBack.setVisibility(View.VISIBLE);
                cardMenuBtn.setVisibility(View.GONE);
                rlContent.setVisibility(View.GONE);

                AnimateUtil.addRotateXAnimate(llRoot, -90, 0, 0.63f, 1.0f, 300, null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Safe to call when no scheduler exists; shutdownNow drops a pending auto-close, and nulling
     * the field lets initThreadPool build a fresh one for the next dialog.
     */
    private void clearTimer() {
        if (executorService != null) {
            executorService.shutdownNow();
            executorService = null;
        }
    }

    /**
     * Pulses the glow without end: each cycle grows it from its center to 1.4 times and fades it
     * out over 1500 ms, after a 1500 ms start offset. btnFire's click stops it with
     * clearAnimation.
     */
    private void addFlash() {
        AnimationSet set = new AnimationSet(true);
        Animation scaleAnimation = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatCount(Animation.INFINITE);

        Animation alphaAnimation = new AlphaAnimation(1.0f, 0f);
        alphaAnimation.setRepeatCount(Animation.INFINITE);

        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);
        set.setDuration(1500);
        set.setStartOffset(1500);
        set.setInterpolator(new AccelerateInterpolator());

        this.ivLight.startAnimation(set);
    }

    /**
     * Fades the fire button out over 500 ms and then sets its alpha to 0 so it stays hidden once
     * the animation ends.
     */
    private void animateButton() {
        AnimateUtil.addAlphaAnimation(btnFire, 1.0f, 0f, 500, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                btnFire.setAlpha(0f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Moves the fire text 30 dip up while dimming it to 0.3 over one second, then swaps in the
     * medal text and fades it back in through animateTextTwo.
     */
    private void animateText() {
        AnimateUtil.addMarginTopAnimate(tvFire, 0, CommonUtil.dip2px(context, -30), 1000, null);
        AnimateUtil.addAlphaAnimation(tvFire, 1.0f, 0.3f, 1000, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvFire.setText("获得一枚运动勋章");
                animateTextTwo();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void animateTextTwo() {
        AnimateUtil.addAlphaAnimation(tvFire, 0.3f, 1.0f, 500, null);
    }

    /**
     * First step of the medal animation: the edge image grows to 1.3 times and fades over 500 ms.
     * At its end the edge is made fully transparent so it does not reappear, and the fire
     * cross-fade and text animation start together.
     */
    private void animateOne() {
        AnimationSet set = new AnimationSet(true);
        Animation scaleAnimation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0f);

        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);
        set.setDuration(500);
        set.setInterpolator(new AccelerateInterpolator());
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivEdge.setAlpha(0f);
                animateTwo();
                animateText();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        this.ivEdge.startAnimation(set);
    }

    /**
     * Starts the fire image at 2.1 times its size and cross-fades from the content image to it
     * over 150 ms; value 0.4 means content alpha 0.6 and fire alpha 0.4. At the end the fire alpha
     * is set to 1 and the flight starts.
     */
    private void animateTwo() {
        ivFire.setScaleX(2.1f);
        ivFire.setScaleY(2.1f);

        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0, 1);
        alphaAnimator.setDuration(150);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                ivContent.setAlpha(1 - value);
                ivFire.setAlpha(value);
            }
        });
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                ivFire.setAlpha(1f);
                animateThree();
            }
        });
        alphaAnimator.start();
    }

    /**
     * Flies four fire images together from ivFire's spot to ivDest, each lasting one second, with
     * starts staggered by 80 ms and alphas falling from 1 to 0.3 to form a fading trail. When all
     * finish, ivFire is returned to its start point and hidden so the scene can replay, and the
     * counter blink follows.
     */
    private void animateThree() {
        AnimatorSet animationStep = getFireAnimator(ivFire, 1f);

        AnimatorSet animationStep1 = getFireAnimator(ivFire1, 0.7f);
        animationStep1.setStartDelay(80);

        AnimatorSet animationStep2 = getFireAnimator(ivFire2, 0.5f);
        animationStep2.setStartDelay(160);

        AnimatorSet animationStep3 = getFireAnimator(ivFire3, 0.3f);
        animationStep3.setStartDelay(240);

        AnimatorSet animation = new AnimatorSet();
        animation.playTogether(animationStep, animationStep1, animationStep2, animationStep3);
        animation.start();
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                ivDest.setVisibility(View.VISIBLE);
                //位置归位
                ivFire.setX(startX);
                ivFire.setY(startY);
                ivFire.setAlpha(0f);

                animateFour();
            }
        });
    }

    /**
     * Blinks the medal target and the count down to 0.3 alpha and back over 100 ms each way. When
     * the count's fade ends, the local medal count goes up by one, both labels and icons are
     * shown, and the card returns to normal one second later through back.
     */
    private void animateFour() {
        AnimateUtil.addAlphaAnimation(ivDest, 1.0f, 0.3f, 100, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AnimateUtil.addAlphaAnimation(ivDest, 0.3f, 1.0f, 100, null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        AnimateUtil.addAlphaAnimation(tvCount, 1.0f, 0.3f, 100, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                gymMedal++;

                tvSum.setText("获得" + gymMedal + "枚");
                tvCount.setText("获得" + gymMedal + "枚");
                tvSum.setVisibility(View.VISIBLE);
                ivSum.setVisibility(View.VISIBLE);

                tvCount.setVisibility(View.VISIBLE);
                ivDest.setVisibility(View.VISIBLE);

                AnimateUtil.addAlphaAnimation(tvCount, 0.3f, 1.0f, 100, null);

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ibBack.performClick();
                    }
                }, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Combines the Bezier flight and a shrink from 2.1 to 1.0 times for one view into a set
     * lasting one second; the set's duration overrides those of both animators.
     */
    private AnimatorSet getFireAnimator(final View fire, final float alpha) {
        AnimatorSet animation = new AnimatorSet();
        ValueAnimator bezierValueAnimator = getBezierValueAnimator(fire, alpha);

        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(2.1f, 1.0f);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                fire.setScaleX(value);
                fire.setScaleY(value);
            }
        });

        animation.playTogether(bezierValueAnimator, scaleAnimator);
        animation.setDuration(1000);
        return animation;
    }

    /**
     * Builds the flight path for a view, always from ivFire's layout position to ivDest's,
     * whichever view is passed, so all four images share one path. With a start at (100, 50) the
     * control points are (300, 50) and (-100, 250), both in pixels. The view's alpha is set only
     * when its animator starts, so a delayed copy stays hidden until then.
     */
    private ValueAnimator getBezierValueAnimator(final View fire, final float alpha) {
        //初始化起点
        startX = ivFire.getLeft();
        startY = ivFire.getTop();
        //初始化终点
        endX = ivDest.getLeft();
        endY = ivDest.getTop();
        PointF startPoint = new PointF(startX, startY);
        PointF controlPoint1 = new PointF(startX + 200, startY);
        PointF controlPoint2 = new PointF(startX - 200, startY + 200);
        PointF endPoint = new PointF(endX, endY);

        BezierEvaluator evaluator = new BezierEvaluator(controlPoint1, controlPoint2);
        ValueAnimator animator = ValueAnimator.ofObject(evaluator, startPoint, endPoint);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                fire.setX(point.x);
                fire.setY(point.y);
            }
        });
        animator.setTarget(fire);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                fire.setAlpha(alpha);
            }
        });
        return animator;
    }

    /**
     * Marks the card as collected, fades the expend control in over 300 ms, and hides the medal
     * sum, which is shown only in the normal state.
     */
    @Override
    public void collect() {
        super.collect();
        entity.setCardStatus(CardEntity.CardStatus.Collect);
        llExpend.setVisibility(View.VISIBLE);
        AnimateUtil.addAlphaAnimation(llExpend, 0, 1.0f, 300, null);

        tvSum.setVisibility(View.GONE);
        ivSum.setVisibility(View.GONE);
    }

    /**
     * Returns the card to the normal state; the expend control fades out over 300 ms and is then
     * removed, and the medal sum comes back only if there is at least one medal.
     */
    @Override
    public void expend() {
        super.expend();
        entity.setCardStatus(CardEntity.CardStatus.Common);
        AnimateUtil.addAlphaAnimation(llExpend, 1.0f, 0, 300, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llExpend.setVisibility(View.GONE);

                if (gymMedal > 0) {
                    tvSum.setVisibility(View.VISIBLE);
                    ivSum.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Marks the card as showing its about view and hides the medal sum there.
     */
    @Override
    public void about() {
        super.about();
        entity.setCardStatus(CardEntity.CardStatus.About);

        tvSum.setVisibility(View.GONE);
        ivSum.setVisibility(View.GONE);
    }

    /**
     * Leaves the dialog, medal or about view. The pending auto-close is cancelled first so it
     * cannot fire after the card is back, and the state is set to normal before the two-part flip.
     */
    @Override
    public void back() {
        clearTimer();
        entity.setCardStatus(CardEntity.CardStatus.Common);
        AnimateUtil.addRotateXAnimate(llRoot, 0, 90, 1.0f, 0.63f, 300, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Strips the two-character "关于" prefix from the title when it begins with it, so
                // the normal title is shown again.
                if (titleView.getText().toString().indexOf("关于") == 0) {
                    titleView.setText(titleView.getText().toString().substring(2));
                }

                ibBack.setVisibility(View.GONE);
                cardMenuBtn.setVisibility(View.VISIBLE);
                rlContent.setVisibility(View.VISIBLE);
                rlAbout.setVisibility(View.GONE);
                llDialog.setVisibility(View.GONE);
                rlFire.setVisibility(View.GONE);
                tvFire.setVisibility(View.GONE);
                btnFire.setVisibility(View.GONE);
                headView.setVisibility(View.VISIBLE);

                AnimateUtil.addRotateXAnimate(llRoot, -90, 0, 0.63f, 1.0f, 300, null);
                // Grows or shrinks llRoot from the header plus 134 dip to the height that
                // renderView last stored in rootHeight.
                AnimateUtil.addHeightAnimate(llRoot, headHeight + CommonUtil.dip2px(context, 134), rootHeight, 300, null);
                if (gymMedal > 0) {
                    tvSum.setVisibility(View.VISIBLE);
                    ivSum.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Opens the friend page with the cached profile fields as extras and "home" as the source;
     * profiles without a positive Taobao id are ignored.
     */
    private void toFriend(YWUserProfile.UserInfo userInfo) {
        if (userInfo != null && userInfo.getTaobaoId() > 0) {
            Intent intent = new Intent(context, FriendActivity.class);
            intent.putExtra("avatar", userInfo.getAvatarPath());
            intent.putExtra("nick", userInfo.getShowName());
            intent.putExtra("taobaoNick", userInfo.getUserId());
            intent.putExtra("groupName", userInfo.getGroupName());
            intent.putExtra("userId", userInfo.getTaobaoId());
            intent.putExtra("isDiary", userInfo.isDiary());
            intent.putExtra("friendNick", userInfo.getFriendNick());
            intent.putExtra("from", "home");

            context.startActivity(intent);
        }
    }

    /**
     * Builds the scheduler only when none exists, with one daemon thread so a pending close does
     * not keep the process alive; after clearTimer the next dialog gets a new one.
     */
    private void initThreadPool() {
        if (executorService == null) {
            executorService = new ScheduledThreadPoolExecutor(1, new BasicThreadFactory.Builder().namingPattern("pedometer-schedule-pool-%d").daemon(true).build());
        }
    }
}
