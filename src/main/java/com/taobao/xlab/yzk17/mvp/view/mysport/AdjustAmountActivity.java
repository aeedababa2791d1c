/*
 * Lets the user edit one numeric amount, optionally with a gram or millilitre unit, and returns it
 * to the caller as an activity result. initView reads the title, data type, unit and any earlier
 * amount from the intent extras, fills the input and shows or hides the unit picker. A text
 * watcher rolls back any edit that breaks the digit limits. gClick and mlClick change the unit,
 * and finishClick packs amount and unit into the result before closing.
 */
package com.taobao.xlab.yzk17.mvp.view.mysport;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.util.CommonUtil;

public class AdjustAmountActivity extends BaseActivity {

    @BindView(R.id.txtViewTitle)
    TextView txtViewTitle;

    @BindView(R.id.editTxtAmount)
    EditText editTxtAmount;

    @BindView(R.id.rlUnit)
    RelativeLayout rlUnit;

    @BindView(R.id.imgViewG)
    ImageView imgViewG;

    @BindView(R.id.imgViewMl)
    ImageView imgViewMl;
    /**
     * Read from the extra "dataType" with default 1; 1 means a decimal amount and 2 a whole
     * number, and it decides how the amount is both read here and parsed in finishClick.
     */
    private int type;
    private String title;
    /**
     * Unit text from "calUnit"; empty or null hides the unit picker, and gClick or mlClick
     * overwrite it.
     */
    private String unit;


    @Override
    protected int getContentLayoutId() {
        return R.layout.mysport_adjust_amount;
    }

    @Override
    protected void initView() {

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        title = bundle.getString("title");
        type = bundle.getInt("dataType", 1);
        unit = bundle.getString("calUnit");
        txtViewTitle.setText(title + "设置");
        editTxtAmount.setHint("输入" + title);
        if (1 == type) {
            double amount = bundle.getDouble("amount");
            // Only a positive amount is prefilled, so 0 leaves the field empty with just the hint;
            // the cursor is then moved to the end of the text.
            if (amount > 0) {
                String amountStr = CommonUtil.subZeroAndDot(String.valueOf(amount));
                editTxtAmount.setText(amountStr);
                editTxtAmount.setSelection(amountStr.length());
            }
            editTxtAmount.setInputType(8194);
        } else if (2 == type) {
            int amount = bundle.getInt("amount");
            if (amount > 0) {
                String amountStr = String.valueOf(amount);
                editTxtAmount.setText(amountStr);
                editTxtAmount.setSelection(amountStr.length());
            }
            editTxtAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (TextUtils.isEmpty(unit)) {
            rlUnit.setVisibility(View.GONE);
        } else {
            rlUnit.setVisibility(View.VISIBLE);
            // Any unit other than the gram string selects the millilitre tick, including
            // unexpected values.
            if ("克".equals(unit)) {
                imgViewG.setVisibility(View.VISIBLE);
                imgViewMl.setVisibility(View.GONE);
            } else {//mL
                imgViewMl.setVisibility(View.VISIBLE);
                imgViewG.setVisibility(View.GONE);
            }

        }

        // beforeTextChanged keeps the old text and onTextChanged restores it whenever the new text
        // breaks a limit; the setText call inside re-enters this watcher with the restored text.
        editTxtAmount.addTextChangedListener(new TextWatcher() {

            String beforeText;
            String nowText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                nowText = editTxtAmount.getText().toString();
                if (!TextUtils.isEmpty(nowText)) {
                    // Splitting on the dot gives the integer part and, if present, the fraction:
                    // "5." yields only ["5"] and ".5" yields ["", "5"]. Typing a sixth integer
                    // digit into "99999" gives 999999 > 99999, so the text reverts to "99999".
                    String[] texts = nowText.split("\\.");
                    //整数不能超过5位
                    if (texts.length > 0 && !TextUtils.isEmpty(texts[0]) && Double.parseDouble(texts[0]) > 99999) {
                        nowText = beforeText;
                        editTxtAmount.setText(nowText);
                        editTxtAmount.setSelection(nowText.length());
                        return;
                    }
                    // The two fatty-acid titles allow two decimal places and any other title
                    // allows one: typing 5 after "1.2" keeps "1.25" for those titles but reverts
                    // to "1.2" otherwise.
                    if (("饱和脂肪酸".equals(title) || "反式脂肪酸".equals(title)) && texts.length == 2) {
                        if (texts[1].length() > 2) {
                            nowText = beforeText;
                            editTxtAmount.setText(nowText);
                            editTxtAmount.setSelection(nowText.length());
                            return;
                        }
                    } else {
                        if (!"饱和脂肪酸".equals(title) && !"反式脂肪酸".equals(title) && texts.length == 2) {
                            if (texts[1].length() > 1) {
                                nowText = beforeText;
                                editTxtAmount.setText(nowText);
                                editTxtAmount.setSelection(nowText.length());
                                return;
                            }
                        }
                    }


                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.llBack)
    void backClick() {
        finish();
    }

    @OnClick(R.id.rlG)
    void gClick() {
        imgViewG.setVisibility(View.VISIBLE);
        imgViewMl.setVisibility(View.GONE);
        unit = "克";

    }

    @OnClick(R.id.rlMl)
    void mlClick() {
        imgViewG.setVisibility(View.GONE);
        imgViewMl.setVisibility(View.VISIBLE);
        unit = "毫升";
    }

    /**
     * Any type other than 1 is parsed as an integer. The unit is added only when set, so a caller
     * that sent no unit gets none back.
     */
    @OnClick(R.id.btnFinish)
    void finishClick() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String amount = editTxtAmount.getText().toString();
        if (1 == type) {
            // An empty field, or a lone decimal point, sends -1, so the caller can tell "nothing
            // entered" apart from any real amount.
            bundle.putDouble("amount", TextUtils.isEmpty(amount) || ".".equals(amount) ? -1 : Double.parseDouble(amount));
        } else {
            bundle.putInt("amount", TextUtils.isEmpty(amount) ? -1 : Integer.parseInt(amount));
        }
        if (!TextUtils.isEmpty(unit)) {
            bundle.putString("calUnit", unit);
        }
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The keyboard is hidden on pause and shown on resume, so it opens again whenever this screen
     * returns to the front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        CommonUtil.hideKeyboard(this, editTxtAmount);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonUtil.showKeyboard(this, editTxtAmount);
    }
}
