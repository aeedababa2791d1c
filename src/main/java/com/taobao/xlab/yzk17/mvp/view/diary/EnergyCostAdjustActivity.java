/*
 * Shows one day's exercise energy cost and, when the cost row is tapped, hands that day to the
 * sport screen for correction. initView reads the calorie figure and the day string from the
 * launching intent's extras, keeps the day in writeDate and fills the two bound text views.
 * costClick later reuses writeDate, so initView must have run before any click.
 */
package com.taobao.xlab.yzk17.mvp.view.diary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.presenter.diary.EnergyCostAdjustContact;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.view.mysport.MysportMainActivity;
import com.taobao.xlab.yzk17.util.DateUtil;

/**
 * 消耗订正
 */

public class EnergyCostAdjustActivity extends BaseActivity implements EnergyCostAdjustContact.View {

    @BindView(R.id.txtViewDate)
    TextView txtViewDate;

    @BindView(R.id.txtViewCost)
    TextView txtViewCost;

    private String writeDate;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Bundle.getInt yields 0 when the key is absent, so a launch without energyCost shows
        // "运动消耗 0kcal".
        int energyCost = bundle.getInt("energyCost");
        writeDate = bundle.getString("writeDate");

        txtViewDate.setText(DateUtil.parseDateToCn(writeDate));
        txtViewCost.setText("运动消耗 " + energyCost + "kcal");
    }

    @Override
    @LayoutRes
    protected int getContentLayoutId() {
        return R.layout.diary_energy_cost_adjust;
    }

    @OnClick(R.id.llBack)
    void backClick() {
        finish();
    }

    @OnClick(R.id.rlCost)
    void costClick() {
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MysportMainActivity in the task instead of
        // stacking a new one; the current time is sent as "time" so each tap carries a distinct
        // value.
        IRouter.init(this, MysportMainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .put("recordDateStr", writeDate)
                .put("time", String.valueOf(System.currentTimeMillis()))
                .navigate();
        // Finishing right after navigation takes this screen off the back stack once the sport
        // screen has been started.
        finish();
    }

    @Override
    public void dealAdjustSuccess() {

    }

    @Override
    public void dealError(String msg) {

    }

}
