/*
 * Binds the five view fields of FridgeItemHolder to views looked up by id in the card view, and
 * nulls every one of them on unbind. This lets a holder address its image and text views directly
 * once the card has been inflated.
 */
package com.taobao.xlab.yzk17.activity.meal.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class FridgeItemHolder_ViewBinding<T extends FridgeItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FridgeItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is not of the
    // requested type, so a layout lacking any of these five ids fails at bind time.
    target.imgViewPic = Utils.findRequiredViewAsType(source, R.id.imgViewPic, "field 'imgViewPic'", ImageView.class);
    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    target.txtViewPrice = Utils.findRequiredViewAsType(source, R.id.txtViewPrice, "field 'txtViewPrice'", TextView.class);
    target.txtViewDate = Utils.findRequiredViewAsType(source, R.id.txtViewDate, "field 'txtViewDate'", TextView.class);
    target.txtViewWeight = Utils.findRequiredViewAsType(source, R.id.txtViewWeight, "field 'txtViewWeight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once only; after target is cleared a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgViewPic = null;
    target.txtViewTitle = null;
    target.txtViewPrice = null;
    target.txtViewDate = null;
    target.txtViewWeight = null;

    // Clearing target releases the holder and is the state the check above tests.
    this.target = null;
  }
}
