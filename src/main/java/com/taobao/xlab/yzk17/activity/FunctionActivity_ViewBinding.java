/*
 * Binds the back bar and the function box of a FunctionActivity from its layout, failing at once
 * if either id is missing or of another type. On unbind it clears both fields plus its own target.
 */
package com.taobao.xlab.yzk17.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.contact.FunctionBox;

public class FunctionActivity_ViewBinding<T extends FunctionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FunctionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.functionBox = Utils.findRequiredViewAsType(source, R.id.functionBox, "field 'functionBox'", FunctionBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBack = null;
    target.functionBox = null;

    this.target = null;
  }
}
