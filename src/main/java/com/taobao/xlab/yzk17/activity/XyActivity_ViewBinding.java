/*
 * Binds the target activity's rlMask and rlMask1 fields to required RelativeLayout views in the
 * source, failing if one is absent or of another type. unbind nulls both fields and drops the
 * target.
 */
package com.taobao.xlab.yzk17.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class XyActivity_ViewBinding<T extends XyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public XyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rlMask = Utils.findRequiredViewAsType(source, R.id.rl_mask, "field 'rlMask'", RelativeLayout.class);
    target.rlMask1 = Utils.findRequiredViewAsType(source, R.id.rl_mask1, "field 'rlMask1'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlMask = null;
    target.rlMask1 = null;

    this.target = null;
  }
}
