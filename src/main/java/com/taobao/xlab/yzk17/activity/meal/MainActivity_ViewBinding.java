/*
 * Binds MainActivity's views as ButterKnife does. The constructor looks up each bound view in
 * source, assigns it to the activity field and routes clicks on llBack to backClick. unbind undoes
 * all of this, so a binding can be cleared only once.
 */
package com.taobao.xlab.yzk17.activity.meal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.taobao.xlab.yzk17.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View llBackView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.imgBtnMenu = Utils.findRequiredViewAsType(source, R.id.imgBtnMenu, "field 'imgBtnMenu'", ImageButton.class);
    target.imgBtnMarket = Utils.findRequiredViewAsType(source, R.id.imgBtnMarket, "field 'imgBtnMarket'", ImageButton.class);
    target.txtViewMonth = Utils.findRequiredViewAsType(source, R.id.txtViewMonth, "field 'txtViewMonth'", TextView.class);
    target.imgBtnNext = Utils.findRequiredViewAsType(source, R.id.imgBtnNext, "field 'imgBtnNext'", ImageButton.class);
    target.dateItemBox = Utils.findRequiredViewAsType(source, R.id.dateItemBox, "field 'dateItemBox'", MealDateItemBox.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.rlMonth = Utils.findRequiredViewAsType(source, R.id.rlMonth, "field 'rlMonth'", RelativeLayout.class);
    llBackView = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so
    // backClick is not run twice by one burst of taps.
    llBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBtnMenu = null;
    target.imgBtnMarket = null;
    target.txtViewMonth = null;
    target.imgBtnNext = null;
    target.dateItemBox = null;
    target.xRefreshView = null;
    target.rlMonth = null;

    llBackView.setOnClickListener(null);
    llBackView = null;

    this.target = null;
  }
}
