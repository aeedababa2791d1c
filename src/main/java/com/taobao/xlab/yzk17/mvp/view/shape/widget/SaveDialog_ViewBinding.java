/*
 * Wires the single click handler of a SaveDialog: the root view rlRoot, once found by id, forwards
 * debounced clicks to rootClick, which dismisses the dialog.
 */
package com.taobao.xlab.yzk17.mvp.view.shape.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class SaveDialog_ViewBinding<T extends SaveDialog> implements Unbinder {
  protected T target;

  private View view2131756021;

  @UiThread
  public SaveDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlRoot, "method 'rootClick'");
    view2131756021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rootClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A second unbind throws because target is already null; the first removes the listener so the
    // view no longer references the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    view2131756021.setOnClickListener(null);
    view2131756021 = null;

    this.target = null;
  }
}
