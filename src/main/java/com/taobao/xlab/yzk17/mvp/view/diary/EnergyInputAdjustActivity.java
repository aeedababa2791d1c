/*
 * Lets the user nudge one meal's recorded calorie intake up or down in steps of 5 kcal and saves
 * the change through EnergyInputAdjustPresenter. initView creates the presenter and attaches this
 * view before reading the meal's date, kind, diary id and starting value from the intent. addClick
 * and minusClick change only the local energyInput. saveClick sends the difference from the
 * starting value, and the presenter's callback dealAdjustSuccess broadcasts the new total and
 * returns the difference to the caller. onDestroy detaches the view from the presenter.
 */
package com.taobao.xlab.yzk17.mvp.view.diary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.diary.DiaryDetailVo;
import com.taobao.xlab.yzk17.mvp.presenter.diary.EnergyInputAdjustContact;
import com.taobao.xlab.yzk17.mvp.presenter.diary.EnergyInputAdjustPresenter;
import com.taobao.xlab.yzk17.mvp.util.AntiClickUtil;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.util.EventBusUtil;
import com.taobao.xlab.yzk17.util.DateUtil;

/**
 * 饮食摄入大卡订正
 */

public class EnergyInputAdjustActivity extends BaseActivity implements EnergyInputAdjustContact.View {

    @BindView(R.id.txtViewDate)
    TextView txtViewDate;

    @BindView(R.id.txtViewCost)
    TextView txtViewCost;

    private int energyInput;

    private String writeDate;

    private String writeKind;

    /**
     * Starting value, kept unchanged so that the save request and the result can report a
     * difference instead of an absolute total.
     */
    private int oriEnergyInput;

    private EnergyInputAdjustContact.Presenter presenter;

    private String diaryId;

    @Override
    protected void initView() {
        presenter = new EnergyInputAdjustPresenter(getApplicationContext());
        presenter.takeView(this);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        energyInput = bundle.getInt("energyInput");
        oriEnergyInput = energyInput;
        writeDate = bundle.getString("writeDate");
        writeKind = bundle.getString("writeKind");
        diaryId = bundle.getString("diaryId");

        txtViewDate.setText(DateUtil.parseDateToCn(writeDate) + " " + writeKind);
        txtViewCost.setText(String.valueOf(energyInput));
    }

    @Override
    @LayoutRes
    protected int getContentLayoutId() {
        return R.layout.diary_energy_input_adjust;
    }

    @OnClick(R.id.llBack)
    void backClick() {
        finish();
    }

    @OnClick(R.id.btnSave)
    void saveClick() {
        // The presenter is only called when AntiClickUtil.check accepts this button id with a
        // 30,000 ms window; the id's entry is removed again in onDestroy. Example: starting at 300
        // and tapping add twice sends 310 - 300 = 10; with no taps a delta of 0 is still sent.
        if (AntiClickUtil.check(R.id.btnSave, 30 * 1000)) {
            presenter.adjust(diaryId, energyInput - oriEnergyInput);
        }
    }

    @OnClick(R.id.imgBtnAdd)
    void addClick() {
        energyInput += 5;
        txtViewCost.setText(String.valueOf(energyInput));
    }

    @OnClick(R.id.imgBtnMinus)
    void minusClick() {
        // The guard keeps the value above zero: from 7 one tap gives 2, but from 5 or less the tap
        // does nothing, so a value of 5 can never be lowered.
        if (energyInput - 5 > 0) {
            energyInput -= 5;
            txtViewCost.setText(String.valueOf(energyInput));
        }
    }

    @Override
    public void dealAdjustSuccess() {
        DiaryDetailVo diaryDetailVo = new DiaryDetailVo();
        diaryDetailVo.setWriteDate(writeDate);
        diaryDetailVo.setWriteKind(writeKind);
        diaryDetailVo.setEnergyInputTotal(energyInput);
        // The event carries the date, the kind and the new absolute total, tagged with 262150,
        // while the result below carries only the change.
        EventBusUtil.sendEvent(new BusEvent<>(262150,
                diaryDetailVo));

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("writeKind", writeKind);
        // With the earlier example the caller receives writeKind plus energyInput 10, not 310.
        bundle.putInt("energyInput", energyInput - oriEnergyInput);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);

        finish();
    }

    @Override
    public void dealError(String msg) {

    }

    @Override
    protected void onDestroy() {
        // presenter is assigned only in initView, hence the null check before dropView.
        super.onDestroy();
        AntiClickUtil.remove(R.id.btnSave);
        if(null != presenter){
            presenter.dropView();
        }
    }

}
