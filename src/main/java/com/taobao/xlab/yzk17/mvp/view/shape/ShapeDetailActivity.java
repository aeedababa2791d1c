/*
 * Read-only view of one plan. initView() takes the ShapePlanVo parceled under INTENT_PLAN_DETAIL,
 * fills each bound view from it, and loads the avatar of the logged-in user. Two helpers turn raw
 * plan fields into display text: getDiffDate counts the days since the plan's start date, and
 * getGymDay turns a comma-separated day list into a weekly label using
 * ShapeMainActivity.NUM_UP_MAP. The manual button opens DryPostActivity with a fixed category and
 * tag.
 */
package com.taobao.xlab.yzk17.mvp.view.shape;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.shape.ShapePlanVo;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.view.channel.DryPostActivity;
import com.taobao.xlab.yzk17.util.ConcurrentDateUtil;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class ShapeDetailActivity extends BaseActivity {
    public static final String INTENT_PLAN_DETAIL = "intent_plan_detail";

    @BindView(R.id.imgViewAvatar)
    RoundedImageView imgViewAvatar;
    @BindView(R.id.txtViewPeriod)
    TextView txtViewPeriod;
    @BindView(R.id.rlName)
    RelativeLayout rlName;
    @BindView(R.id.txtViewName)
    TextView txtViewName;
    @BindView(R.id.txtViewTarget)
    TextView txtViewTarget;
    @BindView(R.id.txtViewState)
    TextView txtViewState;
    @BindView(R.id.txtViewInput)
    TextView txtViewInput;
    @BindView(R.id.txtViewRate)
    TextView txtViewRate;
    @BindView(R.id.txtViewRelax)
    TextView txtViewRelax;
    @BindView(R.id.txtViewSport)
    TextView txtViewSport;
    @BindView(R.id.llReward)
    LinearLayout llReward;
    @BindView(R.id.txtViewReward)
    TextView txtViewReward;

    @Override
    protected int getContentLayoutId() {
        return R.layout.shape_detail;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The Intent must carry extras holding this parcelable, because both are used without null
        // checks.
        ShapePlanVo shapePlanVo = (ShapePlanVo) bundle.getParcelable(INTENT_PLAN_DETAIL);
        Glide.with(this).load(UserLogin.yzkUser.getAvatar()).into(imgViewAvatar);
        txtViewPeriod.setText(shapePlanVo.getDateFrom() + " - " + shapePlanVo.getDateTo());
        txtViewName.setText(shapePlanVo.getPlanName());
        // The name row is hidden when the plan has no name, and the reward row below is hidden the
        // same way when there is no prize.
        rlName.setVisibility(TextUtils.isEmpty(shapePlanVo.getPlanName()) ? View.GONE : View.VISIBLE);
        txtViewTarget.setText(shapePlanVo.getPlanDesc());
        txtViewState.setText("已执行" + getDiffDate(shapePlanVo.getDateFrom()) + "天");
        txtViewInput.setText(shapePlanVo.getDailyInputKcal() + "kcal");
        txtViewRate.setText(shapePlanVo.getInputDetailRatio());
        // getLazyDay() must hold an integer string; otherwise parseInt throws.
        txtViewRelax.setText("每周" + ShapeMainActivity.NUM_UP_MAP.get(Integer.parseInt(shapePlanVo.getLazyDay())));
        txtViewSport.setText(getGymDay(shapePlanVo.getGymDay()));
        txtViewReward.setText(shapePlanVo.getPrize());
        llReward.setVisibility(TextUtils.isEmpty(shapePlanVo.getPrize()) ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.llBack)
    void backClick() {
        finish();
    }

    @OnClick(R.id.llManual)
    void manualClick() {
        IRouter.init(this, DryPostActivity.class)
                .put("intent_category", "塑形学堂")
                .put("intent_tag", "减脂手册")
                .navigate();
    }

    private long getDiffDate(String dateStr) {
        // Starting at 1 makes the start day itself count as day one.
        long diffDate = 1;
        try {
            Date date = ConcurrentDateUtil.getDateFormat("yyyy年M月d日").parse(dateStr);
            Calendar cal = Calendar.getInstance();
            long timeNow = cal.getTimeInMillis();
            cal.setTime(date);
            long timeDate = cal.getTimeInMillis();
            // The parsed date is midnight of the start day. Truncating division keeps only whole
            // days: a start 2.5 days ago gives 1 + 2 = 3, and a start half a day in the future
            // gives 1 + 0 = 1.
            diffDate += (timeNow - timeDate) / (1000 * 60 * 60 * 24);
        } catch (ParseException e) {
            // An unparseable date still yields the initial 1 instead of failing the screen.
            e.printStackTrace();
        }
        return diffDate;
    }

    /**
     * Example: "1,3,0" gives 每周 + NUM_UP_MAP(1) + 、 + NUM_UP_MAP(3) + 、 + 日. Day 0 is held back,
     * so Sunday always comes last.
     */
    private String getGymDay(String gymDay) {
        String info = "每周";
        String sunday = "";
        String[] dayArr = gymDay.split(",");
        for (String day : dayArr) {
            if (Long.parseLong(day) == 0) {
                sunday = "日";
                continue;
            }
            info += ShapeMainActivity.NUM_UP_MAP.get(Integer.parseInt(day)) + "、";
        }

        if (TextUtils.isEmpty(sunday)) {
            // Without Sunday the last item still ends in the separator, so it is cut here; with
            // Sunday the separator before it is kept.
            info = info.substring(0, info.length() - 1);
        } else {
            info += sunday;
        }
        return info;
    }

}
