/*
 * Connects MeFragment's five @BindView fields to views in the inflated layout and later clears
 * them. The constructor looks up each id in source and casts it to the field's type, failing at
 * once if a view is missing or of another type. unbind sets the same fields and its own target to
 * null, and it can succeed only once.
 */
package com.taobao.xlab.yzk17.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.taobao.xlab.yzk17.R;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or has the wrong type; the quoted field description
    // goes into that error's message.
    target.rlDiary = Utils.findRequiredViewAsType(source, R.id.rlDiary, "field 'rlDiary'", RelativeLayout.class);
    target.rlSport = Utils.findRequiredViewAsType(source, R.id.rlSport, "field 'rlSport'", RelativeLayout.class);
    target.rlCart = Utils.findRequiredViewAsType(source, R.id.rlCart, "field 'rlCart'", RelativeLayout.class);
    target.imgBtnMenu = Utils.findRequiredViewAsType(source, R.id.imgBtnMenu, "field 'imgBtnMenu'", ImageButton.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlDiary = null;
    target.rlSport = null;
    target.rlCart = null;
    target.imgBtnMenu = null;
    target.xRefreshView = null;

    this.target = null;
  }
}
