/*
 * Shows today's exercise card on the home screen: calories and steps against their targets, and a
 * progress ring. When a friend is paired, the card also shows that friend's avatar, step count and
 * update time. renderView keeps the GymVo it is given in mGymVo, and friendClick later reads it to
 * find the friend. Tapping the numbers or the sport button opens today's sport overview; the chart
 * or the add button opens the add-sport screen. The avatar opens the friend's page, first fetching
 * the friend's info over the network when YWUserProfile has no usable entry, and destroy disposes
 * that request.
 */
package com.taobao.xlab.yzk17.mvp.view.home.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.FriendActivity;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.mvp.base.BaseHolder;
import com.taobao.xlab.yzk17.mvp.entity.home.GymVo;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;
import com.taobao.xlab.yzk17.mvp.view.home.widget.CirclePercentChart;
import com.taobao.xlab.yzk17.mvp.view.mysport.AddSportActivity;
import com.taobao.xlab.yzk17.mvp.view.mysport.MysportMainActivity;
import com.taobao.xlab.yzk17.openim.sample.YWUserProfile;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.DateUtil;
import com.taobao.xlab.yzk17.widget.CardBoldFont;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class MySportHolder extends BaseHolder {

  @BindView(R.id.txtViewKcal)
  CardBoldFont txtViewKcal;
  @BindView(R.id.txtViewTargetKcal)
  CardBoldFont txtViewTargetKcal;

  @BindView(R.id.txtViewStep)
  CardBoldFont txtViewStep;
  @BindView(R.id.txtViewTargetStep)
  CardBoldFont txtViewTargetStep;

  @BindView(R.id.chart)
  CirclePercentChart chart;
  @BindView(R.id.imgViewZan)
  ImageView imgViewZan;
  @BindView(R.id.rlPercent)
  RelativeLayout rlPercent;
  @BindView(R.id.txtViewPercent)
  CardBoldFont txtViewPercent;
  @BindView(R.id.txtViewPercentSign)
  TextView txtViewPercentSign;

  @BindView(R.id.imgBtnSport)
  ImageButton imgBtnSport;

  @BindView(R.id.rlDate)
  RelativeLayout rlDate;
  @BindView(R.id.imgViewAvatar)
  RoundedImageView imgViewAvatar;
  @BindView(R.id.txtViewFriendStep)
  TextView txtViewFriendStep;
  @BindView(R.id.txtViewUpdateTime)
  TextView txtViewUpdateTime;

  /**
   * Set by renderView; stays null until the first render, and while it is null friendClick does
   * nothing.
   */
  private GymVo mGymVo;//运动相关数据

  /**
   * Holds the latest friend-info subscription so destroy can dispose it.
   */
  private Disposable friendDisposable;


  @Override
  public void init(View view) {
    super.init(view);

  }

  public void renderView(GymVo gymVo){
    this.mGymVo=gymVo;

    //第一块，我的运动图形相关
    imgBtnSport.setVisibility(View.VISIBLE);

    txtViewKcal.setText(String.valueOf(gymVo.getKcal()));
    txtViewTargetKcal.setText("/"+gymVo.getTargetKcal()+"卡");
    txtViewStep.setText(String.valueOf(gymVo.getStep()));
    txtViewTargetStep.setText("/"+gymVo.getTargetSteps()+"步");

    // Multiplying by 1.0 forces floating-point division, so kcal 300 against target 400 gives 0.75
    // rather than 0; a target of 0 gives Infinity or NaN instead of throwing.
    double percent= gymVo.getKcal()*1.0/gymVo.getTargetKcal();
    // At 100% or more the imgViewZan icon shows and rlPercent hides; below that the reverse.
    if(percent>=1){
      imgViewZan.setVisibility(View.VISIBLE);
      rlPercent.setVisibility(View.GONE);
    }else{
      imgViewZan.setVisibility(View.GONE);
      rlPercent.setVisibility(View.VISIBLE);
    }
    // The cast truncates, so a ratio of 0.756 shows as 75, not 76.
    txtViewPercent.setText(String.valueOf((int)(100*percent)));
    // The ring angle scales the same ratio to 360 degrees, so 0.75 gives 270; ratios above 1 give
    // angles above 360, which are passed on as is.
    chart.setDegree((int)(360*percent));


    //第二块，PK信息
    if(gymVo.getFriendUserId()>0){
      rlDate.setVisibility(View.VISIBLE);

      // Loads through the application context rather than the view's, and DiskCacheStrategy.ALL
      // caches both the source image and the transformed image on disk.
      Glide.with(YzkApplication.context)
              .load(gymVo.getFriendAvatar())
              .diskCacheStrategy(DiskCacheStrategy.ALL)
              .into(imgViewAvatar);
      txtViewFriendStep.setText(gymVo.getFriendStep()+"步");

      // The label is the PK date formatted by CommonUtil.analyzeTime, followed by a fixed suffix.
      txtViewUpdateTime.setText(CommonUtil.analyzeTime(gymVo.getPkDate())+"更新");
    }else{
      rlDate.setVisibility(View.GONE);
    }
  }

  @Override
  public void destroy() {
    super.destroy();
    // Disposing stops a pending friend lookup from delivering its result, and so from starting
    // FriendActivity, after the holder is torn down.
    if(friendDisposable!=null) friendDisposable.dispose();
  }

  @OnClick({R.id.imgBtnSport,R.id.txtViewKcal,R.id.txtViewTargetKcal,R.id.txtViewStep,R.id.txtViewTargetStep})
  void sportClick() {
    // Passes today's date as yyyy-MM-dd and the current time in milliseconds; the cast requires
    // the holder's view to belong to an Activity context.
    IRouter.init((Activity)mView.getContext(),MysportMainActivity.class)
            .put("recordDateStr", DateUtil.getTodayDate("yyyy-MM-dd"))
            .put("time", String.valueOf(System.currentTimeMillis()))
            .navigate();
  }

  @OnClick({R.id.chart,R.id.imgBtnAdd})
  void addClick(){
    IRouter.init((Activity)mView.getContext(),AddSportActivity.class)
            .navigate();
  }

  @OnClick(R.id.imgViewAvatar)
  void friendClick(){
    // Taps before the first renderView are ignored, because there is no friend nick to look up.
    if(mGymVo==null) return;

    // Cached friend profiles are keyed by Taobao nick; a positive Taobao id marks an entry
    // complete enough to open the friend page.
    YWUserProfile.UserInfo userInfo= (YWUserProfile.UserInfo) YWUserProfile.mUserInfo.get(mGymVo.getFriendTaobaoNick());

    if(userInfo!=null && userInfo.getTaobaoId()>0){
      toFriend(userInfo);
    }else{
      // With no usable cache entry, the friend is fetched by an MTOP request whose first two
      // arguments come from the MTOP_GET_FRIENDINFO array. The request runs on the io scheduler
      // and its result arrives on the main thread, where an activity can be started.
      friendDisposable= RxUtil.createMtopObservable(mView.getContext(), Constants.Mtop.MTOP_GET_FRIENDINFO[0], Constants.Mtop.MTOP_GET_FRIENDINFO[1],
              "taobaoNick",mGymVo.getFriendTaobaoNick())
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Consumer<JSONObject>() {
                @Override
                public void accept(@NonNull JSONObject jsonObject) throws Exception {
                  // An empty taobaoNick in the reply means nothing is registered and no page
                  // opens.
                  String taobaoNick=jsonObject.optString("taobaoNick");
                  if(!TextUtils.isEmpty(taobaoNick)){
                    // The reply is stored in YWUserProfile first, then the cache is read again by
                    // the GymVo's nick, and the page opens only if that lookup now finds an entry
                    // with a positive id.
                    YWUserProfile.registerFriendInfo(taobaoNick,
                            jsonObject.optString("userNick"),
                            jsonObject.optString("avatar"),
                            jsonObject.optString("groupName"),
                            jsonObject.optLong("userId"),
                            jsonObject.optBoolean("isDiary",false),
                            jsonObject.optString("friendNick")
                    );

                    YWUserProfile.UserInfo userInfo= (YWUserProfile.UserInfo) YWUserProfile.mUserInfo.get(mGymVo.getFriendTaobaoNick());

                    if(userInfo!=null && userInfo.getTaobaoId()>0){
                      toFriend(userInfo);
                    }
                  }

                }
              }, new Consumer<Throwable>() {
                // A failed request is ignored, so the tap has no visible effect.
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {

                }
              });
    }
  }

  /**
   * Repeats the id check, so callers may pass an incomplete entry. It then starts FriendActivity
   * with the profile fields as extras and "from" set to "home".
   */
  private void toFriend(YWUserProfile.UserInfo userInfo){
    if(userInfo!=null && userInfo.getTaobaoId()>0){
      Intent intent = new Intent(mView.getContext(), FriendActivity.class);
      intent.putExtra("avatar", userInfo.getAvatarPath());
      intent.putExtra("nick", userInfo.getShowName());
      // The taobaoNick extra carries the profile's user id.
      intent.putExtra("taobaoNick", userInfo.getUserId());
      intent.putExtra("groupName", userInfo.getGroupName());
      intent.putExtra("userId", userInfo.getTaobaoId());
      intent.putExtra("isDiary", userInfo.isDiary());
      intent.putExtra("friendNick", userInfo.getFriendNick());
      intent.putExtra("from", "home");

      mView.getContext().startActivity(intent);
    }
  }
}
