/*
 * Connects PaiMaterialHolder's view fields to the views in a row layout. The constructor looks up
 * each resource id under source, checks its type and assigns it to the matching field of target.
 * unbind sets all those fields back to null and then drops target. It lives in the holder's
 * package because it writes the holder's package-private fields directly.
 */
package com.taobao.xlab.yzk17.view.holder.painichi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

/**
 * T allows a subclass of PaiMaterialHolder to reuse this binding for the fields it inherits.
 */
public class PaiMaterialHolder_ViewBinding<T extends PaiMaterialHolder> implements Unbinder {
  /**
   * Stays non-null until unbind, and unbind uses it to tell a first call from a repeat one.
   */
  protected T target;

  /**
   * Must run on the main thread. Each lookup fails with an error naming the field when the id is
   * absent from source or the view has the wrong class.
   */
  @UiThread
  public PaiMaterialHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.ibSelect = Utils.findRequiredViewAsType(source, R.id.ib_select, "field 'ibSelect'", ImageButton.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNutrition = Utils.findRequiredViewAsType(source, R.id.tv_nutrition, "field 'tvNutrition'", TextView.class);
    // The divider is stored as a plain View, so it is found without a type check.
    target.v_divider = Utils.findRequiredView(source, R.id.v_divider, "field 'v_divider'");
    target.llWeight = Utils.findRequiredViewAsType(source, R.id.ll_weight, "field 'llWeight'", LinearLayout.class);
    target.ibArrow = Utils.findRequiredViewAsType(source, R.id.ib_arrow, "field 'ibArrow'", ImageButton.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.ibCheckLittle = Utils.findRequiredViewAsType(source, R.id.ib_check_little, "field 'ibCheckLittle'", ImageButton.class);
    target.ibCheckMedium = Utils.findRequiredViewAsType(source, R.id.ib_check_medium, "field 'ibCheckMedium'", ImageButton.class);
    target.ibCheckLarge = Utils.findRequiredViewAsType(source, R.id.ib_check_large, "field 'ibCheckLarge'", ImageButton.class);
    target.ibTipLittle = Utils.findRequiredViewAsType(source, R.id.ib_tip_little, "field 'ibTipLittle'", ImageButton.class);
    target.tvTipLittle = Utils.findRequiredViewAsType(source, R.id.tv_tip_little, "field 'tvTipLittle'", TextView.class);
    target.ibTipMedium = Utils.findRequiredViewAsType(source, R.id.ib_tip_medium, "field 'ibTipMedium'", ImageButton.class);
    target.tvTipMedium = Utils.findRequiredViewAsType(source, R.id.tv_tip_medium, "field 'tvTipMedium'", TextView.class);
    target.ibTipLarge = Utils.findRequiredViewAsType(source, R.id.ib_tip_large, "field 'ibTipLarge'", ImageButton.class);
    target.tvTipLarge = Utils.findRequiredViewAsType(source, R.id.tv_tip_large, "field 'tvTipLarge'", TextView.class);
    target.tvTextLittle = Utils.findRequiredViewAsType(source, R.id.tv_text_little, "field 'tvTextLittle'", TextView.class);
    target.tvTextMedium = Utils.findRequiredViewAsType(source, R.id.tv_text_medium, "field 'tvTextMedium'", TextView.class);
    target.tvTextLarge = Utils.findRequiredViewAsType(source, R.id.tv_text_large, "field 'tvTextLarge'", TextView.class);
    target.ivWeightSmall = Utils.findRequiredViewAsType(source, R.id.iv_weight_small, "field 'ivWeightSmall'", ImageView.class);
    target.ivWeightMedium = Utils.findRequiredViewAsType(source, R.id.iv_weight_medium, "field 'ivWeightMedium'", ImageView.class);
    target.ivWeightLarge = Utils.findRequiredViewAsType(source, R.id.iv_weight_large, "field 'ivWeightLarge'", ImageView.class);
    target.rlLittle = Utils.findRequiredViewAsType(source, R.id.rl_little, "field 'rlLittle'", RelativeLayout.class);
    target.rlMedium = Utils.findRequiredViewAsType(source, R.id.rl_medium, "field 'rlMedium'", RelativeLayout.class);
    target.rlLarge = Utils.findRequiredViewAsType(source, R.id.rl_large, "field 'rlLarge'", RelativeLayout.class);
  }

  /**
   * An override must call super.unbind so that these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The holder keeps its listeners and JSON data; after this, any later use of these fields in
    // the holder will hit null.
    target.rlHead = null;
    target.ibSelect = null;
    target.tvName = null;
    target.tvNutrition = null;
    target.v_divider = null;
    target.llWeight = null;
    target.ibArrow = null;
    target.tvWeight = null;
    target.ibCheckLittle = null;
    target.ibCheckMedium = null;
    target.ibCheckLarge = null;
    target.ibTipLittle = null;
    target.tvTipLittle = null;
    target.ibTipMedium = null;
    target.tvTipMedium = null;
    target.ibTipLarge = null;
    target.tvTipLarge = null;
    target.tvTextLittle = null;
    target.tvTextMedium = null;
    target.tvTextLarge = null;
    target.ivWeightSmall = null;
    target.ivWeightMedium = null;
    target.ivWeightLarge = null;
    target.rlLittle = null;
    target.rlMedium = null;
    target.rlLarge = null;

    // Clearing target is what makes the check above reject a repeated unbind.
    this.target = null;
  }
}
