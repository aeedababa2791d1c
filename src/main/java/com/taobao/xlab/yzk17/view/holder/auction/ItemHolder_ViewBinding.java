/*
 * Connects an ItemHolder's eight view fields to views in a layout by resource id and clears them
 * again in unbind. The constructor requires each id to be present with the stated type, and unbind
 * may run only once, since it nulls target at the end and rejects a null target at the start.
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
import com.taobao.xlab.yzk17.widget.ScanView;

public class ItemHolder_ViewBinding<T extends ItemHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; the check in unbind relies on this.
   */
  protected T target;

  @UiThread
  public ItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_good_pic = Utils.findRequiredViewAsType(source, R.id.iv_good_pic, "field 'iv_good_pic'", ImageView.class);
    target.tv_good_title = Utils.findRequiredViewAsType(source, R.id.tv_good_title, "field 'tv_good_title'", TextView.class);
    target.iv_good_source = Utils.findRequiredViewAsType(source, R.id.iv_good_source, "field 'iv_good_source'", ImageView.class);
    target.tv_good_price_left = Utils.findRequiredViewAsType(source, R.id.tv_good_price_left, "field 'tv_good_price_left'", TextView.class);
    target.tv_good_price_right = Utils.findRequiredViewAsType(source, R.id.tv_good_price_right, "field 'tv_good_price_right'", TextView.class);
    target.tv_good_carriage = Utils.findRequiredViewAsType(source, R.id.tv_good_carriage, "field 'tv_good_carriage'", TextView.class);
    // svScan must be a ScanView in the layout; ItemHolder animates this view over the picture.
    target.svScan = Utils.findRequiredViewAsType(source, R.id.sv_scan, "field 'svScan'", ScanView.class);
    target.tv_good_price_trend = Utils.findRequiredViewAsType(source, R.id.tv_good_price_trend, "field 'tv_good_price_trend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the holder from keeping the views reachable after release.
    target.iv_good_pic = null;
    target.tv_good_title = null;
    target.iv_good_source = null;
    target.tv_good_price_left = null;
    target.tv_good_price_right = null;
    target.tv_good_carriage = null;
    target.svScan = null;
    target.tv_good_price_trend = null;

    this.target = null;
  }
}
