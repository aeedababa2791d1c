/*
 * Connects TaoDialog's view fields to views found by id in the inflated layout, and clears them
 * again. The constructor assigns all six fields, and unbind nulls them and the target, so a
 * binding is used once.
 */
package com.taobao.xlab.yzk17.mvp.view.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class TaoDialog_ViewBinding<T extends TaoDialog> implements Unbinder {
  protected T target;

  @UiThread
  public TaoDialog_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.imgViewPic = Utils.findRequiredViewAsType(source, R.id.imgViewPic, "field 'imgViewPic'", ImageView.class);
    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    target.txtViewPriceLeft = Utils.findRequiredViewAsType(source, R.id.txtViewPriceLeft, "field 'txtViewPriceLeft'", TextView.class);
    target.txtViewPriceRight = Utils.findRequiredViewAsType(source, R.id.txtViewPriceRight, "field 'txtViewPriceRight'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", Button.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgViewPic = null;
    target.txtViewTitle = null;
    target.txtViewPriceLeft = null;
    target.txtViewPriceRight = null;
    target.btnCancel = null;
    target.btnShare = null;

    // Clearing target is what makes a repeated unbind fail.
    this.target = null;
  }
}
