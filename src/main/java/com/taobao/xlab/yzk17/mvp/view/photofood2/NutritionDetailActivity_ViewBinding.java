/*
 * Binds NutritionDetailActivity's title and list fields to views under a given root, and makes
 * llBack call backClick through a debouncing click listener. unbind clears both fields, removes
 * that listener and drops the target.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class NutritionDetailActivity_ViewBinding<T extends NutritionDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the back listener, since the activity has no field for llBack.
   */
  private View llBackView;

  @UiThread
  public NutritionDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    target.llNutrition = Utils.findRequiredViewAsType(source, R.id.llNutrition, "field 'llNutrition'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a repeated call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtViewTitle = null;
    target.llNutrition = null;

    llBackView.setOnClickListener(null);
    llBackView = null;

    this.target = null;
  }
}
