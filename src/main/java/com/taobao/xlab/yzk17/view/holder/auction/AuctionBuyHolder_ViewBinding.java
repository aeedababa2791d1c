/*
 * Connects each bound view field of an AuctionBuyHolder to its child view in a source view. The
 * constructor looks up all eight views, and unbind clears them again. The pair has to be used in
 * that order, and only once.
 */
package com.taobao.xlab.yzk17.view.holder.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class AuctionBuyHolder_ViewBinding<T extends AuctionBuyHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AuctionBuyHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // names the field in its message.
    target.iv_buy_pic = Utils.findRequiredViewAsType(source, R.id.iv_buy_pic, "field 'iv_buy_pic'", ImageView.class);
    target.tv_buy_title = Utils.findRequiredViewAsType(source, R.id.tv_buy_title, "field 'tv_buy_title'", TextView.class);
    target.iv_buy_source = Utils.findRequiredViewAsType(source, R.id.iv_buy_source, "field 'iv_buy_source'", ImageView.class);
    target.tv_buy_price_left = Utils.findRequiredViewAsType(source, R.id.tv_buy_price_left, "field 'tv_buy_price_left'", TextView.class);
    target.tv_buy_price_right = Utils.findRequiredViewAsType(source, R.id.tv_buy_price_right, "field 'tv_buy_price_right'", TextView.class);
    target.tv_buy_carriage = Utils.findRequiredViewAsType(source, R.id.tv_buy_carriage, "field 'tv_buy_carriage'", TextView.class);
    target.tv_buy_comment = Utils.findRequiredViewAsType(source, R.id.tv_buy_comment, "field 'tv_buy_comment'", TextView.class);
    // The divider is kept as a plain View, so no type check is needed.
    target.v_divider = Utils.findRequiredView(source, R.id.v_divider, "field 'v_divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_buy_pic = null;
    target.tv_buy_title = null;
    target.iv_buy_source = null;
    target.tv_buy_price_left = null;
    target.tv_buy_price_right = null;
    target.tv_buy_carriage = null;
    target.tv_buy_comment = null;
    target.v_divider = null;

    // Dropping the target reference marks the binding as cleared, which is what the check above
    // tests.
    this.target = null;
  }
}
