/*
 * Lets the user choose who may see one home privacy module: everyone (openTo 1), assigned users
 * (2) or no one (3). initView reads the module, openTo and user list from the launching intent and
 * marks the current choice. Row clicks change openTo and move the mark. Choosing assigned users
 * also opens HomeAssignUserActivity, and its result replaces userList. Save passes all three
 * values to the presenter, and only renderSuccess returns them to the caller and finishes.
 */
package com.taobao.xlab.yzk17.mvp.view.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.setting.FollowVo;
import com.taobao.xlab.yzk17.mvp.presenter.setting.HomeCrowdContact;
import com.taobao.xlab.yzk17.mvp.presenter.setting.HomeCrowdPresenter;
import com.taobao.xlab.yzk17.mvp.util.IRouter;

import java.util.ArrayList;

public class HomeCrowdActivity extends BaseActivity implements HomeCrowdContact.View{


  /**
   * Request code for the assign-user screen. onActivityResult only accepts results that carry it.
   */
  public static final int INTENT_CODE_USER_OPEN = 10001;
  public static final String INTENT_MODULE = "intent_module";
  public static final String INTENT_OPEN_TO = "intent_open_to";
  public static final String INTENT_USER_LIST = "intent_user_list";


  @BindView(R.id.imgBtnAll)
  ImageButton imgBtnAll;
  @BindView(R.id.imgBtnAssign)
  ImageButton imgBtnAssign;
  @BindView(R.id.imgBtnNone)
  ImageButton imgBtnNone;

  private HomeCrowdContact.Presenter presenter;

  /**
   * Module index received from the caller and echoed back unchanged, so the caller knows which
   * setting changed.
   */
  private int module;
  private int openTo;
  private ArrayList<FollowVo> userList;

  @Override protected int getContentLayoutId() {
    return R.layout.setting_privacy_home_crowd;
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.dropView();
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (resultCode == RESULT_OK && requestCode == INTENT_CODE_USER_OPEN) {
      // Replaces the whole list. If the assign screen is left without a result, the previous list
      // stays and openTo remains 2.
      userList = data.getExtras().getParcelableArrayList(INTENT_USER_LIST);
    }
  }

  @Override protected void initView() {
    Intent intent = getIntent();
    Bundle bundle = intent.getExtras();
    module = bundle.getInt(INTENT_MODULE);
    openTo = bundle.getInt(INTENT_OPEN_TO);
    userList = bundle.getParcelableArrayList(INTENT_USER_LIST);

    // Values other than 1, 2 or 3 leave every mark's visibility untouched; for example, openTo 0
    // marks no choice.
    if (openTo == 1) {
      imgBtnAll.setVisibility(View.VISIBLE);
    } else if (openTo == 2) {
      imgBtnAssign.setVisibility(View.VISIBLE);
    } else if (openTo == 3) {
      imgBtnNone.setVisibility(View.VISIBLE);
    }

    presenter = new HomeCrowdPresenter(this);
    presenter.takeView(this);
  }

  /**
   * Contract callback for a successful submit. It returns the current module, openTo and userList
   * for HomePrivacyActivity.onActivityResult to apply.
   */
  @Override public void renderSuccess() {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putInt(INTENT_MODULE, module);
    bundle.putInt(INTENT_OPEN_TO, openTo);
    bundle.putParcelableArrayList(INTENT_USER_LIST, userList);
    intent.putExtras(bundle);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override public void renderError(String msg) {

  }

  @OnClick(R.id.llBack)
  void backClick() {
    finish();
  }

  @OnClick(R.id.btnSave)
  void saveClick() {
    if (presenter != null) {
      // Nothing goes back to the caller here; the result is set only in renderSuccess.
      presenter.submit(module, openTo, userList);
    }
  }

  @OnClick(R.id.rlAll)
  void allClick() {
    cleanSelect();
    openTo = 1;
    imgBtnAll.setVisibility(View.VISIBLE);
  }

  @OnClick(R.id.rlAssign)
  void assignClick() {
    // cleanSelect hides all three marks first, so only the clicked row's mark is visible
    // afterwards.
    cleanSelect();
    openTo = 2;
    imgBtnAssign.setVisibility(View.VISIBLE);

    // openTo is already 2 before the assign screen opens, so backing out of that screen still
    // leaves assigned users selected.
    IRouter.init(this, HomeAssignUserActivity.class).put(HomeAssignUserActivity.INTENT_USER_LIST, userList).navigate(INTENT_CODE_USER_OPEN);
  }

  @OnClick(R.id.rlNone)
  void noneClick() {
    cleanSelect();
    openTo = 3;
    imgBtnNone.setVisibility(View.VISIBLE);
  }

  private void cleanSelect(){
    // INVISIBLE rather than GONE keeps each mark's space in the layout, so rows do not shift when
    // the selection moves.
    imgBtnAll.setVisibility(View.INVISIBLE);
    imgBtnAssign.setVisibility(View.INVISIBLE);
    imgBtnNone.setVisibility(View.INVISIBLE);
  }

}
