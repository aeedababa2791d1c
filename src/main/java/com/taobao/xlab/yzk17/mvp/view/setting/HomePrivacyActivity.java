/*
 * Shows who may see each of four home privacy modules and lets the user change one module at a
 * time. initView creates the presenter and asks it to load data, and renderData stores the
 * returned HomePrivacyVo and fills the four labels. Each row click opens HomeCrowdActivity with a
 * module index from 0 to 3, that module's openTo and its user list. onActivityResult writes the
 * returned openTo and list back into the stored HomePrivacyVo and refreshes the matching label.
 * Until renderData has run, row clicks do nothing because homePrivacyVo is null.
 */
package com.taobao.xlab.yzk17.mvp.view.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.setting.FollowVo;
import com.taobao.xlab.yzk17.mvp.entity.setting.HomePrivacyVo;
import com.taobao.xlab.yzk17.mvp.presenter.setting.HomePrivacyContact;
import com.taobao.xlab.yzk17.mvp.presenter.setting.HomePrivacyPresenter;
import com.taobao.xlab.yzk17.mvp.util.IRouter;

import java.util.ArrayList;

public class HomePrivacyActivity extends BaseActivity implements HomePrivacyContact.View{

  /**
   * Request code for HomeCrowdActivity; only results carrying it are applied. It equals
   * HomeCrowdActivity's own request code without clashing, because each activity receives only the
   * results of launches it made itself.
   */
  public static final int INTENT_CODE_PRIVACY_SET = 10001;

  @BindView(R.id.txtViewAllCrowd)
  TextView txtViewAllCrowd;
  @BindView(R.id.txtViewDiaryCrowd)
  TextView txtViewDiaryCrowd;
  @BindView(R.id.txtViewSportCrowd)
  TextView txtViewSportCrowd;
  @BindView(R.id.txtViewWeightCrowd)
  TextView txtViewWeightCrowd;

  private HomePrivacyContact.Presenter presenter;

  /**
   * Settings received from the presenter. It is both the source of the values sent to
   * HomeCrowdActivity and the object that onActivityResult updates.
   */
  private HomePrivacyVo homePrivacyVo;

