/*
 * Attaches FoodItemHolder's four bound views when ButterKnife.bind runs, and releases them in
 * unbind. The constructor resolves and casts each id under source; unbind nulls the same fields
 * and forgets the holder.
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

public class FoodItemHolder_ViewBinding<T extends FoodItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FoodItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or of another type, and names the field in
    // the message.
    target.imgViewPic = Utils.findRequiredViewAsType(source, R.id.imgViewPic, "field 'imgViewPic'", ImageView.class);
    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    target.txtViewKcal = Utils.findRequiredViewAsType(source, R.id.txtViewKcal, "field 'txtViewKcal'", TextView.class);
    target.txtViewNutrition = Utils.findRequiredViewAsType(source, R.id.txtViewNutrition, "field 'txtViewNutrition'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgViewPic = null;
    target.txtViewTitle = null;
    target.txtViewKcal = null;
    target.txtViewNutrition = null;

    this.target = null;
  }
}
