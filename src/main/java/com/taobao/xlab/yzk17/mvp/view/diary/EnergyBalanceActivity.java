/*
 * Shows a day's energy cost and basic energy in kcal and lets the user adjust each value on its
 * own screen. The values arrive as intent extras, and each adjuster screen is started for a result
 * with its own request code. onActivityResult writes a returned value back into both the field and
 * its text view, so a later adjuster starts from the updated number.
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
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.IRouter;

public class EnergyBalanceActivity extends BaseActivity {
    @BindView(R.id.txtViewCost)
    TextView txtViewCost;
    @BindView(R.id.txtViewBasic)
    TextView txtViewBasic;

    private int energyBasic;
    private int energyCost;
    private String writeDate;

    @Override
    protected void initView() {
        // The intent must have extras, because getExtras returns null when there are none. A
        // missing int key reads as 0 and is shown as "0kcal".
        Intent intent =this.getIntent();
        Bundle bundle = intent.getExtras();
        energyBasic = bundle.getInt("energyBasic");
        energyCost = bundle.getInt("energyCost");
        writeDate = bundle.getString("writeDate");
        txtViewCost.setText(energyCost + "kcal");
        txtViewBasic.setText(energyBasic + "kcal");
    }

    @Override
    @LayoutRes
    protected int getContentLayoutId() {
        return R.layout.diary_energy_balance;
    }

    @OnClick(R.id.llBack)
    void backClick(){
        finish();
    }

    @OnClick(R.id.rlCost)
    void costAdjustClick(){
        // Only the cost adjuster receives writeDate; both adjusters report back through
        // onActivityResult.
        IRouter.init(this, EnergyCostAdjustActivity.class).put("energyCost", energyCost)
            .put("writeDate", writeDate)
            .navigate(Constants.INTENT_CODE_ENERGY_COST_ADJUST);
    }

    @OnClick(R.id.rlBasic)
    void basicAdjustClick(){
        IRouter.init(this, BasicCostAdjustActivity.class).put("energyBasic", energyBasic)
            .navigate(Constants.INTENT_CODE_ENERGY_BASIC_ADJUST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. The returned data must carry extras with the
        // matching key, otherwise the value reads as 0.
        if (resultCode == RESULT_OK){
            if (requestCode == Constants.INTENT_CODE_ENERGY_COST_ADJUST) {
                energyCost = data.getExtras().getInt("energyCost");
                txtViewCost.setText(energyCost + "kcal");
            }
            else if (requestCode == Constants.INTENT_CODE_ENERGY_BASIC_ADJUST) {
                energyBasic= data.getExtras().getInt("energyBasic");
                txtViewBasic.setText(energyBasic + "kcal");
            }
        }
    }
}
