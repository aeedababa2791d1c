/*
 * Binds KcalStaticsActivity's two headline text views and two chart containers to the layout
 * through ButterKnife, and routes back-row clicks to backClick. The back row is kept in a field so
 * that unbind can remove its listener. unbind then nulls the four fields and the target, and a
 * second call throws.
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

public class KcalStaticsActivity_ViewBinding<T extends KcalStaticsActivity> implements Unbinder {
  protected T target;

  private View view2131755290;

  @UiThread
  public KcalStaticsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing or
    // the view cannot be cast to the requested type.
    target.txtViewInput = Utils.findRequiredViewAsType(source, R.id.txtViewInput, "field 'txtViewInput'", TextView.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.llInput, "field 'llInput'", LinearLayout.class);
    target.txtViewCost = Utils.findRequiredViewAsType(source, R.id.txtViewCost, "field 'txtViewCost'", TextView.class);
    target.llCost = Utils.findRequiredViewAsType(source, R.id.llCost, "field 'llCost'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    view2131755290 = view;
    // The debouncing listener filters rapid repeat taps before backClick finishes the activity.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtViewInput = null;
    target.llInput = null;
    target.txtViewCost = null;
    target.llCost = null;

    // Removing the listener drops its reference to target, so the activity is no longer held
    // through the back row.
    view2131755290.setOnClickListener(null);
    view2131755290 = null;

    this.target = null;
  }
}
