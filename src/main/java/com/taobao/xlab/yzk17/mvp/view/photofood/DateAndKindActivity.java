/*
 * Lets the user pick a meal date from the last 365 days and a meal kind, then returns both as the
 * "writeDate" and "writeKind" extras. initView reads the starting values, maps each kind label to
 * its marker button, fills the date wheel and selects the matching day. The picker listener and
 * onClick keep writeDate and writeKind current, and saveClick sends them back. Cancel finishes
 * without a result.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jeesoft.widget.pickerview.CharacterPickerView;
import cn.jeesoft.widget.pickerview.OnOptionChangedListener;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.util.DateUtil;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DateAndKindActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ib_select_morning)
    ImageButton ibSelectMorning;
    @BindView(R.id.ib_select_lunch)
    ImageButton ibSelectLunch;
    @BindView(R.id.ib_select_supper)
    ImageButton ibSelectSupper;
    @BindView(R.id.ib_select_night)
    ImageButton ibSelectNight;
    @BindView(R.id.ib_select_fruit)
    ImageButton ibSelectFruit;
    @BindView(R.id.ib_select_drink)
    ImageButton ibSelectDrink;
    @BindView(R.id.ib_select_cake)
    ImageButton ibSelectCake;
    @BindView(R.id.rl_morning)
    RelativeLayout rlMorning;
    @BindView(R.id.rl_lunch)
    RelativeLayout rlLunch;
    @BindView(R.id.rl_supper)
    RelativeLayout rlSupper;
    @BindView(R.id.rl_night)
    RelativeLayout rlNight;
    @BindView(R.id.rl_drink)
    RelativeLayout rlDrink;
    @BindView(R.id.rl_fruit)
    RelativeLayout rlFruit;
    @BindView(R.id.rl_cake)
    RelativeLayout rlCake;
    @BindView(R.id.pickerView)
    CharacterPickerView pickerView;

    /**
     * Maps a kind label to the marker ImageButton shown for it; it holds seven entries after
     * initView.
     */
    private Map<String, ImageButton> kindMap = new HashMap<>();
    private String writeDate;
    /**
     * If this is null or has no entry in kindMap, every marker stays hidden.
     */
    private String writeKind;
    private static final int DATE_NUM = 365;
    /**
     * Index of the selected day. It defaults to the last slot, which is today, unless writeDate
     * matches an earlier day.
     */
    private int dateIndex = DATE_NUM - 1;
    /**
     * Wheel labels, ordered oldest first. transDates holds the same days at the same indexes in
     * DATE_FORMAT_NORMAL, which is the value returned to the caller.
     */
    private String[] showDates = new String[DATE_NUM];
    private String[] transDates = new String[DATE_NUM];

    @Override
    protected
    @LayoutRes
    int getContentLayoutId() {
        return R.layout.photofood_date_kind;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // getExtras must be non-null. Either key may be missing, in which case the value is null.
        writeDate = bundle.getString("writeDate");
        writeKind = bundle.getString("writeKind");

        kindMap.put("早餐", ibSelectMorning);
        kindMap.put("午餐", ibSelectLunch);
        kindMap.put("晚餐", ibSelectSupper);
        kindMap.put("夜宵", ibSelectNight);
        kindMap.put("水果牛奶", ibSelectFruit);
        kindMap.put("茶水饮料", ibSelectDrink);
        kindMap.put("点心零食", ibSelectCake);

        ImageButton ibKind = kindMap.get(writeKind);
        if (ibKind != null) {
            ibKind.setVisibility(View.VISIBLE);
        }

        rlMorning.setOnClickListener(this);
        rlLunch.setOnClickListener(this);
        rlSupper.setOnClickListener(this);
        rlNight.setOnClickListener(this);
        rlFruit.setOnClickListener(this);
        rlDrink.setOnClickListener(this);
        rlCake.setOnClickListener(this);

        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);  //设置起时时间

        // Steps back one day per pass starting from today but fills the arrays from the end. So i
        // = 0 writes index 364 as 今天, and i = 364 writes index 0, the day 364 days ago.
        for(int i = 0; i < DATE_NUM; i++) {
            if(i == 0) {
                showDates[DATE_NUM - 1 - i] = "今天";
            }
            else {
                showDates[DATE_NUM - 1 - i] = DateUtil.DATE_WEEK_FORMAT_CN.format(cal.getTime());
            }
            transDates[DATE_NUM - 1 - i] = DateUtil.DATE_FORMAT_NORMAL.format(cal.getTime());
            // Matches on the formatted string. A writeDate that is out of range or in another
            // format leaves dateIndex at 364, while writeDate keeps its passed value until the
            // wheel moves.
            if(writeDate != null && writeDate.equals(transDates[DATE_NUM - 1 - i])) {
                dateIndex = DATE_NUM - 1 - i;
            }
            // Adding -1 to DAY_OF_WEEK moves back one calendar day, carrying across month and year
            // boundaries.
            cal.add(Calendar.DAY_OF_WEEK, -1);
        }

        pickerView.setPicker(Arrays.asList(showDates));
        pickerView.setSelectOptions(dateIndex);

        pickerView.setOnOptionChangedListener(new OnOptionChangedListener() {
            @Override
            public void onOptionChanged(int option1, int option2, int option3) {
                // Only the first wheel is used. option1 indexes transDates because both arrays
                // share the same order.
                dateIndex = option1;
                writeDate = transDates[dateIndex];
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Hides the marker of the previously chosen kind before switching.
        ImageButton ibKind = kindMap.get(writeKind);
        if (ibKind != null) {
            ibKind.setVisibility(View.INVISIBLE);
        }

        // The clicked row's tag is read as the new kind label. A row without a tag keeps the old
        // kind, and its marker is then shown again below.
        if (v.getTag() != null) {
            writeKind = String.valueOf(v.getTag());
        }

        if (!TextUtils.isEmpty(writeKind)) {
            ibKind = kindMap.get(writeKind);
            if (ibKind != null) {
                ibKind.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.txtViewSave)
    void saveClick() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("writeDate", writeDate);
        bundle.putString("writeKind", writeKind);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.txtViewCancel)
    void cancelClick() {
        finish();
    }
}
