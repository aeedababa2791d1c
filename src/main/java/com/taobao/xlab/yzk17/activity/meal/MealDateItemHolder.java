/*
 * Drives one date card. fill stores the day's date and list index and shows the weekday and day of
 * month. A tap reports the stored index to the listener. onActive picks the background and text
 * colour from two things: whether the card is selected and whether its date is today.
 */
package com.taobao.xlab.yzk17.activity.meal;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.meal.model.OneMeal;
import com.taobao.xlab.yzk17.util.DateUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

public class MealDateItemHolder extends BaseHolder {

  @BindView(R.id.rlBg) RelativeLayout rlBg;
  @BindView(R.id.txtViewWeek) TextView txtViewWeek;
  @BindView(R.id.txtViewDay) TextView txtViewDay;

  private String dateStr = "";
  /**
   * List index given to fill and reported on tap.
   */
  private int position;

  private OnClickListener onClickListener;

  public MealDateItemHolder(View view) {
    this.view = view;
    ButterKnife.bind(this, view);
    // The listener is read at tap time, so one set later still applies; with none set, a tap does
    // nothing.
    this.view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(onClickListener != null) {
          onClickListener.onDateClick(position);
        }
      }
    });
  }

  public void setOnClickListener(OnClickListener onClickListener) {
    this.onClickListener = onClickListener;
  }

  public static MealDateItemHolder newInstance(View convertView) {
    return new MealDateItemHolder(convertView);
  }

  public void fill(OneMeal oneMeal, int position) {
    this.position = position;
    this.dateStr = oneMeal.getDateStr();

    // Shortens the weekday name, for example "星期三" becomes "周三".
    txtViewWeek.setText(DateUtil.dateTrans(dateStr, "yyyy-MM-dd", "EEEE").replace("星期", "周"));
    txtViewDay.setText(DateUtil.dateTrans(dateStr, "yyyy-MM-dd", "d"));
  }

  public void onActive(boolean isActive) {
    // Today is worked out on every call, so the styling follows the current date.
    final boolean isToday = dateStr.equals(DateUtil.getNowDate());
    final int bg;
    final String color;

    // Selected cards get white text on a border, with a separate border for today. Unselected
    // cards have no background, with green text for today and grey for other days.
    if(isActive) {
      if(isToday) {    // 选中今天
        bg = R.drawable.meal_date_today_border;
        color = "#ffffff";
      }
      else {           // 选中其它天
        bg = R.drawable.meal_date_border;
        color = "#ffffff";
      }
    }
    else {
      // Resource id 0 removes the background.
      bg = 0;
      if(isToday) {  // 未选中今天
        color = "#5fbb71";
      }
      else {         // 未选中其它天
        color = "#939393";
      }
    }

    rlBg.setBackgroundResource(bg);
    txtViewWeek.setTextColor(Color.parseColor(color));
    txtViewDay.setTextColor(Color.parseColor(color));
  }

  public void setVisibility(int visibility) {
    this.view.setVisibility(visibility);
  }

  /**
   * Formats the stored date as the year, "年", the month without a leading zero, then "月".
   */
  public String getMonth() {
    return DateUtil.dateTrans(dateStr, "yyyy-MM-dd", "yyyy年M月");
  }

  public interface OnClickListener {
    public void onDateClick(int position);
  }
}
