/*
 * Connects a CommonOptionDialog to its inflated views. The constructor looks up the picker and the
 * two buttons and routes their clicks to cancelClick and saveClick, and unbind drops all of these
 * links again.
 */
package com.taobao.xlab.yzk17.mvp.view.mysport.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import com.taobao.xlab.yzk17.R;

public class CommonOptionDialog_ViewBinding<T extends CommonOptionDialog> implements Unbinder {
  protected T target;

  /**
   * Both button views are kept only so unbind can detach the listeners set in the constructor.
   */
  private View view2131756189;

  private View view2131756000;

  @UiThread
  public CommonOptionDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup, so the layout must hold a CharacterPickerView with this id or binding
    // fails here.
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.pickerView, "field 'pickerView'", CharacterPickerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'cancelClick'");
    view2131756189 = view;
    // Debounced listener, so closely repeated taps reach the dialog's handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'saveClick'");
    view2131756000 = view;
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
    // A second unbind throws, because the target reference was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pickerView = null;

    // Removing each listener drops its closure, which holds the dialog, before the view reference
    // itself is cleared.
    view2131756189.setOnClickListener(null);
    view2131756189 = null;
    view2131756000.setOnClickListener(null);
    view2131756000 = null;

    this.target = null;
  }
}
