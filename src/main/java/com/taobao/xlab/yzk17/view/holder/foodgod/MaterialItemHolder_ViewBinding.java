/*
 * Looks up each view field of a MaterialItemHolder by resource id in the source view and assigns
 * it; Utils.findRequiredViewAsType throws if an id is missing or has the wrong type. unbind sets
 * the same ten fields back to null. The constructor is marked to run on the UI thread, and it must
 * run before the holder touches its views.
 */
package com.taobao.xlab.yzk17.view.holder.foodgod;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.foodgod.MaterialAuctionsBox;

public class MaterialItemHolder_ViewBinding<T extends MaterialItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MaterialItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes a description of the field, which findRequiredViewAsType puts into its
    // error message when the view is missing or of the wrong type.
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.ibSelect = Utils.findRequiredViewAsType(source, R.id.ib_select, "field 'ibSelect'", ImageButton.class);
    target.tvCenterName = Utils.findRequiredViewAsType(source, R.id.tv_center_name, "field 'tvCenterName'", TextView.class);
    target.ibKcal = Utils.findRequiredViewAsType(source, R.id.ib_kcal, "field 'ibKcal'", ImageButton.class);
    target.tvKcal = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'tvKcal'", TextView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.ibMore = Utils.findRequiredViewAsType(source, R.id.ib_more, "field 'ibMore'", ImageButton.class);
    target.llBox = Utils.findRequiredViewAsType(source, R.id.llBox, "field 'llBox'", LinearLayout.class);
    target.materialAuctionsBox = Utils.findRequiredViewAsType(source, R.id.materialAuctionsBox, "field 'materialAuctionsBox'", MaterialAuctionsBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlHead = null;
    target.ibSelect = null;
    target.tvCenterName = null;
    target.ibKcal = null;
    target.tvKcal = null;
    target.llMore = null;
    target.tvMore = null;
    target.ibMore = null;
    target.llBox = null;
    target.materialAuctionsBox = null;

    this.target = null;
  }
}
