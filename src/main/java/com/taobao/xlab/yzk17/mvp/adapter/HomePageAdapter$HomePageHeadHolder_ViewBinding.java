/*
 * Connects a HomePageHeadHolder to the views inside its inflated header layout. The constructor
 * looks up each view under source by resource id and stores it in the matching holder field.
 * unbind later nulls those fields. The binder keeps the holder in target between the two calls, so
 * unbind works only once per constructor call.
 */
package com.taobao.xlab.yzk17.mvp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class HomePageAdapter$HomePageHeadHolder_ViewBinding<T extends HomePageAdapter.HomePageHeadHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomePageAdapter$HomePageHeadHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if source lacks the id or the view
    // is not of the requested class, so the layout and these ids must stay in step.
    target.llSteps = Utils.findRequiredViewAsType(source, R.id.llSteps, "field 'llSteps'", LinearLayout.class);
    target.txtViewDietNum = Utils.findRequiredViewAsType(source, R.id.txtViewDietNum, "field 'txtViewDietNum'", TextView.class);
    target.txtViewSportNum = Utils.findRequiredViewAsType(source, R.id.txtViewSportNum, "field 'txtViewSportNum'", TextView.class);
    target.txtViewDistance = Utils.findRequiredViewAsType(source, R.id.txtViewDistance, "field 'txtViewDistance'", TextView.class);
    target.txtViewStep = Utils.findRequiredViewAsType(source, R.id.txtViewStep, "field 'txtViewStep'", TextView.class);
    target.txtViewPlan = Utils.findRequiredViewAsType(source, R.id.txtViewPlan, "field 'txtViewPlan'", TextView.class);
    target.llChart = Utils.findRequiredViewAsType(source, R.id.llChart, "field 'llChart'", LinearLayout.class);
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws rather than
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llSteps = null;
    target.txtViewDietNum = null;
    target.txtViewSportNum = null;
    target.txtViewDistance = null;
    target.txtViewStep = null;
    target.txtViewPlan = null;
    target.llChart = null;
    target.vDivider = null;

    this.target = null;
  }
}
