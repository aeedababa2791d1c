/*
 * Connects the summary holder to its layout. The constructor finds seven required child views and
 * writes them into the holder's fields: three average labels, three bar containers and the
 * distance label. It then attaches a debounced click listener to the index area that calls
 * indexClick on the holder. unbind clears those fields and the listener and forgets the holder, so
 * it can succeed only once.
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

public class MysportMainAdapter$MysportSummaryHolder_ViewBinding<T extends MysportMainAdapter.MysportSummaryHolder> implements Unbinder {
  protected T target;

  private View rlIndexView;

  @UiThread
  public MysportMainAdapter$MysportSummaryHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.txtViewStepAvg = Utils.findRequiredViewAsType(source, R.id.txtViewStepAvg, "field 'txtViewStepAvg'", TextView.class);
    target.llSteps = Utils.findRequiredViewAsType(source, R.id.llSteps, "field 'llSteps'", LinearLayout.class);
    target.txtViewAerobicAvg = Utils.findRequiredViewAsType(source, R.id.txtViewAerobicAvg, "field 'txtViewAerobicAvg'", TextView.class);
    target.llAerobics = Utils.findRequiredViewAsType(source, R.id.llAerobics, "field 'llAerobics'", LinearLayout.class);
    target.txtViewStrengthAvg = Utils.findRequiredViewAsType(source, R.id.txtViewStrengthAvg, "field 'txtViewStrengthAvg'", TextView.class);
    target.llStrengths = Utils.findRequiredViewAsType(source, R.id.llStrengths, "field 'llStrengths'", LinearLayout.class);
    target.txtViewKm = Utils.findRequiredViewAsType(source, R.id.txtViewKm, "field 'txtViewKm'", TextView.class);
    // The description names the bound method because this view has no matching holder field. Its
    // reference is kept so unbind can reach it.
    View view = Utils.findRequiredView(source, R.id.rlIndex, "method 'indexClick'");
    rlIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.indexClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, since the last step below nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtViewStepAvg = null;
    target.llSteps = null;
    target.txtViewAerobicAvg = null;
    target.llAerobics = null;
    target.txtViewStrengthAvg = null;
    target.llStrengths = null;
    target.txtViewKm = null;

    // Removing the listener stops a later click from reaching a holder whose views were already
    // cleared.
    rlIndexView.setOnClickListener(null);
    rlIndexView = null;

    this.target = null;
  }
}
