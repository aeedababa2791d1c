/*
 * ButterKnife binding for DinnerDetailActivity. The constructor resolves twelve ids in the source
 * view into the activity's annotated fields, checking each type, and unbind nulls them all and
 * then itself. It is built on the UI thread and unbinds at most once.
 */
package com.taobao.xlab.yzk17.activity.meal.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.taobao.xlab.yzk17.R;

public class DinnerDetailActivity_ViewBinding<T extends DinnerDetailActivity> implements Unbinder {
  /**
   * The activity being bound; unbind clears it so that a repeated call is detected.
   */
  protected T target;

  @UiThread
  public DinnerDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    // The layout id tabLayout fills the field mTabLayout; the quoted name in the error message is
    // the field name, not the id.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SegmentTabLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.llGoods, "field 'llGoods'", LinearLayout.class);
    target.llRecipes = Utils.findRequiredViewAsType(source, R.id.llRecipes, "field 'llRecipes'", LinearLayout.class);
    // The custom boxes are checked against their own classes, so the layout must declare a
    // DinnerGoodItemBox and a DinnerRecipeItemBox under these ids.
    target.dinnerGoodItemBox = Utils.findRequiredViewAsType(source, R.id.dinnerGoodItemBox, "field 'dinnerGoodItemBox'", DinnerGoodItemBox.class);
    target.dinnerRecipeItemBox = Utils.findRequiredViewAsType(source, R.id.dinnerRecipeItemBox, "field 'dinnerRecipeItemBox'", DinnerRecipeItemBox.class);
    target.llTaobao = Utils.findRequiredViewAsType(source, R.id.llTaobao, "field 'llTaobao'", LinearLayout.class);
    target.imgBtnTaobao = Utils.findRequiredViewAsType(source, R.id.imgBtnTaobao, "field 'imgBtnTaobao'", ImageButton.class);
    target.imgBtnTmall = Utils.findRequiredViewAsType(source, R.id.imgBtnTmall, "field 'imgBtnTmall'", ImageButton.class);
    target.llTmall = Utils.findRequiredViewAsType(source, R.id.llTmall, "field 'llTmall'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases every view reference, so the layout can be collected even if the activity object is
    // still held.
    target.llBack = null;
    target.txtViewTitle = null;
    target.mTabLayout = null;
    target.rlContent = null;
    target.llGoods = null;
    target.llRecipes = null;
    target.dinnerGoodItemBox = null;
    target.dinnerRecipeItemBox = null;
    target.llTaobao = null;
    target.imgBtnTaobao = null;
    target.imgBtnTmall = null;
    target.llTmall = null;

    this.target = null;
  }
}
