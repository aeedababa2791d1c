/*
 * Connects TabRecipeHolder's view fields to the views of an inflated layout by id and clears them
 * again. The constructor looks up all eleven views in source; each must be present and of the
 * named type, or the lookup throws, and vOtherDivider is taken as a plain View. unbind nulls those
 * fields and the stored target, so a second call throws IllegalStateException.
 */
package com.taobao.xlab.yzk17.view.holder.foodgod;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.foodgod.RecipeOtherBox;
import com.taobao.xlab.yzk17.widget.foodgod.RecipeStepBox;

public class TabRecipeHolder_ViewBinding<T extends TabRecipeHolder> implements Unbinder {
  protected T target;

  /**
   * Runs when TabRecipeHolder.init binds the view, before init attaches its click listener to
   * rlFeedback, which must therefore already be set here.
   */
  @UiThread
  public TabRecipeHolder_ViewBinding(T target, View source) {
    this.target = target;
    target.tvMaterialTitle = Utils.findRequiredViewAsType(source, R.id.tv_material_title, "field 'tvMaterialTitle'", TextView.class);
    target.tvZhuMaterial = Utils.findRequiredViewAsType(source, R.id.tv_zhu_material, "field 'tvZhuMaterial'", TextView.class);
    target.tvFuMaterial = Utils.findRequiredViewAsType(source, R.id.tv_fu_material, "field 'tvFuMaterial'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCookTitle = Utils.findRequiredViewAsType(source, R.id.tv_cook_title, "field 'tvCookTitle'", TextView.class);
    target.rsbStep = Utils.findRequiredViewAsType(source, R.id.rsb_step, "field 'rsbStep'", RecipeStepBox.class);
    target.rlFeedback = Utils.findRequiredViewAsType(source, R.id.rlFeedback, "field 'rlFeedback'", RelativeLayout.class);
    target.robOther = Utils.findRequiredViewAsType(source, R.id.rob_other, "field 'robOther'", RecipeOtherBox.class);
    target.vOtherDivider = Utils.findRequiredView(source, R.id.v_other_divider, "field 'vOtherDivider'");
    target.rlOtherHead = Utils.findRequiredViewAsType(source, R.id.rl_other_head, "field 'rlOtherHead'", RelativeLayout.class);
  }

  /**
   * Only the view fields are cleared; the holder's title and recipeId keep their values, and the
   * feedback listener still holds its own reference to the item view.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.tvMaterialTitle = null;
    target.tvZhuMaterial = null;
    target.tvFuMaterial = null;
    target.llTime = null;
    target.tvTime = null;
    target.tvCookTitle = null;
    target.rsbStep = null;
    target.rlFeedback = null;
    target.robOther = null;
    target.vOtherDivider = null;
    target.rlOtherHead = null;
    this.target = null;
  }
}
