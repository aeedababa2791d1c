/*
 * Connects AdjustNameActivity to its layout. The constructor looks up the required title and name
 * views and routes clicks on back and finish to backClick and finishClick through debouncing
 * listeners. unbind clears those fields and listeners, and may run only once.
 */
package com.taobao.xlab.yzk17.mvp.view.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class AdjustNameActivity_ViewBinding<T extends AdjustNameActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View view2131755290;

  private View view2131756720;

  @UiThread
  public AdjustNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the view is missing or of another type, and the string names the field
    // in that error.
    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    target.editTxtName = Utils.findRequiredViewAsType(source, R.id.editTxtName, "field 'editTxtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    view2131755290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFinish, "method 'finishClick'");
    view2131756720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtViewTitle = null;
    target.editTxtName = null;

    view2131755290.setOnClickListener(null);
    view2131755290 = null;
    view2131756720.setOnClickListener(null);
    view2131756720 = null;

    // Clearing target last is what lets the check above catch a repeat call.
    this.target = null;
  }
}
