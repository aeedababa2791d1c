/*
 * Connects KcalHolder's title text and material box fields to views in the source layout, with a
 * type check for each. unbind sets both fields back to null and can be called only once.
 */
package com.taobao.xlab.yzk17.view.holder.diary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.diary.KcalMaterialBox;

public class KcalHolder_ViewBinding<T extends KcalHolder> implements Unbinder {
  protected T target;

  @UiThread
  public KcalHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvKind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'tvKind'", TextView.class);
    target.kmbMaterial = Utils.findRequiredViewAsType(source, R.id.kmb_material, "field 'kmbMaterial'", KcalMaterialBox.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvKind = null;
    target.kmbMaterial = null;

    this.target = null;
  }
}
