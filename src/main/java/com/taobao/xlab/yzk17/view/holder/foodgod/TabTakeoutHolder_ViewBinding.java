/*
 * Wires the views of a TabTakeoutHolder to its fields and clears them again. The constructor finds
 * each of the nine ids under source, checks its type and stores it in the matching field of
 * target. unbind sets those fields, and its own reference, back to null. The fields are filled
 * when ButterKnife.bind runs in TabTakeoutHolder.init, and fill relies on them.
 */
package com.taobao.xlab.yzk17.view.holder.foodgod;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.CardBoldFont;
import com.taobao.xlab.yzk17.widget.CardSilkFont;
import com.taobao.xlab.yzk17.widget.foodgod.TakeoutItemBox;

/**
 * The type parameter lets a subclass of TabTakeoutHolder reuse the same binding.
 */
public class TabTakeoutHolder_ViewBinding<T extends TabTakeoutHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TabTakeoutHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, and the quoted field name appears in the
    // message, so the layout must contain every id with the right view type.
    target.llSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    target.rlAuction = Utils.findRequiredViewAsType(source, R.id.rl_auction, "field 'rlAuction'", RelativeLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.csfPriceInteger = Utils.findRequiredViewAsType(source, R.id.csf_price_integer, "field 'csfPriceInteger'", CardSilkFont.class);
    target.cbfPriceDecimal = Utils.findRequiredViewAsType(source, R.id.cbf_price_decimal, "field 'cbfPriceDecimal'", CardBoldFont.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.rlNo = Utils.findRequiredViewAsType(source, R.id.rl_no, "field 'rlNo'", RelativeLayout.class);
    target.tibAuction = Utils.findRequiredViewAsType(source, R.id.tib_auction, "field 'tibAuction'", TakeoutItemBox.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tvFilter, "field 'tvFilter'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llSort = null;
    target.rlAuction = null;
    target.ivPic = null;
    target.csfPriceInteger = null;
    target.cbfPriceDecimal = null;
    target.tvShop = null;
    target.rlNo = null;
    target.tibAuction = null;
    target.tvFilter = null;

    this.target = null;
  }
}
