/*
 * Connects NutritionActivity's annotated view fields and click methods to the views under a given
 * root. The constructor looks up each required id, stores the typed view in the target's field,
 * and installs debouncing click listeners on rlNutrition, llBack and btnDetail. Those listeners
 * call nutritionClick, backClick and detailClick. unbind reverses this: it nulls every field,
 * removes the three listeners, drops the held views and the target, and may run only once.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.view.diary.widget.PieChartView;

public class NutritionActivity_ViewBinding<T extends NutritionActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind; unbind uses this to detect a second call.
   */
  protected T target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners; llBack and
   * btnDetail have no field in the activity.
   */
  private View rlNutritionView;

  private View llBackView;

  private View btnDetailView;

  @UiThread
  public NutritionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.llHead = Utils.findRequiredViewAsType(source, R.id.llHead, "field 'llHead'", LinearLayout.class);
    target.txtViewMaterial = Utils.findRequiredViewAsType(source, R.id.txtViewMaterial, "field 'txtViewMaterial'", TextView.class);
    target.txtViewKcalWeight = Utils.findRequiredViewAsType(source, R.id.txtViewKcalWeight, "field 'txtViewKcalWeight'", TextView.class);
    target.txtViewWeight = Utils.findRequiredViewAsType(source, R.id.txtViewWeight, "field 'txtViewWeight'", TextView.class);
    target.txtViewKcal = Utils.findRequiredViewAsType(source, R.id.txtViewKcal, "field 'txtViewKcal'", TextView.class);
    target.txtViewGi = Utils.findRequiredViewAsType(source, R.id.txtViewGi, "field 'txtViewGi'", TextView.class);
    target.txtViewGl = Utils.findRequiredViewAsType(source, R.id.txtViewGl, "field 'txtViewGl'", TextView.class);
    target.txtViewFat = Utils.findRequiredViewAsType(source, R.id.txtViewFat, "field 'txtViewFat'", TextView.class);
    target.txtViewFatKcal = Utils.findRequiredViewAsType(source, R.id.txtViewFatKcal, "field 'txtViewFatKcal'", TextView.class);
    target.txtViewProtein = Utils.findRequiredViewAsType(source, R.id.txtViewProtein, "field 'txtViewProtein'", TextView.class);
    target.txtViewProteinKcal = Utils.findRequiredViewAsType(source, R.id.txtViewProteinKcal, "field 'txtViewProteinKcal'", TextView.class);
    target.txtViewCho = Utils.findRequiredViewAsType(source, R.id.txtViewCho, "field 'txtViewCho'", TextView.class);
    target.txtViewChoKcal = Utils.findRequiredViewAsType(source, R.id.txtViewChoKcal, "field 'txtViewChoKcal'", TextView.class);
    target.txtViewKcalAll = Utils.findRequiredViewAsType(source, R.id.txtViewKcalAll, "field 'txtViewKcalAll'", TextView.class);
    // rlNutrition is both a field and a click target, so it is found once as a plain View, cast
    // for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.rlNutrition, "field 'rlNutrition' and method 'nutritionClick'");
    target.rlNutrition = Utils.castView(view, R.id.rlNutrition, "field 'rlNutrition'", RelativeLayout.class);
    rlNutritionView = view;
    // A DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap calls
    // nutritionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nutritionClick();
      }
    });
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.llGroup, "field 'llGroup'", LinearLayout.class);
    target.energyChartView = Utils.findRequiredViewAsType(source, R.id.energyChartView, "field 'energyChartView'", PieChartView.class);
    // Only the click method is bound here; the activity keeps no reference to llBack.
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDetail, "method 'detailClick'");
    btnDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llHead = null;
    target.txtViewMaterial = null;
    target.txtViewKcalWeight = null;
    target.txtViewWeight = null;
    target.txtViewKcal = null;
    target.txtViewGi = null;
    target.txtViewGl = null;
    target.txtViewFat = null;
    target.txtViewFatKcal = null;
    target.txtViewProtein = null;
    target.txtViewProteinKcal = null;
    target.txtViewCho = null;
    target.txtViewChoKcal = null;
    target.txtViewKcalAll = null;
    target.rlNutrition = null;
    target.llGroup = null;
    target.energyChartView = null;

    // Clearing the listeners releases the anonymous classes, each of which holds the target.
    rlNutritionView.setOnClickListener(null);
    rlNutritionView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnDetailView.setOnClickListener(null);
    btnDetailView = null;

    this.target = null;
  }
}
