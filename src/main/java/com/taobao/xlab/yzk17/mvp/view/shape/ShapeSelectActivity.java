/*
 * Offers four choices that each open another screen, while back only finishes this one. Three
 * choices start ShapeMainActivity through IRouter with "intent_type" set to 1, 2 or 3. The fourth
 * starts DryPostActivity with a category string and a tag string. @OnClick binds the clicks to ids
 * in the layout that getContentLayoutId returns.
 */
package com.taobao.xlab.yzk17.mvp.view.shape;

import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.view.channel.DryPostActivity;

public class ShapeSelectActivity extends BaseActivity{


  @Override
  protected int getContentLayoutId() {
    return R.layout.shape_select;
  }

  @Override
  protected void initView() {

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @OnClick(R.id.llBack)
  void backClick() {
    finish();
  }

  //快捷减肥
  @OnClick(R.id.txtViewReduceFat)
  void reduceClick() {
    // The int put here is the only difference among the three ShapeMainActivity starts.
    IRouter.init(this, ShapeMainActivity.class)
        .put("intent_type", 1)
        .navigate();
  }

  //快捷塑形
  @OnClick(R.id.txtViewShape)
  void keepClick() {
    IRouter.init(this, ShapeMainActivity.class)
        .put("intent_type", 2)
        .navigate();
  }

  //增肌增重
  @OnClick(R.id.txtViewIncrease)
  void increaseClick() {
    IRouter.init(this, ShapeMainActivity.class)
        .put("intent_type", 3)
        .navigate();
  }

  //塑形手册
  @OnClick(R.id.txtViewManual)
  void manualClick() {
    IRouter.init(this, DryPostActivity.class)
        .put("intent_category", "塑形学堂")
        .put("intent_tag", "减脂手册")
        .navigate();
  }
}
