/*
 * Lets the user set a group count, an amount per group, a weight and a weight unit for a strength
 * exercise, and returns them to the caller. Starting values come from Intent extras, where -1
 * means not set and is shown as empty text. Each number is edited in AdjustAmountActivity, started
 * for a result with its own request code, and onActivityResult writes the returned "amount" back
 * into the matching field. The finish button stays dimmed until groupCount and amountPerGroup are
 * both set, and finishClick returns RESULT_OK only in that case.
 */
package com.taobao.xlab.yzk17.mvp.view.mysport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.IRouter;

public class StrengthCapacityActivity extends BaseActivity {

    @BindView(R.id.txtViewGroup)
    TextView txtViewGroup;

    @BindView(R.id.txtViewAmount)
    TextView txtViewAmount;

    @BindView(R.id.txtViewWeight)
    TextView txtViewWeight;

    @BindView(R.id.imgViewKg)
    ImageView imgViewKg;

    @BindView(R.id.imgViewLb)
    ImageView imgViewLb;

    @BindView(R.id.btnFinish)
    Button btnFinish;


    /**
     * These fields mirror the incoming extras, and finishClick sends them back under the same
     * keys, with weight under "weightPerTime".
     */
    private String name;

    private int dataType;

    private int groupCount;

    private int amountPerGroup;

    private int weight;

    private String weightUnit;

    @Override
    protected int getContentLayoutId() {
        return R.layout.mysport_strength_capacity;
    }

    @Override
    protected void initView() {
        Intent intent = this.getIntent();
        // Extras are required, because a null Bundle throws on the next line. A missing int key
        // reads as 0 rather than -1, so an Intent with no "groupCount" shows "0" and counts as
        // set.
        Bundle b = intent.getExtras();

        name = b.getString("name");
        dataType = b.getInt("dataType");
        groupCount = b.getInt("groupCount");
        amountPerGroup = b.getInt("amountPerGroup");
        weight = b.getInt("weightPerTime");
        weightUnit = b.getString("weightUnit");

        txtViewGroup.setText(groupCount == -1 ? "" : String.valueOf(groupCount));
        txtViewAmount.setText(amountPerGroup == -1 ? "" : String.valueOf(amountPerGroup));
        txtViewWeight.setText(weight == -1 ? "" : String.valueOf(weight));
        // Full opacity needs groupCount and amountPerGroup above -1, and weight does not matter:
        // groupCount 3, amountPerGroup 10 and weight -1 still give 1.0.
        btnFinish.setAlpha(groupCount > -1 && amountPerGroup > -1 ? 1.0F : 0.3F);

        // 处理单位初始化
        if (TextUtils.isEmpty(weightUnit)) {
            weightUnit = "kg";
        }

        // Any unit other than "kg" shows the lb mark.
        if ("kg".equals(weightUnit)) {
            imgViewKg.setVisibility(View.VISIBLE);
            imgViewLb.setVisibility(View.GONE);
        } else {
            imgViewKg.setVisibility(View.GONE);
            imgViewLb.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.llBack)
    void backClick() {
        this.finish();
    }

    @OnClick(R.id.btnFinish)
    void finishClick() {
        // Does nothing while either required value is -1, so the dimmed button has no effect.
        if (groupCount != -1 && amountPerGroup != -1) {
            Intent result = new Intent();
            Bundle b = new Bundle();
            b.putString("name", name);
            b.putInt("dataType", dataType);
            b.putInt("groupCount", groupCount);
            b.putInt("amountPerGroup", amountPerGroup);
            b.putInt("weightPerTime", weight);
            b.putString("weightUnit", weightUnit);
            result.putExtras(b);
            this.setResult(Activity.RESULT_OK, result);
            finish();
        }
    }

    @OnClick(R.id.imgBtnGroup)
    void groupClick() {
        // Unlike amountClick and weightClick, this call sends no current "amount".
        IRouter.init(StrengthCapacityActivity.this, AdjustAmountActivity.class)
                .put("title", "运动组数")
                .put("dataType", 2)
                .navigate(Constants.INTENT_CODE_ADJUST_GROUP);
    }

    @OnClick(R.id.imgBtnAmount)
    void amountClick() {
        IRouter.init(StrengthCapacityActivity.this, AdjustAmountActivity.class)
                .put("title", "每组次数")
                .put("amount", amountPerGroup)
                .put("dataType", 2)
                .navigate(Constants.INTENT_CODE_ADJUST_AMOUNTPERGROUP);
    }

    @OnClick(R.id.imgBtnWeight)
    void weightClick() {
        IRouter.init(StrengthCapacityActivity.this, AdjustAmountActivity.class)
                .put("title", "负重")
                .put("amount", weight)
                .put("dataType", 2)
                .navigate(Constants.INTENT_CODE_ADJUST_WEIGHT);
    }

    @OnClick(R.id.rlKg)
    void kgClick() {
        // Only the unit label changes here; the stored weight number stays as it is.
        weightUnit = "kg";
        imgViewKg.setVisibility(View.VISIBLE);
        imgViewLb.setVisibility(View.GONE);
    }

    @OnClick(R.id.rlLb)
    void lbClick() {
        weightUnit = "lb";
        imgViewKg.setVisibility(View.GONE);
        imgViewLb.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit leaves every field as it was. On RESULT_OK, data must carry extras, and
        // a missing "amount" reads as 0.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constants.INTENT_CODE_ADJUST_WEIGHT) {
                Bundle b = data.getExtras();
                weight = b.getInt("amount");
                txtViewWeight.setText(weight > -1 ? String.valueOf(weight) : "");

            } else if (requestCode == Constants.INTENT_CODE_ADJUST_GROUP) {
                Bundle b = data.getExtras();
                groupCount = b.getInt("amount");
                txtViewGroup.setText(groupCount == -1 ? "" : String.valueOf(groupCount));
                // The finish button is checked again because groupCount may have moved to or from
                // -1.
                btnFinish.setAlpha(groupCount > -1 && amountPerGroup > -1 ? 1.0F : 0.3F);

            } else if (requestCode == Constants.INTENT_CODE_ADJUST_AMOUNTPERGROUP) {
                Bundle b = data.getExtras();
                amountPerGroup = b.getInt("amount");
                txtViewAmount.setText(amountPerGroup == -1 ? "" : String.valueOf(amountPerGroup));
                btnFinish.setAlpha(groupCount > -1 && amountPerGroup > -1 ? 1.0F : 0.3F);
            }
        }
    }
}
