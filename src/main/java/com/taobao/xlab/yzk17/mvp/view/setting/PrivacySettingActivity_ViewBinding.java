/*
 * Connects PrivacySettingActivity to its layout by routing clicks on the back, home and black
 * views to backClick, homeClick and blackClick. No view is stored on the activity. The three
 * clickable views are kept here only so unbind can remove their listeners. A second unbind call
 * throws because target is already cleared.
 */
package com.taobao.xlab.yzk17.mvp.view.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class PrivacySettingActivity_ViewBinding<T extends PrivacySettingActivity> implements Unbinder {
  protected T target;

  /**
   * The back view, kept so unbind can remove its listener.
   */
  private View view2131755290;

  /**
   * The home row view, kept for the same reason.
   */
  private View view2131757073;

  private View view2131757074;

  @UiThread
  public PrivacySettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the view, naming the bound method from the quoted text.
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    view2131755290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    // Debounced like the others, which helps keep a double tap from opening HomePrivacyActivity
    // twice.
    view = Utils.findRequiredView(source, R.id.rlHome, "method 'homeClick'");
    view2131757073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBlack, "method 'blackClick'");
    view2131757074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // There are no view fields to clear, so unbind only detaches the listeners and drops the
    // references to them.
    view2131755290.setOnClickListener(null);
    view2131755290 = null;
    view2131757073.setOnClickListener(null);
    view2131757073 = null;
    view2131757074.setOnClickListener(null);
    view2131757074 = null;

    this.target = null;
  }
}
