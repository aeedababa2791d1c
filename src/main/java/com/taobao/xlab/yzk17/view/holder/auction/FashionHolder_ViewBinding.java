/*
 * Connects FashionHolder's bound fields to the views of an inflated layout: the constructor looks
 * up each id in source and assigns it straight to the target's package-visible fields, and unbind
 * sets them back to null. Every lookup must succeed for binding to complete, and the binding can
 * be cleared only once.
 */
package com.taobao.xlab.yzk17.view.holder.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class FashionHolder_ViewBinding<T extends FashionHolder> implements Unbinder {
  /**
   * Held until unbind so the fields can be cleared; null afterwards marks the binding as released.
   */
  protected T target;

  @UiThread
  public FashionHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the id is absent or the view
    // has another class, so a layout lacking any of these views cannot be bound.
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rvPics = Utils.findRequiredViewAsType(source, R.id.rv_pics, "field 'rvPics'", RecyclerView.class);
    target.llShelf = Utils.findRequiredViewAsType(source, R.id.ll_shelf, "field 'llShelf'", LinearLayout.class);
    target.tvShelf = Utils.findRequiredViewAsType(source, R.id.tv_shelf, "field 'tvShelf'", TextView.class);
    target.ivShelf = Utils.findRequiredViewAsType(source, R.id.iv_shelf, "field 'ivShelf'", ImageView.class);
    target.llPushLevel = Utils.findRequiredViewAsType(source, R.id.ll_push_level, "field 'llPushLevel'", LinearLayout.class);
    target.tvPushLevel = Utils.findRequiredViewAsType(source, R.id.tv_push_level, "field 'tvPushLevel'", TextView.class);
    target.ivCloth1 = Utils.findRequiredViewAsType(source, R.id.iv_cloth_1, "field 'ivCloth1'", ImageView.class);
    target.ivCloth2 = Utils.findRequiredViewAsType(source, R.id.iv_cloth_2, "field 'ivCloth2'", ImageView.class);
    target.ivCloth3 = Utils.findRequiredViewAsType(source, R.id.iv_cloth_3, "field 'ivCloth3'", ImageView.class);
    target.ivTrend = Utils.findRequiredViewAsType(source, R.id.iv_trend, "field 'ivTrend'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.rlTip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rlTip'", RelativeLayout.class);
    target.rlFoot = Utils.findRequiredViewAsType(source, R.id.rl_foot, "field 'rlFoot'", RelativeLayout.class);
    // vDivider is declared as a plain View, so the untyped lookup needs no class check.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llCount = null;
    target.tvCount = null;
    target.rvPics = null;
    target.llShelf = null;
    target.tvShelf = null;
    target.ivShelf = null;
    target.llPushLevel = null;
    target.tvPushLevel = null;
    target.ivCloth1 = null;
    target.ivCloth2 = null;
    target.ivCloth3 = null;
    target.ivTrend = null;
    target.tvPrice = null;
    target.llHead = null;
    target.rlTip = null;
    target.rlFoot = null;
    target.vDivider = null;

    // Clearing the reference last lets the guard above catch repeat calls.
    this.target = null;
  }
}
