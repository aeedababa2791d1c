/*
 * Attaches DinnerGoodItemHolder's seven bound views when ButterKnife.bind runs in the holder's
 * constructor, and releases them in unbind. The constructor looks each id up under source and
 * casts it to the field's type; unbind nulls the same fields.
 */
package com.taobao.xlab.yzk17.activity.meal.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class DinnerGoodItemHolder_ViewBinding<T extends DinnerGoodItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DinnerGoodItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name identifies the field in that error.
    target.imgViewPic = Utils.findRequiredViewAsType(source, R.id.imgViewPic, "field 'imgViewPic'", ImageView.class);
    target.imgViewSeller = Utils.findRequiredViewAsType(source, R.id.imgViewSeller, "field 'imgViewSeller'", ImageView.class);
    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    target.txtViewPrice = Utils.findRequiredViewAsType(source, R.id.txtViewPrice, "field 'txtViewPrice'", TextView.class);
    target.txtViewArrive = Utils.findRequiredViewAsType(source, R.id.txtViewArrive, "field 'txtViewArrive'", TextView.class);
    target.txtViewWeight = Utils.findRequiredViewAsType(source, R.id.txtViewWeight, "field 'txtViewWeight'", TextView.class);
    target.imgBtnSelect = Utils.findRequiredViewAsType(source, R.id.imgBtnSelect, "field 'imgBtnSelect'", ImageButton.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // unbind works once only: it clears target at the end, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgViewPic = null;
    target.imgViewSeller = null;
    target.txtViewTitle = null;
    target.txtViewPrice = null;
    target.txtViewArrive = null;
    target.txtViewWeight = null;
    target.imgBtnSelect = null;

    // Dropping the target as well means this binding keeps no reference to the holder after
    // unbind.
    this.target = null;
  }
}
