/*
 * Connects a MyFragment to its inflated view. The constructor looks up the network-status text
 * view and seven clickable rows in the given source view, and routes a click on each row to one
 * handler method of the target. Each row view is kept in a field so that unbind can later remove
 * its listener and drop the reference. unbind may run only once after construction; after it, the
 * target holds no view.
 */
package com.taobao.xlab.yzk17.mvp.view.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * Null once unbind has run, which is how unbind detects a second call.
   */
  protected T target;

  private View btnSetView;

  private View rlBodyView;

  private View rlPlanView;

  private View rlDiaryView;

  private View rlSportView;

  private View rlPackageView;

  private View rlMarketView;

  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming 'txtViewNet' if the layout lacks this id
    // or the view is not a TextView, so a layout change fails at binding time rather than as a
    // later null.
    target.txtViewNet = Utils.findRequiredViewAsType(source, R.id.txtViewNet, "field 'txtViewNet'", TextView.class);
    // One local variable is reused for every row, and each view is also copied into its own field
    // because unbind needs it after the constructor returns.
    View view;
    view = Utils.findRequiredView(source, R.id.rlSet, "method 'setClick'");
    btnSetView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // is handled, so a quick double tap calls setClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBody, "method 'bodyClick'");
    rlBodyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bodyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPlan, "method 'planClick'");
    rlPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.planClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDiary, "method 'diaryClick'");
    rlDiaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.diaryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSport, "method 'sportClick'");
    rlSportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPackage, "method 'packageClick'");
    rlPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.packageClick();
      }
    });
    // The row with id rlMaterial is stored in rlMarketView and calls materialClick.
    view = Utils.findRequiredView(source, R.id.rlMaterial, "method 'materialClick'");
    rlMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.materialClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // After the first call target is null, so a second call throws; callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtViewNet = null;

    // Removing each listener drops the anonymous listener that holds the target, and only then is
    // the field nulled.
    btnSetView.setOnClickListener(null);
    btnSetView = null;
    rlBodyView.setOnClickListener(null);
    rlBodyView = null;
    rlPlanView.setOnClickListener(null);
    rlPlanView = null;
    rlDiaryView.setOnClickListener(null);
    rlDiaryView = null;
    rlSportView.setOnClickListener(null);
    rlSportView = null;
    rlPackageView.setOnClickListener(null);
    rlPackageView = null;
    rlMarketView.setOnClickListener(null);
    rlMarketView = null;

    // Cleared last so that the check at the top rejects any later call.
    this.target = null;
  }
}
