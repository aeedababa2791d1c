/*
 * Wires the settings screen's clickable rows to SettingMainActivity's handlers, and later removes
 * that wiring. The constructor finds each required view in source, keeps it in a field, and
 * attaches a debounced listener that calls the matching handler on target. unbind() detaches every
 * listener, nulls every stored view and then clears target. The constructor must run before
 * unbind(), and unbind() may run only once.
 */
package com.taobao.xlab.yzk17.mvp.view.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class SettingMainActivity_ViewBinding<T extends SettingMainActivity> implements Unbinder {
  /**
   * This is the activity whose handlers are called; it becomes null after unbind(), which is how a
   * second unbind() is detected.
   */
  protected T target;

  /**
   * Views with listeners are kept in these fields, one per bound id, only so unbind() can reach
   * them again.
   */
  private View view2131755290;

  private View view2131757069;

  private View view2131757070;

  private View view2131756296;

  private View view2131756718;

  private View view2131757072;

  private View view2131756429;

  private View view2131757071;

  @UiThread
  public SettingMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source and puts the quoted text in the
    // message. A layout lacking any of these rows therefore fails at bind time rather than on a
    // click.
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    view2131755290 = view;
    // Debouncing listeners share one enabled flag, so a quick second tap on this or any other
    // bound row is ignored until the main thread re-enables it; a double tap opens only one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPrivacy, "method 'privacyClick'");
    view2131757069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAbout, "method 'aboutClick'");
    view2131757070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFeedback, "method 'feedbackClick'");
    view2131756296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedbackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlComment, "method 'commentClick'");
    view2131756718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlExit, "method 'exitClick'");
    view2131757072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMe, "method 'meClick'");
    view2131756429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlQa, "method 'qaClick'");
    view2131757071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qaClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of dereferencing the cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping each listener breaks the reference the anonymous class holds from the view back to
    // target.
    view2131755290.setOnClickListener(null);
    view2131755290 = null;
    view2131757069.setOnClickListener(null);
    view2131757069 = null;
    view2131757070.setOnClickListener(null);
    view2131757070 = null;
    view2131756296.setOnClickListener(null);
    view2131756296 = null;
    view2131756718.setOnClickListener(null);
    view2131756718 = null;
    view2131757072.setOnClickListener(null);
    view2131757072 = null;
    view2131756429.setOnClickListener(null);
    view2131756429 = null;
    view2131757071.setOnClickListener(null);
    view2131757071 = null;

    // target is cleared last, so the check above passes only while all view fields are still set.
    this.target = null;
  }
}
