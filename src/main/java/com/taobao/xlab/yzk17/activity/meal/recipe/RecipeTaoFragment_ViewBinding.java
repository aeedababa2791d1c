/*
 * Finds the required taoItemBox view in the root view and assigns it to the fragment's field.
 * unbind sets that field and its own target to null, and a second unbind throws
 * IllegalStateException.
 */
package com.taobao.xlab.yzk17.activity.meal.recipe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.foodgod.TaoItemBox;

public class RecipeTaoFragment_ViewBinding<T extends RecipeTaoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RecipeTaoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.taoItemBox = Utils.findRequiredViewAsType(source, R.id.taoItemBox, "field 'taoItemBox'", TaoItemBox.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.taoItemBox = null;

    this.target = null;
  }
}
