/*
 * Binds MealItemFragment's annotated fields to views. The constructor looks up each view by id in
 * source and casts it to the field's type. unbind clears those fields and the stored target, and a
 * second unbind call throws.
 */
package com.taobao.xlab.yzk17.activity.meal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class MealItemFragment_ViewBinding<T extends MealItemFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MealItemFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type. The
    // quoted field description is used in that error message.
    target.mealItemBox = Utils.findRequiredViewAsType(source, R.id.mealItemBox, "field 'mealItemBox'", MealItemBox.class);
    target.txtViewCommentDate = Utils.findRequiredViewAsType(source, R.id.txtViewCommentDate, "field 'txtViewCommentDate'", TextView.class);
    target.txtViewCommentContent = Utils.findRequiredViewAsType(source, R.id.txtViewCommentContent, "field 'txtViewCommentContent'", TextView.class);
    target.btnCommentEdit = Utils.findRequiredViewAsType(source, R.id.btnCommentEdit, "field 'btnCommentEdit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so this check turns a repeated unbind into an
    // explicit error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mealItemBox = null;
    target.txtViewCommentDate = null;
    target.txtViewCommentContent = null;
    target.btnCommentEdit = null;

    this.target = null;
  }
}
