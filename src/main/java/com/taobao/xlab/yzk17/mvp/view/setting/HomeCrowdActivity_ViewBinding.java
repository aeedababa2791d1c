/*
 * Connects HomeCrowdActivity to its layout. The constructor stores the three selection marks on
 * the activity and routes clicks on the back, save and three choice rows to the matching methods.
 * Each clickable view is kept in a field so unbind can remove its listener. unbind then clears the
 * marks and target, and it throws if called twice.
 */
package com.taobao.xlab.yzk17.mvp.view.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class HomeCrowdActivity_ViewBinding<T extends HomeCrowdActivity> implements Unbinder {
  protected T target;

  /**
   * The back view, kept so unbind can remove its listener.
   */
  private View view2131755290;

  /**
   * The save view, kept for the same reason.
   */
  private View view2131756000;

  private View view2131757075;

  private View view2131757083;

  private View view2131757085;

  /**
   * Touches views, so it must be constructed on the main thread.
   */
  @UiThread
  public HomeCrowdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup also checks the view's type. A missing view or a wrong type throws, with the
    // quoted field name in the message.
    target.imgBtnAll = Utils.findRequiredViewAsType(source, R.id.imgBtnAll, "field 'imgBtnAll'", ImageButton.class);
    target.imgBtnAssign = Utils.findRequiredViewAsType(source, R.id.imgBtnAssign, "field 'imgBtnAssign'", ImageButton.class);
    target.imgBtnNone = Utils.findRequiredViewAsType(source, R.id.imgBtnNone, "field 'imgBtnNone'", ImageButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    view2131755290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'saveClick'");
    view2131756000 = view;
    // Debouncing helps keep a quick double tap on save from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAll, "method 'allClick'");
    view2131757075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAssign, "method 'assignClick'");
    view2131757083 = view;
    // The assign handler opens another screen, so suppressing repeat clicks helps avoid launching
    // it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.assignClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNone, "method 'noneClick'");
    view2131757085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noneClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the activity's view fields so it keeps no references to views after unbinding.
    target.imgBtnAll = null;
    target.imgBtnAssign = null;
    target.imgBtnNone = null;

    // Listeners are removed before the fields are nulled, because the fields are the only
    // references held to these views.
    view2131755290.setOnClickListener(null);
    view2131755290 = null;
    view2131756000.setOnClickListener(null);
    view2131756000 = null;
    view2131757075.setOnClickListener(null);
    view2131757075 = null;
    view2131757083.setOnClickListener(null);
    view2131757083 = null;
    view2131757085.setOnClickListener(null);
    view2131757085 = null;

    // Cleared last, so a later unbind call hits the check above.
    this.target = null;
  }
}
