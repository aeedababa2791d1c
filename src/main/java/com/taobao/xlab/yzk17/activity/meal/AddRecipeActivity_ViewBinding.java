/*
 * Connects AddRecipeActivity's annotated fields to its layout views. The constructor looks up five
 * views by id in source and assigns each to the matching field of the target. ButterKnife's
 * findRequiredViewAsType fails at once if a view is absent or of the wrong class. unbind nulls
 * those fields and the target reference, so it may be called only once per binding.
 */
package com.taobao.xlab.yzk17.activity.meal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class AddRecipeActivity_ViewBinding<T extends AddRecipeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddRecipeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.txtViewCancel = Utils.findRequiredViewAsType(source, R.id.txtViewCancel, "field 'txtViewCancel'", TextView.class);
    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.editTxtRecipe = Utils.findRequiredViewAsType(source, R.id.editTxtRecipe, "field 'editTxtRecipe'", EditText.class);
    target.txtViewNum = Utils.findRequiredViewAsType(source, R.id.txtViewNum, "field 'txtViewNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks a finished unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtViewCancel = null;
    target.txtViewTitle = null;
    target.btnSubmit = null;
    target.editTxtRecipe = null;
    target.txtViewNum = null;

    this.target = null;
  }
}
