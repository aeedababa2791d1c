/*
 * Binds the eleven view fields of a BasketFragment to views found by resource ID in its inflated
 * layout, and clears them again. The constructor looks up each ID, requires the view to exist and
 * have the given type, and assigns it to the fragment's field; unbind nulls the same fields and
 * drops the target, so a second unbind throws.
 */
package com.taobao.xlab.yzk17.activity.meal.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.taobao.xlab.yzk17.R;

public class BasketFragment_ViewBinding<T extends BasketFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BasketFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", Button.class);
    target.txtViewInfo = Utils.findRequiredViewAsType(source, R.id.txtViewInfo, "field 'txtViewInfo'", TextView.class);
    // The field is spelled txtViewArrvie while the ID is txtViewArrive; the quoted text names the
    // field in any error.
    target.txtViewArrvie = Utils.findRequiredViewAsType(source, R.id.txtViewArrive, "field 'txtViewArrvie'", TextView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.basketItemBox = Utils.findRequiredViewAsType(source, R.id.basketItemBox, "field 'basketItemBox'", BasketItemBox.class);
    target.cartItemBox = Utils.findRequiredViewAsType(source, R.id.cartItemBox, "field 'cartItemBox'", BasketItemBox.class);
    target.txtViewError = Utils.findRequiredViewAsType(source, R.id.txtViewError, "field 'txtViewError'", TextView.class);
    target.llUnselctInfo = Utils.findRequiredViewAsType(source, R.id.llUnselctInfo, "field 'llUnselctInfo'", LinearLayout.class);
    target.llSelectInfo = Utils.findRequiredViewAsType(source, R.id.llSelectInfo, "field 'llSelectInfo'", LinearLayout.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.llRight, "field 'llRight'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a repeated call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBottom = null;
    target.btnAdd = null;
    target.txtViewInfo = null;
    target.txtViewArrvie = null;
    target.xRefreshView = null;
    target.basketItemBox = null;
    target.cartItemBox = null;
    target.txtViewError = null;
    target.llUnselctInfo = null;
    target.llSelectInfo = null;
    target.llRight = null;

    // Clearing the reference marks the bindings as gone for the check above.
    this.target = null;
  }
}
