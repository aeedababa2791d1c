/*
 * Connects a ClockInHolder to an inflated view. The constructor looks up each required view by id,
 * stores it in the holder's fields, and routes btnShape clicks to shapeClick. unbind undoes all of
 * this and can succeed only once, because a second call finds target null and throws.
 */
package com.taobao.xlab.yzk17.mvp.view.home2.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class ClockInHolder_ViewBinding<T extends ClockInHolder> implements Unbinder {
  protected T target;

  /**
   * Holds the btnShape view so that unbind can detach its click listener.
   */
  private View view2131756414;

  @UiThread
  public ClockInHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description when the id is absent or the view has a
    // different type, so the layout must contain all five views as well as btnShape.
    target.txtViewPlan = Utils.findRequiredViewAsType(source, R.id.txtViewPlan, "field 'txtViewPlan'", TextView.class);
    target.llItems = Utils.findRequiredViewAsType(source, R.id.llItems, "field 'llItems'", LinearLayout.class);
    target.llSummary = Utils.findRequiredViewAsType(source, R.id.llSummary, "field 'llSummary'", LinearLayout.class);
    target.txtViewInspire = Utils.findRequiredViewAsType(source, R.id.txtViewInspire, "field 'txtViewInspire'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnShape, "method 'shapeClick'");
    view2131756414 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before it calls
    // shapeClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shapeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtViewPlan = null;
    target.llItems = null;
    target.llSummary = null;
    target.txtViewInspire = null;
    target.llEmpty = null;

    // Removing the listener stops a late click from reaching a holder whose view fields are now
    // null.
    view2131756414.setOnClickListener(null);
    view2131756414 = null;

    this.target = null;
  }
}
