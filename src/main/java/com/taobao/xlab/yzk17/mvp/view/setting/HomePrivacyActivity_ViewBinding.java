/*
 * Connects HomePrivacyActivity to its layout. The constructor stores the four crowd labels on the
 * activity and routes clicks on the back view and the four module rows to backClick, allClick,
 * diaryClick, sportClick and weightClick. Every clickable view is kept in a field so that unbind
 * can remove its listener. unbind then clears the labels and target, and it throws if called a
 * second time.
 */
package com.taobao.xlab.yzk17.mvp.view.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class HomePrivacyActivity_ViewBinding<T extends HomePrivacyActivity> implements Unbinder {
  protected T target;

  /**
   * The back view, kept so unbind can remove its listener.
   */
  private View view2131755290;

  /**
   * The global row, kept so unbind can remove its listener.
   */
  private View view2131757075;

  private View view2131756452;

  private View view2131756454;

  private View view2131757081;

  /**
   * Touches views, so it must be constructed on the main thread.
   */
  @UiThread
  public HomePrivacyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each label lookup checks both presence and type. A failure throws with the quoted field name
    // in the message.
    target.txtViewAllCrowd = Utils.findRequiredViewAsType(source, R.id.txtViewAllCrowd, "field 'txtViewAllCrowd'", TextView.class);
    target.txtViewDiaryCrowd = Utils.findRequiredViewAsType(source, R.id.txtViewDiaryCrowd, "field 'txtViewDiaryCrowd'", TextView.class);
    target.txtViewSportCrowd = Utils.findRequiredViewAsType(source, R.id.txtViewSportCrowd, "field 'txtViewSportCrowd'", TextView.class);
    target.txtViewWeightCrowd = Utils.findRequiredViewAsType(source, R.id.txtViewWeightCrowd, "field 'txtViewWeightCrowd'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    view2131755290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    // Each row opens HomeCrowdActivity, so suppressing rapid repeat clicks helps avoid starting
    // that screen twice.
    view = Utils.findRequiredView(source, R.id.rlAll, "method 'allClick'");
    view2131757075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDiary, "method 'diaryClick'");
    view2131756452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.diaryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSport, "method 'sportClick'");
    view2131756454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlWeight, "method 'weightClick'");
    view2131757081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weightClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the label fields so the activity holds no views after unbinding.
    target.txtViewAllCrowd = null;
    target.txtViewDiaryCrowd = null;
    target.txtViewSportCrowd = null;
    target.txtViewWeightCrowd = null;

    // Each listener is removed before its field is nulled, because the field is the only reference
    // kept to that view.
    view2131755290.setOnClickListener(null);
    view2131755290 = null;
    view2131757075.setOnClickListener(null);
    view2131757075 = null;
    view2131756452.setOnClickListener(null);
    view2131756452 = null;
    view2131756454.setOnClickListener(null);
    view2131756454 = null;
    view2131757081.setOnClickListener(null);
    view2131757081 = null;

    // Cleared last, so a second unbind call fails the check above.
    this.target = null;
  }
}
