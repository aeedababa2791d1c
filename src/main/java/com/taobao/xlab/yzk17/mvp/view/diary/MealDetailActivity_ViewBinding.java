/*
 * Wires MealDetailActivity's views through Butter Knife. The constructor looks up the back label
 * and the detail list by id, and gives the back area a click listener that calls backClick; unbind
 * later clears those references. Lookups use required-view helpers, so a layout lacking any of
 * these ids fails at binding time rather than later.
 */
package com.taobao.xlab.yzk17.mvp.view.diary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

// Generated code from Butter Knife. Do not modify!
public class MealDetailActivity_ViewBinding<T extends MealDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener set on it.
   */
  private View llBackView;

  @UiThread
  public MealDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtViewBack = Utils.findRequiredViewAsType(source, R.id.txtViewBack, "field 'txtViewBack'", TextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.llDetail, "field 'llDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    llBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a burst of taps does not call
    // backClick several times.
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
    // A second unbind throws, since the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtViewBack = null;
    target.llDetail = null;

    llBackView.setOnClickListener(null);
    llBackView = null;

    this.target = null;
  }
}
