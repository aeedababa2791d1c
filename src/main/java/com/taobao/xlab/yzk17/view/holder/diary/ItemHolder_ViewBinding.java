/*
 * Connects ItemHolder's view fields to the views in a source layout and disconnects them later.
 * The constructor looks up each ID with a type check and assigns it to the holder's
 * package-visible field, and unbind sets each field back to null.
 */
package com.taobao.xlab.yzk17.view.holder.diary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.CardBoldFont;

public class ItemHolder_ViewBinding<T extends ItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvEnergy = Utils.findRequiredViewAsType(source, R.id.tv_energy, "field 'tvEnergy'", CardBoldFont.class);
    target.tvTargetEnergy = Utils.findRequiredViewAsType(source, R.id.tv_target_energy, "field 'tvTargetEnergy'", CardBoldFont.class);
    target.tvKcal = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'tvKcal'", CardBoldFont.class);
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    target.ivBalance = Utils.findRequiredViewAsType(source, R.id.iv_balance, "field 'ivBalance'", ImageView.class);
    target.ivMedal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'ivMedal'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once; a second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.tvDate = null;
    target.tvEnergy = null;
    target.tvTargetEnergy = null;
    target.tvKcal = null;
    target.llPic = null;
    target.ivBalance = null;
    target.ivMedal = null;

    // Dropping target is what lets the null check above catch a repeated unbind.
    this.target = null;
  }
}
