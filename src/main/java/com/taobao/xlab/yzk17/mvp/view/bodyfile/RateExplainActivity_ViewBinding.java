/*
 * Attaches a debouncing click listener to the llBack view that calls backClick on the activity;
 * unbind later detaches that listener and releases the activity.
 */
package com.taobao.xlab.yzk17.mvp.view.bodyfile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class RateExplainActivity_ViewBinding<T extends RateExplainActivity> implements Unbinder {
  protected T target;

  private View view2131755290;

  @UiThread
  public RateExplainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    // Kept so unbind can remove the listener from the same view it was set on.
    view2131755290 = view;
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
    // target becomes null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131755290.setOnClickListener(null);
    view2131755290 = null;

    this.target = null;
  }
}
