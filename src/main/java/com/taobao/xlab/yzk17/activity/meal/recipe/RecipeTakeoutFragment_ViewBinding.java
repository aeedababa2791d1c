/*
 * Looks up the required takeoutItemBox view in the root view and stores it on the fragment,
 * failing if the layout lacks it; unbind clears the field and throws on a second call.
 */
package com.taobao.xlab.yzk17.activity.meal.recipe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.foodgod.TakeoutItemBox;

public class RecipeTakeoutFragment_ViewBinding<T extends RecipeTakeoutFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RecipeTakeoutFragment_ViewBinding(T target, View source) {
    this.target = target;


    target.takeoutItemBox = Utils.findRequiredViewAsType(source, R.id.takeoutItemBox, "field 'takeoutItemBox'", TakeoutItemBox.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.takeoutItemBox = null;

    // A null target marks this binding as already cleared.
    this.target = null;
  }
}
