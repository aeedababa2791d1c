/*
 * Connects a DiarySummaryHolder to the views of the summary row. Each bound field receives the
 * view in source with the matching id, and taps on rlKcalSum and rlFoodStructure are forwarded to
 * the holder's kcalClick and structureClick. The holder reaches this class through
 * ButterKnife.bind when it is created with isItem true. The two view fields remember the tappable
 * views so that unbind can remove their listeners. unbind then clears all eleven fields and the
 * target, and a second call throws.
 */
package com.taobao.xlab.yzk17.mvp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.view.diary.widget.PieChartView;

public class DiaryMainAdapter$DiarySummaryHolder_ViewBinding<T extends DiaryMainAdapter.DiarySummaryHolder> implements Unbinder {
  protected T target;

  private View view2131756220;

  private View view2131756221;

  @UiThread
  public DiaryMainAdapter$DiarySummaryHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.llEnergyResult = Utils.findRequiredViewAsType(source, R.id.llEnergyResult, "field 'llEnergyResult'", LinearLayout.class);
    target.txtViewFat = Utils.findRequiredViewAsType(source, R.id.txtViewFat, "field 'txtViewFat'", TextView.class);
    target.txtViewFatKcal = Utils.findRequiredViewAsType(source, R.id.txtViewFatKcal, "field 'txtViewFatKcal'", TextView.class);
    target.txtViewProtein = Utils.findRequiredViewAsType(source, R.id.txtViewProtein, "field 'txtViewProtein'", TextView.class);
    target.txtViewProteinKcal = Utils.findRequiredViewAsType(source, R.id.txtViewProteinKcal, "field 'txtViewProteinKcal'", TextView.class);
    target.txtViewCho = Utils.findRequiredViewAsType(source, R.id.txtViewCho, "field 'txtViewCho'", TextView.class);
    target.txtViewChoKcal = Utils.findRequiredViewAsType(source, R.id.txtViewChoKcal, "field 'txtViewChoKcal'", TextView.class);
    // The view with id energyChartView must be a PieChartView; a view of any other class makes
    // this lookup throw instead of binding.
    target.energyChartView = Utils.findRequiredViewAsType(source, R.id.energyChartView, "field 'energyChartView'", PieChartView.class);
    target.txtViewKcalAll = Utils.findRequiredViewAsType(source, R.id.txtViewKcalAll, "field 'txtViewKcalAll'", TextView.class);
    target.llTrendBox = Utils.findRequiredViewAsType(source, R.id.llTrendBox, "field 'llTrendBox'", LinearLayout.class);
    target.llTrend = Utils.findRequiredViewAsType(source, R.id.llTrend, "field 'llTrend'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.rlKcalSum, "method 'kcalClick'");
    view2131756220 = view;
    // DebouncingOnClickListener lets only one of several taps that arrive together through, so a
    // quick double tap runs kcalClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kcalClick();
      }
    });
    // The local variable is reused, but each view is first stored in its own field so both
    // listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.rlFoodStructure, "method 'structureClick'");
    view2131756221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.structureClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llEnergyResult = null;
    target.txtViewFat = null;
    target.txtViewFatKcal = null;
    target.txtViewProtein = null;
    target.txtViewProteinKcal = null;
    target.txtViewCho = null;
    target.txtViewChoKcal = null;
    target.energyChartView = null;
    target.txtViewKcalAll = null;
    target.llTrendBox = null;
    target.llTrend = null;

    // Listeners are detached before the references are cleared, so neither view keeps the holder
    // reachable after unbind.
    view2131756220.setOnClickListener(null);
    view2131756220 = null;
    view2131756221.setOnClickListener(null);
    view2131756221 = null;

    this.target = null;
  }
}
