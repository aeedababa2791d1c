/*
 * Binds MealItemHolder's annotated fields to views. The constructor finds each view by id in
 * source and casts it to the field's type. unbind clears those fields and the stored target, and
 * it throws if the bindings were already cleared.
 */
package com.taobao.xlab.yzk17.activity.meal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class MealItemHolder_ViewBinding<T extends MealItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MealItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with the quoted field name if the id is missing from source or the view has another
    // type.
    target.txtViewMealTime = Utils.findRequiredViewAsType(source, R.id.txtViewMealTime, "field 'txtViewMealTime'", TextView.class);
    target.mealRecipeItemBox = Utils.findRequiredViewAsType(source, R.id.mealRecipeItemBox, "field 'mealRecipeItemBox'", MealRecipeItemBox.class);
    target.imgBtnAdd = Utils.findRequiredViewAsType(source, R.id.imgBtnAdd, "field 'imgBtnAdd'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtViewMealTime = null;
    target.mealRecipeItemBox = null;
    target.imgBtnAdd = null;

    this.target = null;
  }
}
