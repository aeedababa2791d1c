/*
 * Connects an AdjustAmountActivity to its layout. The constructor stores five views in the
 * activity's fields and attaches debouncing click listeners that call backClick, gClick, mlClick
 * and finishClick. unbind undoes this once: it clears the fields, detaches the four listeners and
 * releases the activity.
 */
package com.taobao.xlab.yzk17.mvp.view.mysport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class AdjustAmountActivity_ViewBinding<T extends AdjustAmountActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views kept only so unbind can remove their listeners; none of them is an activity
   * field.
   */
  private View llBackView;

  private View rlGView;

  private View rlMlView;

  private View btnFinishView;

  /**
   * Must run on the UI thread. Each lookup throws if the id is missing under source or, for typed
   * lookups, if the view has another class, so the layout must contain all nine ids.
   */
  @UiThread
  public AdjustAmountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    target.editTxtAmount = Utils.findRequiredViewAsType(source, R.id.editTxtAmount, "field 'editTxtAmount'", EditText.class);
    target.rlUnit = Utils.findRequiredViewAsType(source, R.id.rlUnit, "field 'rlUnit'", RelativeLayout.class);
    target.imgViewG = Utils.findRequiredViewAsType(source, R.id.imgViewG, "field 'imgViewG'", ImageView.class);
    target.imgViewMl = Utils.findRequiredViewAsType(source, R.id.imgViewMl, "field 'imgViewMl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlG, "method 'gClick'");
    rlGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMl, "method 'mlClick'");
    rlMlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mlClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFinish, "method 'finishClick'");
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishClick();
      }
    });
  }

  /**
   * Subclasses must call super. A second call throws because target is null after the first.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtViewTitle = null;
    target.editTxtAmount = null;
    target.rlUnit = null;
    target.imgViewG = null;
    target.imgViewMl = null;

    // All four listener fields are non-null here, since the constructor either set each one or
    // threw.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlGView.setOnClickListener(null);
    rlGView = null;
    rlMlView.setOnClickListener(null);
    rlMlView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;

    this.target = null;
  }
}
