/*
 * Binds DiaryDetailMaterialHolder's three text views and its divider by id through Butter Knife.
 * No click handlers are set, so unbind only nulls these fields and the target. A layout missing
 * any of the ids, or holding a different view type, fails in the constructor.
 */
package com.taobao.xlab.yzk17.mvp.view.diary.ViewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

// Generated code from Butter Knife. Do not modify!
public class DiaryDetailMaterialHolder_ViewBinding<T extends DiaryDetailMaterialHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DiaryDetailMaterialHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txtViewMaterial = Utils.findRequiredViewAsType(source, R.id.txtViewMaterial, "field 'txtViewMaterial'", TextView.class);
    target.txtViewWeight = Utils.findRequiredViewAsType(source, R.id.txtViewWeight, "field 'txtViewWeight'", TextView.class);
    target.txtViewKcal = Utils.findRequiredViewAsType(source, R.id.txtViewKcal, "field 'txtViewKcal'", TextView.class);
    // The divider is kept as a plain View, since only its visibility is changed.
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtViewMaterial = null;
    target.txtViewWeight = null;
    target.txtViewKcal = null;
    target.vDivider = null;

    this.target = null;
  }
}
