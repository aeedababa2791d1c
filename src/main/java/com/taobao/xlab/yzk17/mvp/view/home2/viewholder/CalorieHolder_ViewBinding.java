/*
 * Connects a CalorieHolder to its layout. The constructor looks up each view by id under source,
 * stores it in the holder's fields, and sends chart taps to chartClick; unbind undoes all of this.
 * Every lookup is required, so a layout missing one of the ids fails while the binding is built
 * rather than leaving a null field. Both calls belong on the UI thread, and unbind can succeed
 * only once.
 */
package com.taobao.xlab.yzk17.mvp.view.home2.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.view.home.widget.CirclePercentChart;

public class CalorieHolder_ViewBinding<T extends CalorieHolder> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.chart so unbind can still remove the listener after it has nulled the
   * holder's field.
   */
  private View chartView;

  @UiThread
  public CalorieHolder_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // The chart is both a field and a click source, so it is found once as a plain View and then
    // cast, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.chart, "field 'chart' and method 'chartClick'");
    target.chart = Utils.castView(view, R.id.chart, "field 'chart'", CirclePercentChart.class);
    chartView = view;
    // The debouncing listener filters rapid repeated taps, so one burst of taps triggers
    // chartClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chartClick();
      }
    });
    target.txtViewChartBalance = Utils.findRequiredViewAsType(source, R.id.txtViewChartBalance, "field 'txtViewChartBalance'", TextView.class);
    target.txtViewTarget = Utils.findRequiredViewAsType(source, R.id.txtViewTarget, "field 'txtViewTarget'", TextView.class);
    target.txtViewProtein = Utils.findRequiredViewAsType(source, R.id.txtViewProtein, "field 'txtViewProtein'", TextView.class);
    target.txtViewInput = Utils.findRequiredViewAsType(source, R.id.txtViewInput, "field 'txtViewInput'", TextView.class);
    target.txtViewCost = Utils.findRequiredViewAsType(source, R.id.txtViewCost, "field 'txtViewCost'", TextView.class);
    target.txtViewBasal = Utils.findRequiredViewAsType(source, R.id.txtViewBasal, "field 'txtViewBasal'", TextView.class);
    target.txtViewBalance = Utils.findRequiredViewAsType(source, R.id.txtViewBalance, "field 'txtViewBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chart = null;
    target.txtViewChartBalance = null;
    target.txtViewTarget = null;
    target.txtViewProtein = null;
    target.txtViewInput = null;
    target.txtViewCost = null;
    target.txtViewBasal = null;
    target.txtViewBalance = null;

    // Clearing the listener drops the anonymous listener's reference to the holder, so the view no
    // longer keeps it alive.
    chartView.setOnClickListener(null);
    chartView = null;

    this.target = null;
  }
}
