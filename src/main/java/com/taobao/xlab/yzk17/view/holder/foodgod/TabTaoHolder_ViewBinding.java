/*
 * Wires the seven views of a TabTaoHolder to its fields and clears them again. The constructor
 * finds each id under source, checks its type and stores it in target. unbind nulls every field
 * and then its own reference. TabTaoHolder.init fills these fields through ButterKnife.bind.
 */
package com.taobao.xlab.yzk17.view.holder.foodgod;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.CardBoldFont;
import com.taobao.xlab.yzk17.widget.CardSilkFont;
import com.taobao.xlab.yzk17.widget.foodgod.TaoItemBox;

public class TabTaoHolder_ViewBinding<T extends TabTaoHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TabTaoHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, naming the quoted field, so the layout must
    // match these fields.
    target.rlGood = Utils.findRequiredViewAsType(source, R.id.rl_good, "field 'rlGood'", RelativeLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivFrom = Utils.findRequiredViewAsType(source, R.id.iv_from, "field 'ivFrom'", ImageView.class);
    target.csfPriceInteger = Utils.findRequiredViewAsType(source, R.id.csf_price_integer, "field 'csfPriceInteger'", CardSilkFont.class);
    target.cbfPrieDecimal = Utils.findRequiredViewAsType(source, R.id.cbf_price_decimal, "field 'cbfPrieDecimal'", CardBoldFont.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.tibAuction = Utils.findRequiredViewAsType(source, R.id.tib_auction, "field 'tibAuction'", TaoItemBox.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlGood = null;
    target.ivPic = null;
    target.ivFrom = null;
    target.csfPriceInteger = null;
    target.cbfPrieDecimal = null;
    target.tvShop = null;
    target.tibAuction = null;

    this.target = null;
  }
}
