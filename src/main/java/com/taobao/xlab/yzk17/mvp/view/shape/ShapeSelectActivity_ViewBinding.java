/*
 * Connects a ShapeSelectActivity to its view tree. The constructor looks up five clickable views
 * by id and sends each click to the matching activity method, and unbind undoes that wiring.
 * Clicks can reach the activity only after the constructor has run. unbind may run only once,
 * because a second call finds target null and throws.
 */
package com.taobao.xlab.yzk17.mvp.view.shape;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class ShapeSelectActivity_ViewBinding<T extends ShapeSelectActivity> implements Unbinder {
  protected T target;

  /**
   * Each view2131… field keeps the view a listener was set on, so unbind can detach it later; no
   * activity fields are filled here, only click handlers.
   */
  private View view2131755290;

  private View view2131757139;

  private View view2131757141;

  private View view2131757143;

  private View view2131757138;

  @UiThread
  public ShapeSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the quoted text names the bound
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    view2131755290 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches backClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewReduceFat, "method 'reduceClick'");
    view2131757139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reduceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewShape, "method 'keepClick'");
    view2131757141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keepClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewIncrease, "method 'increaseClick'");
    view2131757143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.increaseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewManual, "method 'manualClick'");
    view2131757138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manualClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Checking target first makes a second unbind fail at once instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Removing each listener breaks the path from the view back to the activity through the
    // anonymous listener, and nulling the field drops the binding's own reference to the view.
    view2131755290.setOnClickListener(null);
    view2131755290 = null;
    view2131757139.setOnClickListener(null);
    view2131757139 = null;
    view2131757141.setOnClickListener(null);
    view2131757141 = null;
    view2131757143.setOnClickListener(null);
    view2131757143 = null;
    view2131757138.setOnClickListener(null);
    view2131757138 = null;

    this.target = null;
  }
}
