/*
 * Binds MealDateItemHolder's three views as ButterKnife does and clears them in unbind. It throws
 * if any view is missing, and it throws on a second unbind.
 */
package com.taobao.xlab.yzk17.activity.meal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class MealDateItemHolder_ViewBinding<T extends MealDateItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MealDateItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rlBg, "field 'rlBg'", RelativeLayout.class);
    target.txtViewWeek = Utils.findRequiredViewAsType(source, R.id.txtViewWeek, "field 'txtViewWeek'", TextView.class);
    target.txtViewDay = Utils.findRequiredViewAsType(source, R.id.txtViewDay, "field 'txtViewDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBg = null;
    target.txtViewWeek = null;
    target.txtViewDay = null;

    this.target = null;
  }
}
