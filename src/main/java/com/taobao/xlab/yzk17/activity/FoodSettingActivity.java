/*
 * Lets the user pick a meal kind and a date within the last 365 days, then hands both back to the
 * calling screen as an activity result. The caller's write_date and write_kind extras seed the
 * choice, and kindMap turns a kind label into the marker button shown for it. The wheel lists the
 * days oldest first with today last, and showDates and transDates share indexes, so a wheel
 * position maps straight to a date string. The finish button returns whatever writeDate and
 * writeKind hold at that moment.
 */
package com.taobao.xlab.yzk17.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.widget.WheelListView;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.util.DateUtil;
import com.taobao.xlab.yzk17.util.flyn.Eyes;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FoodSettingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Number of days on the wheel, today included; it fixes the length of both date arrays.
     */
    private static final int DATE_NUM = 365;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.ib_select_morning)
    ImageButton ibSelectMorning;
    @BindView(R.id.tv_morning)
    TextView tvMorning;
    @BindView(R.id.rl_morning)
    RelativeLayout rlMorning;
    @BindView(R.id.ib_select_lunch)
    ImageButton ibSelectLunch;
    @BindView(R.id.tv_lunch)
    TextView tvLunch;
    @BindView(R.id.rl_lunch)
    RelativeLayout rlLunch;
    @BindView(R.id.ib_select_supper)
    ImageButton ibSelectSupper;
    @BindView(R.id.tv_supper)
    TextView tvSupper;
    @BindView(R.id.rl_supper)
    RelativeLayout rlSupper;
    @BindView(R.id.ib_select_night)
    ImageButton ibSelectNight;
    @BindView(R.id.tv_night)
    TextView tvNight;
    @BindView(R.id.rl_night)
    RelativeLayout rlNight;
    @BindView(R.id.ib_select_fruit)
    ImageButton ibSelectFruit;
    @BindView(R.id.tv_fruit)
    TextView tvFruit;
    @BindView(R.id.rl_fruit)
    RelativeLayout rlFruit;
    @BindView(R.id.ib_select_drink)
    ImageButton ibSelectDrink;
    @BindView(R.id.tv_drink)
    TextView tvDrink;
    @BindView(R.id.rl_drink)
    RelativeLayout rlDrink;
    @BindView(R.id.ib_select_cake)
    ImageButton ibSelectCake;
    @BindView(R.id.tv_cake)
    TextView tvCake;
    @BindView(R.id.rl_cake)
    RelativeLayout rlCake;
    @BindView(R.id.wheelListView)
    WheelListView wheelListView;
    /**
     * Values returned to the caller. writeDate is normalized to a wheel entry in onCreate, while
     * writeKind stays null if no kind was passed and no tagged row is clicked.
     */
    private String writeDate = "";
    private String writeKind = "";
    /**
     * Keys must equal the tag strings of the clicked rows, since onClick looks the tag up here to
     * find the marker to show.
     */
    private Map<String, ImageButton> kindMap = new HashMap<String, ImageButton>();
    /**
     * Defaults to the last slot, today, and stays there when the incoming date matches no wheel
     * entry.
     */
    private int dateIndex = DATE_NUM - 1;
    private String[] showDates = new String[DATE_NUM];
    private String[] transDates = new String[DATE_NUM];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_setting);
        // Binding must come before the kindMap puts below, which would otherwise store null
        // buttons.
        ButterKnife.bind(this);
        Eyes.setStatusBarLightMode(this, Color.WHITE);
        kindMap.put("早餐", ibSelectMorning);
        kindMap.put("午餐", ibSelectLunch);
        kindMap.put("晚餐", ibSelectSupper);
        kindMap.put("夜宵", ibSelectNight);
        kindMap.put("水果牛奶", ibSelectFruit);
        kindMap.put("茶水饮料", ibSelectDrink);
        kindMap.put("点心零食", ibSelectCake);

        Intent intent = getIntent();
        writeDate = intent.getStringExtra("write_date");
        writeKind = intent.getStringExtra("write_kind");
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
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("write_date", writeDate);
                intent.putExtra("write_kind", writeKind);
                // Setting the result before finish delivers the two extras with RESULT_OK. Cancel
                // finishes without a result, which Android reports to the caller as
                // RESULT_CANCELED.
                FoodSettingActivity.this.setResult(Activity.RESULT_OK, intent);
                FoodSettingActivity.this.finish();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FoodSettingActivity.this.finish();
            }
        });
        Date date = new Date();
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        cal.setTime(date);
        // Walks backwards from today, filling each array from its end. i=0 writes slot 364 with
        // the today label, i=1 writes slot 363 with yesterday, and so on down to slot 0, 364 days
        // ago. An incoming date equal to yesterday's formatted string thus sets dateIndex to 363.
        for (int i = 0; i < DATE_NUM; i++) {
            if (i == 0) {
                showDates[DATE_NUM - 1 - i] = "今天";
            } else {
                showDates[DATE_NUM - 1 - i] = DateUtil.DATE_WEEK_FORMAT_CN.format(cal.getTime());
            }
            transDates[DATE_NUM - 1 - i] = DateUtil.DATE_FORMAT_NORMAL.format(cal.getTime());
            // The match is an exact string comparison, so write_date must be in the
            // DATE_FORMAT_NORMAL form to be found.
            if (writeDate != null && writeDate.equals(transDates[DATE_NUM - 1 - i])) {
                dateIndex = DATE_NUM - 1 - i;
            }
            // Adding -1 to DAY_OF_WEEK moves the calendar back one whole day, crossing month and
            // year edges as needed.
            cal.add(Calendar.DAY_OF_WEEK, -1);
        }
        // Turns a null or unmatched write_date into today's date string, so writeDate always holds
        // an entry of transDates.
        writeDate = transDates[dateIndex];
        wheelListView.setItems(showDates, dateIndex);
        wheelListView.setSelectedTextColor(0xff333333);
        wheelListView.setUnSelectedTextColor(0xff939393);
        wheelListView.setTextSize(18);
        wheelListView.setOffset(1);
        LineConfig config = new LineConfig();
        config.setColor(Color.parseColor("#cccccc"));//线颜色
        config.setShadowVisible(false);
        config.setRatio(0);
        wheelListView.setLineConfig(config);
        wheelListView.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
            @Override
            public void onItemSelected(boolean isUserScroll, int index, String item) {
                dateIndex = index;
                // writeDate starts as the date selected on the wheel and follows it whenever the
                // wheel moves, so an untouched wheel returns the date it shows.
                writeDate = transDates[dateIndex];
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Hides the marker of the kind chosen so far, so the previous choice no longer shows as
        // selected.
        ImageButton ibKind = kindMap.get(writeKind);
        if (ibKind != null) {
            ibKind.setVisibility(View.INVISIBLE);
        }
        // A clicked row without a tag keeps the current kind, and its marker is shown again below.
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
}
