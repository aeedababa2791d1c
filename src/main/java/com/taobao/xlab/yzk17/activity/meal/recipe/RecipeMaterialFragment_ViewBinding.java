/*
 * ButterKnife binding for RecipeMaterialFragment. The constructor looks up each annotated view by
 * id in the given source view and assigns it to the matching fragment field. unbind sets those
 * fields back to null. No click handlers are wired here; the fragment attaches its own listeners
 * after binding.
 */
package com.taobao.xlab.yzk17.activity.meal.recipe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.CardBoldFont;
import com.taobao.xlab.yzk17.widget.CardSilkFont;
import com.taobao.xlab.yzk17.widget.RecipeHealthBox;
import com.taobao.xlab.yzk17.widget.foodgod.MaterialKindBox;

public class RecipeMaterialFragment_ViewBinding<T extends RecipeMaterialFragment> implements Unbinder {
  protected T target;

  /**
   * findRequiredView and findRequiredViewAsType throw IllegalStateException when an id is missing
   * from the inflated layout. The quoted field names appear in that message.
   */
  @UiThread
  public RecipeMaterialFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mkbKinds = Utils.findRequiredViewAsType(source, R.id.mkb_kinds, "field 'mkbKinds'", MaterialKindBox.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", Button.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.csfPriceInteger = Utils.findRequiredViewAsType(source, R.id.csf_price_integer, "field 'csfPriceInteger'", CardSilkFont.class);
    target.cbfPriceDecimal = Utils.findRequiredViewAsType(source, R.id.cbf_price_decimal, "field 'cbfPriceDecimal'", CardBoldFont.class);
    target.tvArrive = Utils.findRequiredViewAsType(source, R.id.tv_arrive, "field 'tvArrive'", TextView.class);
    // The divider is declared as a plain View, so the untyped lookup is enough and no cast is
    // needed.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.llHealth = Utils.findRequiredViewAsType(source, R.id.ll_health, "field 'llHealth'", LinearLayout.class);
    target.tvMaterials = Utils.findRequiredViewAsType(source, R.id.tv_materials, "field 'tvMaterials'", TextView.class);
    target.ibArrow = Utils.findRequiredViewAsType(source, R.id.ib_arrow, "field 'ibArrow'", ImageButton.class);
    target.rhbHealth = Utils.findRequiredViewAsType(source, R.id.rhb_health, "field 'rhbHealth'", RecipeHealthBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any fragment code that touches these fields gets a NullPointerException.
    target.tvTitle = null;
    target.mkbKinds = null;
    target.btnBuy = null;
    target.llPrice = null;
    target.csfPriceInteger = null;
    target.cbfPriceDecimal = null;
    target.tvArrive = null;
    target.vDivider = null;
    target.llHealth = null;
    target.tvMaterials = null;
    target.ibArrow = null;
    target.rhbHealth = null;

    // Clearing target marks this binding as used up, which is what the check at the top of unbind
    // relies on.
    this.target = null;
  }
}
