/*
 * Ties EnergyInputAdjustActivity's two text fields and four click handlers to views in the
 * inflated layout using ButterKnife. The constructor resolves the date and cost text views. For
 * each of the back row, the save button and the add and minus buttons it stores the view in a
 * field and installs a listener that calls the matching activity method. The stored views exist
 * only so that unbind can remove those listeners. unbind clears fields, listeners and target, and
 * may run once.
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

public class EnergyInputAdjustActivity_ViewBinding<T extends EnergyInputAdjustActivity> implements Unbinder {
  protected T target;

  private View view2131755290;

  private View view2131756000;

  private View view2131756197;

  private View view2131756198;

  @UiThread
  public EnergyInputAdjustActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException mentioning the quoted field if the id
    // is absent from source, so all six ids must exist in the layout.
    target.txtViewDate = Utils.findRequiredViewAsType(source, R.id.txtViewDate, "field 'txtViewDate'", TextView.class);
    target.txtViewCost = Utils.findRequiredViewAsType(source, R.id.txtViewCost, "field 'txtViewCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    view2131755290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'saveClick'");
    view2131756000 = view;
    // The debouncing listener filters rapid repeat taps before saveClick runs, and saveClick adds
    // its own AntiClickUtil check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnAdd, "method 'addClick'");
    view2131756197 = view;
    // Each add or minus tap that passes the debounce changes energyInput in the activity by one
    // step of 5.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnMinus, "method 'minusClick'");
    view2131756198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minusClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise reach the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtViewDate = null;
    target.txtViewCost = null;

    view2131755290.setOnClickListener(null);
    view2131755290 = null;
    view2131756000.setOnClickListener(null);
    view2131756000 = null;
    view2131756197.setOnClickListener(null);
    view2131756197 = null;
    view2131756198.setOnClickListener(null);
    view2131756198 = null;

    // Clearing target last makes the guard above fire on any later call.
    this.target = null;
  }
}
