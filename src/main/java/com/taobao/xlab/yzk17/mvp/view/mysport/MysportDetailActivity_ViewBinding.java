/*
 * Connects MysportDetailActivity's annotated fields to views found under the source view and
 * routes clicks from five views to its three click methods, then undoes all of it in unbind. Every
 * view that receives a listener is kept in its own field so unbind can clear that listener.
 * txtViewStep, imgBtnStep and txtViewStepUnit all lead to adjustStepClick, llBack to backClick and
 * imgBtnAdd to addClick. The listeners are Butter Knife debouncing listeners, which drop a second
 * tap that arrives in quick succession, so a double tap does not start two screens.
 */
package com.taobao.xlab.yzk17.mvp.view.mysport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.CardBoldFont;

public class MysportDetailActivity_ViewBinding<T extends MysportDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  private View view2131755290;

  private View view2131756197;

  private View view2131756742;

  private View view2131756735;

  private View view2131756069;

  @UiThread
  public MysportDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    // txtViewStep is both a field and a click target, so it is found once as a plain View, kept
    // for unbind, and then cast into the field.
    view2131756069 = Utils.findRequiredView(source, R.id.txtViewStep, "field 'txtViewStep' and method 'adjustStepClick'");
    target.txtViewStep = Utils.castView(view2131756069, R.id.txtViewStep, "field 'txtViewStep'", CardBoldFont.class);
    view2131756069.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adjustStepClick();
      }
    });
    target.txtViewDuration = Utils.findRequiredViewAsType(source, R.id.txtViewDuration, "field 'txtViewDuration'", CardBoldFont.class);
    target.txtViewKcal = Utils.findRequiredViewAsType(source, R.id.txtViewKcal, "field 'txtViewKcal'", CardBoldFont.class);
    target.txtViewWeight = Utils.findRequiredViewAsType(source, R.id.txtViewWeight, "field 'txtViewWeight'", CardBoldFont.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.llDetail, "field 'llDetail'", LinearLayout.class);
    view2131756735 = Utils.findRequiredView(source, R.id.imgBtnStep, "field 'imgBtnStep' and method 'adjustStepClick'");
    target.imgBtnStep = Utils.castView(view2131756735, R.id.imgBtnStep, "field 'imgBtnStep'", ImageButton.class);
    view2131756735.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adjustStepClick();
      }
    });
    // llBack, imgBtnAdd and txtViewStepUnit only receive click listeners and are not assigned to
    // activity fields.
    view2131755290 = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    view2131755290.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view2131756197 = Utils.findRequiredView(source, R.id.imgBtnAdd, "method 'addClick'");
    view2131756197.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
    view2131756742 = Utils.findRequiredView(source, R.id.txtViewStepUnit, "method 'adjustStepClick'");
    view2131756742.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adjustStepClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's view fields are nulled so it no longer holds the views.
    target.txtViewTitle = null;
    target.xRefreshView = null;
    target.llContent = null;
    target.txtViewStep = null;
    target.txtViewDuration = null;
    target.txtViewKcal = null;
    target.txtViewWeight = null;
    target.llDetail = null;
    target.imgBtnStep = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // back into the activity.
    view2131756069.setOnClickListener(null);
    view2131756069 = null;
    view2131756735.setOnClickListener(null);
    view2131756735 = null;
    view2131755290.setOnClickListener(null);
    view2131755290 = null;
    view2131756197.setOnClickListener(null);
    view2131756197 = null;
    view2131756742.setOnClickListener(null);
    view2131756742 = null;

    this.target = null;
  }
}
