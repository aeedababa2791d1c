/*
 * Attaches debouncing ButterKnife click listeners that send taps on the guide's back and test
 * areas to backClick and testClick. It keeps both views so unbind can detach their listeners.
 * unbind then drops the target and rejects a second call.
 */
package com.taobao.xlab.yzk17.mvp.view.bodyfile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class BodyFileGuideActivity_ViewBinding<T extends BodyFileGuideActivity> implements Unbinder {
  protected T target;

  private View llBackView;

  private View llTestView;

  @UiThread
  public BodyFileGuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if llBack is missing, so the guide layout must contain both ids.
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llTest, "method 'testClick'");
    llTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.testClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so reaching this throw means unbind was already
    // called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    llBackView.setOnClickListener(null);
    llBackView = null;
    llTestView.setOnClickListener(null);
    llTestView = null;

    this.target = null;
  }
}
