/*
 * Binds MainActivity's tab layout and title fields and attaches click handlers on imgBtnFind and
 * llBack that call toAuctionQuery and backClick. The clicked views are kept in fields so that
 * unbind can detach their listeners and drop every reference to the activity.
 */
package com.taobao.xlab.yzk17.activity.meal.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.taobao.xlab.yzk17.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * The imgBtnFind view, kept so unbind can remove its listener.
   */
  private View view2131756666;

  /**
   * The llBack view, kept for the same reason.
   */
  private View view2131755290;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBtnFind, "method 'toAuctionQuery'");
    view2131756666 = view;
    // ButterKnife's debouncing listener ignores taps that arrive before the previous click has
    // been handled, so a quick double tap does not open the query screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAuctionQuery();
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once only; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTabLayout = null;
    target.txtViewTitle = null;

    // Removing the listeners drops the anonymous classes' hold on target, so the views no longer
    // keep the activity reachable.
    view2131756666.setOnClickListener(null);
    view2131756666 = null;
    view2131755290.setOnClickListener(null);
    view2131755290 = null;

    this.target = null;
  }
}