  @Override protected int getContentLayoutId() {
    return R.layout.setting_privacy_home;
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.dropView();
    }
  }

  @Override protected void initView() {
    presenter = new HomePrivacyPresenter(this);
    presenter.takeView(this);
    presenter.loadData();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (resultCode == RESULT_OK && requestCode == INTENT_CODE_PRIVACY_SET) {
      Bundle bundle = data.getExtras();
      int module = bundle.getInt(HomeCrowdActivity.INTENT_MODULE);
      int openTo = bundle.getInt(HomeCrowdActivity.INTENT_OPEN_TO);
      ArrayList<FollowVo> userList = bundle.getParcelableArrayList(HomeCrowdActivity.INTENT_USER_LIST);

      // The module index picks which field pair to update: 0 is global, 1 is food diary, 2 is
      // sports and 3 is body weight. Any other index changes nothing. For example, module 2 with
      // openTo 3 sets the sports openTo and list and switches the sports label to the openTo 3
      // text.
      if (module == 0) {
        homePrivacyVo.setGlobalOpenTo(openTo);
        homePrivacyVo.setGlobalUserList(userList);
        txtViewAllCrowd.setText(getCrowd(openTo));
      } else if (module == 1){
        homePrivacyVo.setFoodDiaryOpenTo(openTo);
        homePrivacyVo.setFoodDiaryUserList(userList);
        txtViewDiaryCrowd.setText(getCrowd(openTo));
      } else if (module == 2) {
        homePrivacyVo.setMySportsOpenTo(openTo);
        homePrivacyVo.setMySportsUserList(userList);
        txtViewSportCrowd.setText(getCrowd(openTo));
      } else if (module == 3) {
        homePrivacyVo.setBodyWeightOpenTo(openTo);
        homePrivacyVo.setBodyWeightUserList(userList);
        txtViewWeightCrowd.setText(getCrowd(openTo));
      }

    }
  }

  /**
   * Keeps the object for later clicks and results, then sets each label from its own module's
   * openTo.
   */
  @Override public void renderData(HomePrivacyVo homePrivacyVo) {
    this.homePrivacyVo = homePrivacyVo;

    txtViewAllCrowd.setText(getCrowd(homePrivacyVo.getGlobalOpenTo()));
    txtViewDiaryCrowd.setText(getCrowd(homePrivacyVo.getFoodDiaryOpenTo()));
    txtViewSportCrowd.setText(getCrowd(homePrivacyVo.getMySportsOpenTo()));
    txtViewWeightCrowd.setText(getCrowd(homePrivacyVo.getBodyWeightOpenTo()));
  }

  @Override public void renderError(String msg) {

  }

  @OnClick(R.id.llBack)
  void backClick() {
    finish();
  }

  @OnClick(R.id.rlAll)
  void allClick() {
    // Ignores the click until data has loaded.
    if (homePrivacyVo != null) {
      // Module 0 is the global setting. The index goes to HomeCrowdActivity and comes back
      // unchanged, so onActivityResult knows which setting to update.
      IRouter.init(this, HomeCrowdActivity.class)
          .put(HomeCrowdActivity.INTENT_MODULE, 0)
          .put(HomeCrowdActivity.INTENT_OPEN_TO, homePrivacyVo.getGlobalOpenTo())
          .put(HomeCrowdActivity.INTENT_USER_LIST, homePrivacyVo.getGlobalUserList())
          .navigate(INTENT_CODE_PRIVACY_SET);
    }
  }

  @OnClick(R.id.rlDiary)
  void diaryClick() {
    // Same flow as allClick, using module 1 and the food diary fields.
    if (homePrivacyVo != null) {
      IRouter.init(this, HomeCrowdActivity.class)
          .put(HomeCrowdActivity.INTENT_MODULE, 1)
          .put(HomeCrowdActivity.INTENT_OPEN_TO, homePrivacyVo.getFoodDiaryOpenTo())
          .put(HomeCrowdActivity.INTENT_USER_LIST, homePrivacyVo.getFoodDiaryUserList())
          .navigate(INTENT_CODE_PRIVACY_SET);
    }
  }

  @OnClick(R.id.rlSport)
  void sportClick() {
    // Same flow, using module 2 and the sports fields.
    if (homePrivacyVo != null) {
      IRouter.init(this, HomeCrowdActivity.class)
          .put(HomeCrowdActivity.INTENT_MODULE, 2)
          .put(HomeCrowdActivity.INTENT_OPEN_TO, homePrivacyVo.getMySportsOpenTo())
          .put(HomeCrowdActivity.INTENT_USER_LIST, homePrivacyVo.getMySportsUserList())
          .navigate(INTENT_CODE_PRIVACY_SET);
    }
  }

  @OnClick(R.id.rlWeight)
  void weightClick() {
    // Same flow, using module 3 and the body weight fields.
    if (homePrivacyVo != null) {
      IRouter.init(this, HomeCrowdActivity.class)
          .put(HomeCrowdActivity.INTENT_MODULE, 3)
          .put(HomeCrowdActivity.INTENT_OPEN_TO, homePrivacyVo.getBodyWeightOpenTo())
          .put(HomeCrowdActivity.INTENT_USER_LIST, homePrivacyVo.getBodyWeightUserList())
          .navigate(INTENT_CODE_PRIVACY_SET);
    }
  }

  /**
   * Maps openTo to label text. The values 2 and 3 each get their own text. Every other value, such
   * as 0, shares the text used for openTo 1.
   */
  private String getCrowd(int openTo){
    if (openTo == 2) {
      return "指定用户";
    } else if (openTo == 3) {
      return "不开放";
    } else {
      return "所有人";
    }
  }

}
