/*
 * Fills and releases AuctionHolder's view fields: the constructor looks up each id under source
 * and assigns it to the matching field, and unbind sets them all back to null. Each lookup is
 * required, so a missing id or a view of the wrong class makes construction throw, with the field
 * name in the message.
 */
package com.taobao.xlab.yzk17.view.holder.hangjia;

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

import com.daimajia.swipe.SwipeLayout;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.ExtraLightNumberFont;
import com.taobao.xlab.yzk17.widget.ScanView;

/**
 * The type parameter lets the same binding serve AuctionHolder subclasses, which keep these
 * fields.
 */
public class AuctionHolder_ViewBinding<T extends AuctionHolder> implements Unbinder {
  /**
   * The holder that gets the views; unbind sets it to null, which marks the binding as released.
   */
  protected T target;

  /**
   * Marked for the UI thread because it reads views from the inflated hierarchy.
   */
  @UiThread
  public AuctionHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rlAuction = Utils.findRequiredViewAsType(source, R.id.rl_auction, "field 'rlAuction'", RelativeLayout.class);
    target.rlAdvice = Utils.findRequiredViewAsType(source, R.id.rl_advice, "field 'rlAdvice'", RelativeLayout.class);
    target.rlLittleBox = Utils.findRequiredViewAsType(source, R.id.rl_little_box, "field 'rlLittleBox'", RelativeLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivFrom = Utils.findRequiredViewAsType(source, R.id.iv_from, "field 'ivFrom'", ImageView.class);
    // vDivider and vRight are plain Views, so no class check is made for them.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.vRight = Utils.findRequiredView(source, R.id.v_right, "field 'vRight'");
    target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
    target.svScan = Utils.findRequiredViewAsType(source, R.id.sv_scan, "field 'svScan'", ScanView.class);
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", ExtraLightNumberFont.class);
    target.slSwipe = Utils.findRequiredViewAsType(source, R.id.sl_swipe, "field 'slSwipe'", SwipeLayout.class);
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'llButtons'", LinearLayout.class);
    target.tvNotlike = Utils.findRequiredViewAsType(source, R.id.tv_notlike, "field 'tvNotlike'", TextView.class);
    target.tvNotcheap = Utils.findRequiredViewAsType(source, R.id.tv_notcheap, "field 'tvNotcheap'", TextView.class);
    target.expendBtn = Utils.findRequiredViewAsType(source, R.id.ib_expend_btn, "field 'expendBtn'", ImageButton.class);
  }

  /**
   * Overrides must call this method; a second call throws IllegalStateException because target is
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlAuction = null;
    target.rlAdvice = null;
    target.rlLittleBox = null;
    target.ivPic = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.ivFrom = null;
    target.vDivider = null;
    target.vRight = null;
    target.tvAdvice = null;
    target.svScan = null;
    target.llCount = null;
    target.tvCount = null;
    target.slSwipe = null;
    target.llButtons = null;
    target.tvNotlike = null;
    target.tvNotcheap = null;
    target.expendBtn = null;

    // Clearing target makes unbind work only once and drops this binding's reference to the
    // holder.
    this.target = null;
  }
}
