/*
 * Connects DateDialog to its layout. The constructor finds the picker view and sends debounced
 * clicks on the cancel and save buttons to cancelClick and saveClick. unbind clears the picker
 * field and both listeners, and it can be called only once because the target is cleared at its
 * end.
 */
package com.taobao.xlab.yzk17.mvp.view.diary.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import com.taobao.xlab.yzk17.R;

public class DateDialog_ViewBinding<T extends DateDialog> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the click listener.
   */
  private View btnCancel;

  private View btnSave;

  @UiThread
  public DateDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // Fails with an error naming the field if the picker id is missing or is not a
    // CharacterPickerView.
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.pickerView, "field 'pickerView'", CharacterPickerView.class);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pickerView = null;

    btnCancel.setOnClickListener(null);
    btnCancel = null;
    btnSave.setOnClickListener(null);
    btnSave = null;

    this.target = null;
  }
}
