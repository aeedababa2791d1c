/*
 * Connects FindSimilarActivity to its layout. The constructor fills its four view fields with
 * required lookups and routes back clicks to backClick through a debouncing listener. unbind nulls
 * those fields, detaches the listener, and throws if called a second time.
 */
package com.taobao.xlab.yzk17.mvp.view.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class FindSimilarActivity_ViewBinding<T extends FindSimilarActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the back listener.
   */
  private View view2131755290;

  @UiThread
  public FindSimilarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has another type, naming the field in the
    // message.
    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    target.txtViewSpec = Utils.findRequiredViewAsType(source, R.id.txtViewSpec, "field 'txtViewSpec'", TextView.class);
    target.txtViewBrand = Utils.findRequiredViewAsType(source, R.id.txtViewBrand, "field 'txtViewBrand'", TextView.class);
    target.llAuction = Utils.findRequiredViewAsType(source, R.id.llAuction, "field 'llAuction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtViewTitle = null;
    target.txtViewSpec = null;
    target.txtViewBrand = null;
    target.llAuction = null;

    view2131755290.setOnClickListener(null);
    view2131755290 = null;

    // Nulling target last lets the check at the top catch repeat calls.
    this.target = null;
  }
}
