/*
 * Shows one day's calorie summary in a holder's views and a ring chart, and opens the diary screen
 * when the chart is tapped. renderView stores the CalorieVo it receives. The binding class later
 * routes chart taps to chartClick, which reads that stored value to decide whether to navigate.
 * Before the first renderView, taps do nothing. The chart centre and the target and protein rows
 * use plain String.valueOf, while the intake, cost, basal and balance rows go through
 * StringUtil.rmbFormat.
 */
package com.taobao.xlab.yzk17.mvp.view.home2.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseHolder;
import com.taobao.xlab.yzk17.mvp.entity.home2.CalorieVo;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.util.StringUtil;
import com.taobao.xlab.yzk17.mvp.view.diary.DiaryMainActivity;
import com.taobao.xlab.yzk17.mvp.view.home.widget.CirclePercentChart;
import com.taobao.xlab.yzk17.util.DateUtil;

public class CalorieHolder extends BaseHolder {

    @BindView(R.id.chart) CirclePercentChart chart;
    @BindView(R.id.txtViewChartBalance) TextView txtViewChartBalance;
    @BindView(R.id.txtViewTarget) TextView txtViewTarget;
    @BindView(R.id.txtViewProtein) TextView txtViewProtein;
    @BindView(R.id.txtViewInput) TextView txtViewInput;
    @BindView(R.id.txtViewCost) TextView txtViewCost;
    @BindView(R.id.txtViewBasal) TextView txtViewBasal;
    @BindView(R.id.txtViewBalance) TextView txtViewBalance;

    /**
     * Holds the value last passed to renderView, or null until then. chartClick reads it to check
     * that something was rendered and that intake is positive.
     */
    private CalorieVo calorieVo;

    @Override
    public void init(View view) {
        super.init(view);
    }

    public void renderView(CalorieVo calorieVo) {
        this.calorieVo = calorieVo;
        // With zero intake the chart centre shows the unit label in dark grey instead of "0". Any
        // other value, negative included, shows the number in green.
        if(calorieVo.getInputKcal() == 0) {
            txtViewChartBalance.setText("kcal");
            txtViewChartBalance.setTextColor(Color.parseColor("#333333"));
        } else {
            txtViewChartBalance.setText(String.valueOf(calorieVo.getInputKcal()));
            txtViewChartBalance.setTextColor(Color.parseColor("#5fbb71"));
        }
        txtViewTarget.setText(String.valueOf(calorieVo.getInputTarget()));
        txtViewProtein.setText(String.valueOf(calorieVo.getInputProtein()));
        txtViewInput.setText(StringUtil.rmbFormat(calorieVo.getInputKcal()));
        txtViewCost.setText(StringUtil.rmbFormat(calorieVo.getEnergyCost()));
        txtViewBasal.setText(StringUtil.rmbFormat(calorieVo.getBasal()));
        txtViewBalance.setText(StringUtil.rmbFormat(calorieVo.getInputBalance()));

        // Integer math: intake is multiplied by 360 before dividing so small ratios don't truncate
        // to 0, e.g. 500 * 360 / 2000 = 90 degrees. A target of 0 draws an empty ring, and
        // intake above target gives more than 360.
        chart.setDegree(calorieVo.getInputTarget() == 0 ? 0
                : calorieVo.getInputKcal() * 360 / calorieVo.getInputTarget());
    }

    @OnClick(R.id.chart)
    void chartClick() {
        // Navigation happens only after a render with positive intake, so an empty day's chart is
        // not clickable. The holder's view context must be an Activity for the cast to succeed.
        // "writeDate" carries today's date as yyyy-MM-dd, and "time" carries the current epoch
        // milliseconds as a string.
        if(calorieVo != null && calorieVo.getInputKcal() > 0) {
            IRouter.init((Activity) mView.getContext(), DiaryMainActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .put("writeDate", DateUtil.getTodayDate("yyyy-MM-dd"))
                    .put("time", String.valueOf(System.currentTimeMillis()))
                    .navigate();
        }
    }
}
