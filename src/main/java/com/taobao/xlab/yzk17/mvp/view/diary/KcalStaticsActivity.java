/*
 * Draws two bar charts of daily calories, one for intake and one for exercise cost, with the
 * average shown above each. initView reads both day lists and both averages from the intent,
 * formats each average into an enlarged headline span, then calls addLine once per day. addLine
 * inflates a bar row into the given container, scales the bar height against a fixed maximum (2250
 * for intake, 1200 for cost) and animates the bar growing upward. Cost bars reuse the intake bar
 * view with a different background.
 */
package com.taobao.xlab.yzk17.mvp.view.diary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nineoldandroids.animation.Animator;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.diary.DayVo;
import com.taobao.xlab.yzk17.mvp.util.AnimationUtil;
import com.taobao.xlab.yzk17.mvp.util.StringUtil;
import com.taobao.xlab.yzk17.util.CommonUtil;

import java.util.ArrayList;

/**
 * 大卡统计
 */

public class KcalStaticsActivity extends BaseActivity {

    @BindView(R.id.txtViewInput)
    TextView txtViewInput;

    @BindView(R.id.llInput)
    LinearLayout llInput;

    @BindView(R.id.txtViewCost)
    TextView txtViewCost;

    @BindView(R.id.llCost)
    LinearLayout llCost;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // 摄入
        ArrayList<DayVo> inputList = bundle.getParcelableArrayList("inputList");
        // getInt yields 0 when the key is missing, so the headline then shows the formatted form
        // of 0.
        String inputAve = StringUtil.rmbFormat(bundle.getInt("inputAve"));
        // 消耗
        ArrayList<DayVo> costList = bundle.getParcelableArrayList("costList");
        String costAve = StringUtil.rmbFormat(bundle.getInt("costAve"));

        // The prefix "平均" is two characters, so the span from index 2 to 2 + length covers exactly
        // the formatted number; for a four-character number it covers 2..6, and only those
        // characters are drawn at 20dp (true selects dip units).
        Spannable inputSpan = new SpannableString("平均" + inputAve + "kcal");
        inputSpan.setSpan(new AbsoluteSizeSpan(20, true), 2, 2 + inputAve.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtViewInput.setText(inputSpan);

        Spannable costSpan = new SpannableString("平均" + costAve + "kcal");
        costSpan.setSpan(new AbsoluteSizeSpan(20, true), 2, 2 + costAve.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtViewCost.setText(costSpan);

        // Each day appends one row in list order; an empty list adds no bars.
        for (int i=0; i<inputList.size(); i++) {
            addLine(inputList.get(i), llInput, true, 2250);
        }

        for (int i=0; i<costList.size(); i++) {
            addLine(costList.get(i), llCost, false, 1200);
        }
    }

    @Override
    @LayoutRes
    protected int getContentLayoutId() {
        return R.layout.diary_kcal_statics;
    }

    private void addLine(DayVo dayVo, LinearLayout llParent, boolean isPlus, int maxValue) {
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(this).inflate(
                R.layout.diary_summary_energy_line,
                llParent,
                false
        );
        llParent.addView(rl);

        // 日期
        TextView txtViewDate = (TextView) rl.findViewById(R.id.txtViewDate);
        // 正
        View vInput = rl.findViewById(R.id.vInput);
        // 负
        View vCost = rl.findViewById(R.id.vCost);

        txtViewDate.setText(dayVo.getDateStr());

        // Only vInput is drawn: for cost rows it gets the cost background and vCost stays hidden,
        // so both charts animate the same view.
        vInput.setVisibility(View.VISIBLE);
        if (!isPlus) {
            vInput.setBackgroundResource(R.drawable.diary_bar_plus_cost_bg);
        }
        vCost.setVisibility(View.GONE);

        // 按数值比例计算柱高
        int height = dayVo.getValue() * CommonUtil.dip2px(this, 80) / maxValue;
        // 考虑到显示的效果，让比较小的最小显示为 12dp
        height = Math.max(height, CommonUtil.dip2px(this, 12));
        // 考虑到显示的效果，让比较大的最大显示为 86dp
        height = Math.min(height, CommonUtil.dip2px(this, 86));
        // 高度和上边距的动画
        Animator hAnim = AnimationUtil.createAnimator(vInput, 0, height, "height");
        // At density 3, where 80dp is 240 px, an intake of 1125 gives 1125 * 240 / 2250 = 120 px
        // (40dp), inside the 12dp–86dp clamp; multiplying before dividing keeps integer precision.
        // The top margin falls from 100dp to 100dp minus height, so the bar's bottom edge stays at
        // 100dp while it grows upward.
        Animator tAnim = AnimationUtil.createAnimator(vInput, CommonUtil.dip2px(this, 100),
                CommonUtil.dip2px(this, 100) - height, "topMargin");
        AnimationUtil.addAnimation(600, 0, null, hAnim, tAnim);
    }

    @OnClick(R.id.llBack)
    void backClick() {
        finish();
    }

}
