/*
 * Bottom sheet that lets the user pick a number on a ruler and posts it as an event on save.
 * Callers set the value, range, step multiplier, unit and event code through initParam before the
 * dialog is shown, because setUiBeforShow reads those fields to configure the ruler. The ruler
 * works in units of the real value divided by the multiplier. Each ruler change is multiplied
 * back, shown with the unit and kept in mValue, which the save button then posts.
 */
package com.taobao.xlab.yzk17.mvp.view.diary.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.util.EventBusUtil;
import com.taobao.xlab.yzk17.mvp.view.photofood.widget.ScaleRulerView;
import com.taobao.xlab.yzk17.util.CommonUtil;

import java.math.BigDecimal;

public class AdjustDialog extends BottomBaseDialog<AdjustDialog> {

    private float mValue = 50;
    private float mMaxValue = 100;
    private float mMinValue = 0;
    /**
     * Scale between ruler units and real values: values are divided by it when the ruler is set up
     * and multiplied by it on each change.
     */
    private double mMulti = 1;
    private String mUnit = "";
    /**
     * Event code posted on save; zero or a negative code means nothing is posted.
     */
    private int mCode;

    @BindView(R.id.scaleRulerView)
    ScaleRulerView scaleRulerView;
    @BindView(R.id.txtViewValue)
    TextView txtViewValue;

    public AdjustDialog(Context context) {
        super(context);
    }

    public AdjustDialog(Context context, View animateView) {
        super(context, animateView);
    }

    @Override
    public View onCreateView() {
        showAnim(null);
        dismissAnim(null);
        View inflate = View.inflate(mContext, R.layout.diary_dialog_adjust, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    public void initParam(float defaultValue, float maxValue, float minValue, double multi, String unit, int code) {
        this.mValue = defaultValue;
        this.mMaxValue = maxValue;
        this.mMinValue = minValue;
        this.mMulti = multi;
        this.mUnit = unit;
        this.mCode = code;
    }

    @Override
    public void setUiBeforShow() {
        txtViewValue.setText(CommonUtil.subZeroAndDot(String.valueOf(mValue)) + mUnit);
        // Value, max and min are divided by mMulti so the ruler works in whole steps; for example
        // 2.5 with mMulti 0.1 becomes 25 on the ruler.
        scaleRulerView.initViewParam((float) (mValue / mMulti), (float) (mMaxValue / mMulti),
                (float) (mMinValue / mMulti), mMulti);
        scaleRulerView.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                calValue(value);
            }
        });
    }

    @OnClick(R.id.btnCancel)
    void cancelClick() {
        dismiss();
    }

    @OnClick(R.id.btnSave)
    void saveClick() {
        dismiss();
        if (mCode > 0) {
            EventBusUtil.sendEvent(new BusEvent<>(mCode, mValue));
        }
    }

    private void calValue(float value) {
        BigDecimal bd1 = new BigDecimal(String.valueOf(value));
        BigDecimal bd2 = new BigDecimal(String.valueOf(mMulti));
        // Multiplying decimal strings avoids binary float rounding: ruler 25.0 times 0.1 gives
        // 2.50, which is stripped to "2.5". toPlainString keeps the result out of exponent
        // notation.
        String ret = bd1.multiply(bd2).stripTrailingZeros().toPlainString();
        txtViewValue.setText(ret + mUnit);
        mValue = Float.parseFloat(ret);
    }

}
