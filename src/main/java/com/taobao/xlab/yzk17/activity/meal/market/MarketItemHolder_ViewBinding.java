/*
 * Connects MarketItemHolder's annotated view fields to the views with matching ids inside one card
 * view, and clears them again. The constructor looks up each required view by id under the given
 * root and casts it to the field's type. The quoted description names the field in the error
 * raised when a view is missing. unbind nulls every field and its own target, so calling it a
 * second time throws IllegalStateException.
 */
package com.taobao.xlab.yzk17.activity.meal.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.taobao.xlab.yzk17.R;

public class MarketItemHolder_ViewBinding<T extends MarketItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MarketItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgViewPic = Utils.findRequiredViewAsType(source, R.id.imgViewPic, "field 'imgViewPic'", ImageView.class);
    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    target.txtViewKcal = Utils.findRequiredViewAsType(source, R.id.txtViewKcal, "field 'txtViewKcal'", TextView.class);
    target.txtViewNutrition = Utils.findRequiredViewAsType(source, R.id.txtViewNutrition, "field 'txtViewNutrition'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgViewPic = null;
    target.txtViewTitle = null;
    target.txtViewKcal = null;
    target.txtViewNutrition = null;
    target.flowLayout = null;

    this.target = null;
  }
}
