/*
 * Connects a DiscountHolder's annotated fields to the views of one row and later disconnects them.
 * The constructor looks up eight views by id in the source and assigns them straight to the
 * target's package-visible fields. The field names and types here must therefore stay in step with
 * the @BindView declarations. unbind() nulls the same fields and forgets the target.
 */
package com.taobao.xlab.yzk17.view.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.CardSilkFont;

public class DiscountHolder_ViewBinding<T extends DiscountHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DiscountHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, fails with an exception
    // naming the field instead of leaving it null. vSwipe uses the untyped lookup because its
    // field is a plain View.
    target.picView = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'picView'", ImageView.class);
    target.csfPriceInteger = Utils.findRequiredViewAsType(source, R.id.csf_price_integer, "field 'csfPriceInteger'", CardSilkFont.class);
    target.oriPricelView = Utils.findRequiredViewAsType(source, R.id.ori_price, "field 'oriPricelView'", TextView.class);
    target.swipeItem = Utils.findRequiredViewAsType(source, R.id.sl_item, "field 'swipeItem'", SwipeLayout.class);
    target.swipeItemContent = Utils.findRequiredViewAsType(source, R.id.ll_sl_item, "field 'swipeItemContent'", LinearLayout.class);
    target.unsubscribe = Utils.findRequiredViewAsType(source, R.id.tv_unsubscribe, "field 'unsubscribe'", TextView.class);
    target.itemCell = Utils.findRequiredViewAsType(source, R.id.item_cell, "field 'itemCell'", LinearLayout.class);
    target.vSwipe = Utils.findRequiredView(source, R.id.v_swipe, "field 'vSwipe'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() on the same binding throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.picView = null;
    target.csfPriceInteger = null;
    target.oriPricelView = null;
    target.swipeItem = null;
    target.swipeItemContent = null;
    target.unsubscribe = null;
    target.itemCell = null;
    target.vSwipe = null;

    this.target = null;
  }
}
