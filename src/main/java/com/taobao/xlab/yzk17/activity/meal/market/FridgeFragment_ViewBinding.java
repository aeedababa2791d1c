/*
 * Binds FridgeFragment's three view fields to views found by id under the given root, and nulls
 * them again on unbind.
 */
package com.taobao.xlab.yzk17.activity.meal.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.taobao.xlab.yzk17.R;

public class FridgeFragment_ViewBinding<T extends FridgeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FridgeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view is not of
    // the requested type.
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.fridgeItemBox = Utils.findRequiredViewAsType(source, R.id.fridgeItemBox, "field 'fridgeItemBox'", FridgeItemBox.class);
    target.txtViewInfo = Utils.findRequiredViewAsType(source, R.id.txtViewInfo, "field 'txtViewInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once only; after target is cleared, a second call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRefreshView = null;
    target.fridgeItemBox = null;
    target.txtViewInfo = null;

    // Clearing target releases the fragment and arms the check above.
    this.target = null;
  }
}
