/*
 * Connects an AddFoodActivity to its inflated layout using ButterKnife. The constructor looks up
 * the submit button, the title field and the count label, and stores them in the activity's
 * fields. It also puts debounced click listeners on the submit and cancel views that call
 * submitClick and cancelClick. unbind undoes all of this and can be called only once.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class AddFoodActivity_ViewBinding<T extends AddFoodActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still reach the submit view to detach its listener after target.btnSubmit
   * has been cleared.
   */
  private View btnSubmitView;

  private View cancelView;

  @UiThread
  public AddFoodActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the description string names the
    // field and the method in that error message.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'submitClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // produces one submitClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
    target.editTxtTitle = Utils.findRequiredViewAsType(source, R.id.editTxtTitle, "field 'editTxtTitle'", EditText.class);
    target.txtViewNum = Utils.findRequiredViewAsType(source, R.id.txtViewNum, "field 'txtViewNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtViewCancel, "method 'cancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here with a clear message instead of calling a method on the already
    // nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSubmit = null;
    target.editTxtTitle = null;
    target.txtViewNum = null;

    // Removing the listeners releases the anonymous classes, which hold target, so the views no
    // longer keep the activity reachable.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
