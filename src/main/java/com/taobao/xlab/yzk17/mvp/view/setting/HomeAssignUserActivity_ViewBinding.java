/*
 * Connects HomeAssignUserActivity to its layout. The constructor looks up llUser and the back and
 * finish views inside source, stores the list container on the activity, and routes clicks to
 * backClick or finishClick. unbind reverses all of this, and a second call throws because target
 * has already been cleared.
 */
package com.taobao.xlab.yzk17.mvp.view.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class HomeAssignUserActivity_ViewBinding<T extends HomeAssignUserActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the back view's listener.
   */
  private View view2131755290;

  private View view2131756720;

  @UiThread
  public HomeAssignUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.llUser = Utils.findRequiredViewAsType(source, R.id.llUser, "field 'llUser'", LinearLayout.class);
    View view;
    // Throws if the layout lacks this view. The quoted text names the bound method in that error
    // message.
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    view2131755290 = view;
    // The debouncing listener suppresses rapid repeat clicks before calling into the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFinish, "method 'finishClick'");
    view2131756720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llUser = null;

    // Each listener is removed before its field is cleared, because the field is this class's only
    // reference to the view.
    view2131755290.setOnClickListener(null);
    view2131755290 = null;
    view2131756720.setOnClickListener(null);
    view2131756720 = null;

    this.target = null;
  }
}
