/*
 * Connects MysportIndexActivity's two list containers to views under the source view and routes
 * taps on llBack to backClick through a debouncing listener that ignores rapid repeat taps. unbind
 * clears the two fields and the listener and can be called only once.
 */
package com.taobao.xlab.yzk17.mvp.view.mysport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class MysportIndexActivity_ViewBinding<T extends MysportIndexActivity> implements Unbinder {
  protected T target;

  private View view2131755290;

  @UiThread
  public MysportIndexActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.llRun = Utils.findRequiredViewAsType(source, R.id.llRun, "field 'llRun'", LinearLayout.class);
    target.llStrong = Utils.findRequiredViewAsType(source, R.id.llStrong, "field 'llStrong'", LinearLayout.class);
    // The back view is kept only so unbind can remove its listener.
    view2131755290 = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    view2131755290.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRun = null;
    target.llStrong = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    view2131755290.setOnClickListener(null);
    view2131755290 = null;

    this.target = null;
  }
}
