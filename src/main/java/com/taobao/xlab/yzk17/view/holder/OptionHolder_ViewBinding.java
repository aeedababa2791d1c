/*
 * Binds the option row's wrapping layout onto an OptionHolder and releases it later. The lookup is
 * required, so a missing id or a wrong view type fails at bind time. After unbind, the field is
 * null and a second unbind throws.
 */
package com.taobao.xlab.yzk17.view.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.LinearLineWrapLayout;

public class OptionHolder_ViewBinding<T extends OptionHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OptionHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.llwl = Utils.findRequiredViewAsType(source, R.id.llwl_option, "field 'llwl'", LinearLineWrapLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llwl = null;

    this.target = null;
  }
}
