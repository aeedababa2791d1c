/*
 * Connects AdjustDialog to its inflated layout. The constructor looks up the ruler and the value
 * label into the dialog's fields and routes the cancel and save buttons to cancelClick and
 * saveClick through debounced click listeners. unbind reverses this, clearing the fields and
 * listeners so the dialog no longer holds the views, and it may run only once.
 */
package com.taobao.xlab.yzk17.mvp.view.diary.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.view.photofood.widget.ScaleRulerView;

public class AdjustDialog_ViewBinding<T extends AdjustDialog> implements Unbinder {
  protected T target;

  /**
   * Button references are kept only so unbind can detach their listeners.
   */
  private View btnCancel;

  private View btnSave;

  @UiThread
  public AdjustDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field or method if the id is missing or
    // has the wrong type.
    target.scaleRulerView = Utils.findRequiredViewAsType(source, R.id.scaleRulerView, "field 'scaleRulerView'", ScaleRulerView.class);
    target.txtViewValue = Utils.findRequiredViewAsType(source, R.id.txtViewValue, "field 'txtViewValue'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'cancelClick'");
    btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'saveClick'");
    btnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scaleRulerView = null;
    target.txtViewValue = null;

    btnCancel.setOnClickListener(null);
    btnCancel = null;
    btnSave.setOnClickListener(null);
    btnSave = null;

    this.target = null;
  }
}
