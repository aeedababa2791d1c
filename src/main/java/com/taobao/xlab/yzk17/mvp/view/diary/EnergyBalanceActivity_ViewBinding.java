/*
 * Binds the two kcal text views into an EnergyBalanceActivity and sends clicks on the back, cost
 * and basic rows to backClick, costAdjustClick and basicAdjustClick. The rows have no activity
 * fields, so their views are kept here for unbind to detach their listeners. The layout must
 * contain all five ids or construction throws. unbind nulls the fields, removes the listeners and
 * clears target, and a second call throws IllegalStateException.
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

public class EnergyBalanceActivity_ViewBinding<T extends EnergyBalanceActivity> implements Unbinder {
  protected T target;

  private View llBackView;

  private View rlCostView;

  private View rlBasicView;

  @UiThread
  public EnergyBalanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtViewCost = Utils.findRequiredViewAsType(source, R.id.txtViewCost, "field 'txtViewCost'", TextView.class);
    target.txtViewBasic = Utils.findRequiredViewAsType(source, R.id.txtViewBasic, "field 'txtViewBasic'", TextView.class);
    // Each click view is stored before its debouncing listener is attached, and unbind uses that
    // stored reference to remove the listener.
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCost, "method 'costAdjustClick'");
    rlCostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.costAdjustClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBasic, "method 'basicAdjustClick'");
    rlBasicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.basicAdjustClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtViewCost = null;
    target.txtViewBasic = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    rlCostView.setOnClickListener(null);
    rlCostView = null;
    rlBasicView.setOnClickListener(null);
    rlBasicView = null;

    this.target = null;
  }
}
