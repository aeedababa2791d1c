/*
 * Binding class that ButterKnife.bind uses for DetailMaterialHolder: the constructor looks up each
 * view by id in the source view and assigns it to the holder's field, failing when a required view
 * is missing or of the wrong type. unbind nulls those fields and drops the target reference.
 */
package com.taobao.xlab.yzk17.view.holder.diary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class DetailMaterialHolder_ViewBinding<T extends com.taobao.xlab.yzk17.view.holder.diary.DetailMaterialHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DetailMaterialHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txtViewMaterial = Utils.findRequiredViewAsType(source, R.id.txtViewMaterial, "field 'txtViewMaterial'", TextView.class);
    target.txtViewWeight = Utils.findRequiredViewAsType(source, R.id.txtViewWeight, "field 'txtViewWeight'", TextView.class);
    target.txtViewKcal = Utils.findRequiredViewAsType(source, R.id.txtViewKcal, "field 'txtViewKcal'", TextView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtViewMaterial = null;
    target.txtViewWeight = null;
    target.txtViewKcal = null;
    target.vDivider = null;

    this.target = null;
  }
}
