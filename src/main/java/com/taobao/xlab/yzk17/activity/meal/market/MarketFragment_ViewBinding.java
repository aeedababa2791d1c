/*
 * Connects MarketFragment's annotated view fields to the views with matching ids in its inflated
 * layout, and clears them again. The constructor looks up each required view by id under the given
 * root and casts it to the field's type. The quoted field description labels the error raised when
 * a view is missing. unbind sets each field and its own target back to null, so a second call
 * throws IllegalStateException.
 */
package com.taobao.xlab.yzk17.activity.meal.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.taobao.xlab.yzk17.R;

public class MarketFragment_ViewBinding<T extends MarketFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MarketFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SegmentTabLayout.class);
    target.marketItemBox = Utils.findRequiredViewAsType(source, R.id.marketItemBox, "field 'marketItemBox'", MarketItemBox.class);
    target.dinnerItemBox = Utils.findRequiredViewAsType(source, R.id.dinnerItemBox, "field 'dinnerItemBox'", FoodItemBox.class);
    target.recyclerViewFlavor = Utils.findRequiredViewAsType(source, R.id.recyclerViewFlavor, "field 'recyclerViewFlavor'", RecyclerView.class);
    target.foodItemBox = Utils.findRequiredViewAsType(source, R.id.foodItemBox, "field 'foodItemBox'", FoodItemBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.marketItemBox = null;
    target.dinnerItemBox = null;
    target.recyclerViewFlavor = null;
    target.foodItemBox = null;

    this.target = null;
  }
}
