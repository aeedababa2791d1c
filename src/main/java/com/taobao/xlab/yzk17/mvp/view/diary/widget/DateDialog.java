/*
 * Bottom sheet date picker that posts the chosen date as a year/month/day string on save. Shared
 * static tables of years, months and days feed a three-wheel picker, and the three lists line up
 * by index. initParam supplies the starting date before the dialog is shown. setUiBeforShow
 * selects that date on the wheels when it falls inside the tables, and each wheel change rewrites
 * mDate with a two-digit month and day.
 */
package com.taobao.xlab.yzk17.mvp.view.diary.widget;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jeesoft.widget.pickerview.CharacterPickerView;
import cn.jeesoft.widget.pickerview.OnOptionChangedListener;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.util.EventBusUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateDialog extends BottomBaseDialog<DateDialog> {

    /**
     * Years run from 70 to 17 years before the current year, inclusive; in 2024 that is 1954 to
     * 2007, 54 entries. months and days hold one entry per year at the same index.
     */
    private static List<String> years = new ArrayList<>();
    private static List<List<String>> months = new ArrayList<>();
    private static List<List<List<String>>> days = new ArrayList<>();

    /**
     * Current date text, updated by the wheel listener and posted on save.
     */
    private String mDate = "";

    static {
        Calendar calendar = Calendar.getInstance();
        int yLen = calendar.get(Calendar.YEAR);
        for (int y = yLen - 70; y <= yLen - 17; y++) {
            years.add(String.valueOf(y));
            List<String> monthsOfYear = new ArrayList<>();
            List<List<String>> daysOfYear = new ArrayList<>();
            for (int m = 1, len = 12; m <= len; m++) {
                monthsOfYear.add(String.valueOf(m));
                List<String> daysOfMonth = new ArrayList<>();
                // start from the 1st so a late current day does not roll into the next month
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                // Month lengths come from one fixed year, so every year in the table gets the same
                // day lists.
                calendar.set(Calendar.YEAR, 2017);
                calendar.set(Calendar.MONTH, m - 1);
                int dLen = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                for (int d = 1; d <= dLen; d++) {
                    daysOfMonth.add(String.valueOf(d));
                }
                daysOfYear.add(daysOfMonth);
            }
            months.add(monthsOfYear);
            days.add(daysOfYear);
        }
    }

    @BindView(R.id.pickerView)
    CharacterPickerView pickerView;


    public DateDialog(Context context) {
        super(context);
    }

    public DateDialog(Context context, View animateView) {
        super(context, animateView);
    }

    @Override
    public View onCreateView() {
        showAnim(null);
        dismissAnim(null);
        View inflate = View.inflate(mContext, R.layout.diary_dialog_date, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    public void initParam(String date) {
        this.mDate = date;
    }

    @Override
    public void setUiBeforShow() {
        pickerView.setPicker(years, months, days);
        String[] dates = mDate.split("/");
        if (dates.length == 3) {
            // Parsing to int and back drops leading zeros, so "1990/03/07" matches the table
            // entries "1990", "3" and "7". A non-numeric part throws NumberFormatException.
            String year = String.valueOf(Integer.parseInt(dates[0]));
            String month = String.valueOf(Integer.parseInt(dates[1]));
            String day = String.valueOf(Integer.parseInt(dates[2]));
            int option1 = years.indexOf(year);
            // If any part is absent from the tables, the wheels keep their default selection and
            // mDate stays as given.
            if (option1 > -1) {
                int option2 = months.get(option1).indexOf(month);
                if (option2 > -1) {
                    int option3 = days.get(option1).get(option2).indexOf(day);
                    if (option3 > -1) {
                        pickerView.setSelectOptions(option1, option2, option3);
                    }
                }
            }
        }
        pickerView.setOnOptionChangedListener(new OnOptionChangedListener() {
            @Override
            public void onOptionChanged(int options1, int options2, int options3) {
                String year = years.get(options1);
                String month = months.get(options1).get(options2);
                String day = days.get(options1).get(options2).get(options3);
                // Prefixing "00" and cutting by the original length pads to two digits: month "3"
                // gives "03", and "12" stays "12".
                mDate = year + "/" + ("00" + month).substring(month.length()) + "/" + ("00" + day).substring(day.length());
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
        // Posts mDate with a fixed event code; if no wheel moved, this is the string passed to
        // initParam, unchanged.
        EventBusUtil.sendEvent(new BusEvent<>(262149, mDate));
    }
}
