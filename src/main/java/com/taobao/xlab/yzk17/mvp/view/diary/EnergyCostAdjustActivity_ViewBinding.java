/*
 * Connects EnergyCostAdjustActivity's annotated fields and click handlers to the inflated layout
 * through ButterKnife. The constructor looks up the date and cost text views, then wires the back
 * row and the cost row to backClick and costClick. The row views are kept in fields only so that
 * unbind can detach their listeners. unbind reverses all of this and may be called once.
 */
package com.taobao.xlab.yzk17.mvp.view.diary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class EnergyCostAdjustActivity_ViewBinding<T extends EnergyCostAdjustActivity> implements Unbinder {
  protected T target;

  private View view2131755290;

  private View view2131756192;

  @UiThread
  public EnergyCostAdjustActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is missing from source, so a layout change shows up at bind time.
    target.txtViewDate = Utils.findRequiredViewAsType(source, R.id.txtViewDate, "field 'txtViewDate'", TextView.class);
    target.txtViewCost = Utils.findRequiredViewAsType(source, R.id.txtViewCost, "field 'txtViewCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    view2131755290 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCost, "method 'costClick'");
    view2131756192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.costClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtViewDate = null;
    target.txtViewCost = null;

    // Detaching the listeners drops the anonymous classes' references to target, so the activity
    // is no longer held through these views.
    view2131755290.setOnClickListener(null);
    view2131755290 = null;
    view2131756192.setOnClickListener(null);
    view2131756192 = null;

    this.target = null;
  }
}
