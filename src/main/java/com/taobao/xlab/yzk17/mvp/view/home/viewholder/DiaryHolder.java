/*
 * Draws the diary card in one of two layouts, chosen by meal count. With no meals it shows a
 * time-based greeting, the diary prompt and the list button; otherwise it shows the title, kcal,
 * need, balance and icon. The kcal text, need text and chart arc are updated in both cases. Taps
 * route to DiaryMainActivity or send a bus event.
 */
package com.taobao.xlab.yzk17.mvp.view.home.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseHolder;
import com.taobao.xlab.yzk17.mvp.entity.home.DiaryVo;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.util.EventBusUtil;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.view.diary.DiaryMainActivity;
import com.taobao.xlab.yzk17.mvp.view.home.widget.CirclePercentChart;
import com.taobao.xlab.yzk17.util.DateUtil;
import com.taobao.xlab.yzk17.widget.CardBoldFont;

public class DiaryHolder extends BaseHolder {
  @BindView(R.id.txtViewGreet)
  TextView txtViewGreet;
  @BindView(R.id.txtViewDiary)
  TextView txtViewDiary;
  @BindView(R.id.imgBtnDiaryList)
  ImageButton imgBtnDiaryList;
  @BindView(R.id.imgViewIcon)
  ImageView imgViewIcon;
  @BindView(R.id.txtViewTitle)
  TextView txtViewTitle;
  @BindView(R.id.txtViewKcal)
  CardBoldFont txtViewKcal;
  @BindView(R.id.txtViewNeed)
  CardBoldFont txtViewNeed;
  @BindView(R.id.txtViewBalance)
  TextView txtViewBalance;
  @BindView(R.id.chart)
  CirclePercentChart chart;

  /**
   * Only delegates to BaseHolder; the same is true of destroy.
   */
  @Override
  public void init(View view) {
    super.init(view);
  }

  /**
   * Exactly one of the two groups of views is visible after each call.
   */
  public void renderView(DiaryVo cardEntity){
    if (cardEntity.getMealCount() == 0) {
      txtViewGreet.setVisibility(View.VISIBLE);
      txtViewDiary.setVisibility(View.VISIBLE);
      imgBtnDiaryList.setVisibility(View.VISIBLE);
      txtViewTitle.setVisibility(View.GONE);
      txtViewKcal.setVisibility(View.GONE);
      txtViewNeed.setVisibility(View.GONE);
      txtViewBalance.setVisibility(View.GONE);
      imgViewIcon.setVisibility(View.GONE);
      dealGreet();
    } else {
      txtViewGreet.setVisibility(View.GONE);
      txtViewDiary.setVisibility(View.GONE);
      imgBtnDiaryList.setVisibility(View.GONE);
      txtViewTitle.setVisibility(View.VISIBLE);
      txtViewKcal.setVisibility(View.VISIBLE);
      txtViewNeed.setVisibility(View.VISIBLE);
      txtViewBalance.setVisibility(View.VISIBLE);
      imgViewIcon.setVisibility(View.VISIBLE);
    }
    // These are set even when hidden, so they are already filled when the other layout appears.
    txtViewKcal.setText(String.valueOf(cardEntity.getKcal()));
    // For example an input balance of 1800 shows as "/1800卡".
    txtViewNeed.setText("/"+cardEntity.getInputBalance()+"卡");
    // The arc grows by 120 degrees per meal: 0 meals gives 0 and 3 meals gives 360. Larger counts
    // are passed on unchanged.
    chart.setDegree(cardEntity.getMealCount() * 120);
  }

  private void dealGreet(){
    String curTime = DateUtil.getTodayDate("HHmm");
    // Parsing "HHmm" gives hour times 100 plus minute, so 13:45 becomes 1345 and 09:05 becomes
    // 905.
    int hour = Integer.parseInt(curTime);
    // The bounds are in that packed form, so 1330 means 13:30. The last range runs to 2359, since
    // HHmm never reaches 2400.
    if(hour>=500 && hour<1100){
      txtViewGreet.setText("早上好");
    }else if(hour>=1100 && hour<1330){
      txtViewGreet.setText("中午好");
    }else if(hour>=1330 && hour<1800){
      txtViewGreet.setText("下午好");
    }else if(hour>=1800 && hour<2400){
      txtViewGreet.setText("晚上好");
    }else{
      // This branch covers 0000 through 0459.
      txtViewGreet.setText("Zzz..");
    }
  }
  
  @Override
  public void destroy() {
    super.destroy();
  }

  @OnClick({R.id.txtViewKcal,R.id.txtViewNeed})
  void detailClick(){
    // The holder's view context must be an Activity for this cast to work. The extras carry
    // today's date and the current time in milliseconds as strings.
    IRouter.init((Activity)mView.getContext(), DiaryMainActivity.class)
        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .put("writeDate", DateUtil.getTodayDate("yyyy-MM-dd"))
        .put("time",String.valueOf(System.currentTimeMillis()))
        .navigate();
  }
  
  @OnClick(R.id.imgBtnDiaryList)
  void listClick(){
    // Opens the same activity, but with no flags or extras.
    IRouter.init((Activity)mView.getContext(), DiaryMainActivity.class).navigate();
  }

  /**
   * Both buttons send the same event; this holder has no field for either of them.
   */
  @OnClick({R.id.imgBtnFork,R.id.imgBtnAdd})
  void addClick(){
    EventBusUtil.sendEvent(new BusEvent<>(196627));
  }
}
