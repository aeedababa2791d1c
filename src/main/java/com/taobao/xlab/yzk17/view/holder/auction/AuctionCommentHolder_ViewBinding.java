/*
 * Connects each bound view field of an AuctionCommentHolder to its child view in a source view.
 * The constructor looks up all eighteen views, and unbind sets them back to null. Calling unbind a
 * second time throws, so each binding is released once.
 */
package com.taobao.xlab.yzk17.view.holder.auction;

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
import com.taobao.xlab.yzk17.widget.AuctionBuyBox;
import com.taobao.xlab.yzk17.widget.AuctionCommentCard;

public class AuctionCommentHolder_ViewBinding<T extends AuctionCommentHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AuctionCommentHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The typed lookup also checks the view's class, so a layout with a different view type under
    // acc_main or ll_buy throws at bind time.
    target.acc_main = Utils.findRequiredViewAsType(source, R.id.acc_main, "field 'acc_main'", AuctionCommentCard.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    // The field name differs from the id here and for tv_loading; the lookup goes by id, and the
    // message names the field.
    target.ivIsexport = Utils.findRequiredViewAsType(source, R.id.iv_isexport, "field 'ivIsexport'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.ll_comment_pic = Utils.findRequiredViewAsType(source, R.id.ll_comment_pic, "field 'll_comment_pic'", LinearLayout.class);
    target.tv_bought = Utils.findRequiredViewAsType(source, R.id.tv_bought, "field 'tv_bought'", TextView.class);
    target.tv_to_bought = Utils.findRequiredViewAsType(source, R.id.tv_to_bought, "field 'tv_to_bought'", TextView.class);
    target.ib_to_bought = Utils.findRequiredViewAsType(source, R.id.ib_to_bought, "field 'ib_to_bought'", ImageButton.class);
    target.rl_bought_collect = Utils.findRequiredViewAsType(source, R.id.rl_bought_collect, "field 'rl_bought_collect'", RelativeLayout.class);
    target.ib_bought_collect = Utils.findRequiredViewAsType(source, R.id.ib_bought_collect, "field 'ib_bought_collect'", ImageButton.class);
    target.tv_bought_collect = Utils.findRequiredViewAsType(source, R.id.tv_bought_collect, "field 'tv_bought_collect'", TextView.class);
    // ll_buy must be an AuctionBuyBox, because the expand listener calls hideAllCards and
    // getBuyCardHolder on it.
    target.ll_buy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'll_buy'", AuctionBuyBox.class);
    // The divider is looked up as a plain View, with no class check.
    target.v_divider = Utils.findRequiredView(source, R.id.v_divider, "field 'v_divider'");
    target.iv_user_relation = Utils.findRequiredViewAsType(source, R.id.iv_user_relation, "field 'iv_user_relation'", ImageView.class);
    target.tv_user_relation = Utils.findRequiredViewAsType(source, R.id.tv_user_relation, "field 'tv_user_relation'", TextView.class);
    // tv_loading is bound to the tvLoading field; this text is shown while a buy-box request is
    // pending.
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared binding makes any further unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.acc_main = null;
    target.iv_avatar = null;
    target.ivIsexport = null;
    target.tv_user_name = null;
    target.tv_year = null;
    target.tv_comment = null;
    target.ll_comment_pic = null;
    target.tv_bought = null;
    target.tv_to_bought = null;
    target.ib_to_bought = null;
    target.rl_bought_collect = null;
    target.ib_bought_collect = null;
    target.tv_bought_collect = null;
    // Clearing ll_buy drops the holder's link to the buy cards it filled.
    target.ll_buy = null;
    target.v_divider = null;
    target.iv_user_relation = null;
    target.tv_user_relation = null;
    target.tvLoading = null;

    // After this, the binding holds no reference to the holder.
    this.target = null;
  }
}
