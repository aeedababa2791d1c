/*
 * Privacy settings entry screen with no state of its own. The back control finishes it, and the
 * home row opens HomePrivacyActivity without a request code, unlike the other launches in these
 * screens.
 */
package com.taobao.xlab.yzk17.mvp.view.setting;

import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.util.IRouter;

public class PrivacySettingActivity extends BaseActivity {

  @Override
  protected int getContentLayoutId() {
    return R.layout.setting_privacy;
  }

  @Override
  protected void initView() {

  }

  @OnClick(R.id.llBack)
  void backClick() {
    finish();
  }

  @OnClick(R.id.rlHome)
  void homeClick() {
    IRouter.init(this, HomePrivacyActivity.class).navigate();
  }

  @OnClick(R.id.rlBlack)
  void blackClick() {

  }

}
