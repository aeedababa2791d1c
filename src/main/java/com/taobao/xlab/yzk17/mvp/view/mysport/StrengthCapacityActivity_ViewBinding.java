/*
 * Binds StrengthCapacityActivity's views and click handlers from a source view, and releases them
 * again. The constructor looks up six views into the activity's fields and attaches a debouncing
 * click listener to seven views, each calling one handler method, and keeps each clicked view in a
 * private field. unbind nulls the activity's fields, removes every listener through those saved
 * views and drops the target, so each binding can be released once.
 */
package com.taobao.xlab.yzk17.mvp.view.mysport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class StrengthCapacityActivity_ViewBinding<T extends StrengthCapacityActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  protected T target;

  /**
   * The view fields keep each view that has a click listener, so unbind can detach it even though
   * most of these views have no field in the activity.
   */
  private View view2131756720;

  private View view2131755290;

  private View view2131756757;

  private View view2131756760;

  private View view2131755980;

  private View view2131756762;

  private View view2131756764;

  @UiThread
  public StrengthCapacityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // error message names the field.
    target.txtViewGroup = Utils.findRequiredViewAsType(source, R.id.txtViewGroup, "field 'txtViewGroup'", TextView.class);
    target.txtViewAmount = Utils.findRequiredViewAsType(source, R.id.txtViewAmount, "field 'txtViewAmount'", TextView.class);
    target.txtViewWeight = Utils.findRequiredViewAsType(source, R.id.txtViewWeight, "field 'txtViewWeight'", TextView.class);
    target.imgViewKg = Utils.findRequiredViewAsType(source, R.id.imgViewKg, "field 'imgViewKg'", ImageView.class);
    target.imgViewLb = Utils.findRequiredViewAsType(source, R.id.imgViewLb, "field 'imgViewLb'", ImageView.class);
    // btnFinish is both a field and a click target, so it is looked up once and then cast to
    // Button.
    view = Utils.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'finishClick'");
    target.btnFinish = Utils.castView(view, R.id.btnFinish, "field 'btnFinish'", Button.class);
    view2131756720 = view;
    // DebouncingOnClickListener ignores further clicks on any of these listeners until the main
    // thread's next loop pass, so a fast double tap on btnFinish calls finishClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    view2131755290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnGroup, "method 'groupClick'");
    view2131756757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.groupClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnAmount, "method 'amountClick'");
    view2131756760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.amountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnWeight, "method 'weightClick'");
    view2131755980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlKg, "method 'kgClick'");
    view2131756762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLb, "method 'lbClick'");
    view2131756764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lbClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtViewGroup = null;
    target.txtViewAmount = null;
    target.txtViewWeight = null;
    target.imgViewKg = null;
    target.imgViewLb = null;
    target.btnFinish = null;

    // Listeners are removed through the saved views, because the activity's fields were just
    // nulled and several views never had one.
    view2131756720.setOnClickListener(null);
    view2131756720 = null;
    view2131755290.setOnClickListener(null);
    view2131755290 = null;
    view2131756757.setOnClickListener(null);
    view2131756757 = null;
    view2131756760.setOnClickListener(null);
    view2131756760 = null;
    view2131755980.setOnClickListener(null);
    view2131755980 = null;
    view2131756762.setOnClickListener(null);
    view2131756762 = null;
    view2131756764.setOnClickListener(null);
    view2131756764 = null;

    this.target = null;
  }
}
