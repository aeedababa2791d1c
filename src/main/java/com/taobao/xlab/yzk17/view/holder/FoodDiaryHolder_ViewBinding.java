/*
 * Binds the card's eight views from the inflated layout onto a FoodDiaryHolder and later releases
 * them. Each lookup is required, so a layout missing any id or holding the wrong view type fails
 * at bind time and not on first use. After unbind, every field is null and the binding cannot be
 * used again.
 */
package com.taobao.xlab.yzk17.view.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.CardBoldFont;
import com.taobao.xlab.yzk17.widget.DoughnutView;

public class FoodDiaryHolder_ViewBinding<T extends FoodDiaryHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FoodDiaryHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvEnergy = Utils.findRequiredViewAsType(source, R.id.tv_energy, "field 'tvEnergy'", CardBoldFont.class);
    target.tvTargetEnergy = Utils.findRequiredViewAsType(source, R.id.tv_target_energy, "field 'tvTargetEnergy'", CardBoldFont.class);
    target.tvKcal = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'tvKcal'", CardBoldFont.class);
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    target.ibTo = Utils.findRequiredViewAsType(source, R.id.ib_to, "field 'ibTo'", ImageButton.class);
    target.ivBalance = Utils.findRequiredViewAsType(source, R.id.iv_balance, "field 'ivBalance'", ImageView.class);
    target.dView = Utils.findRequiredViewAsType(source, R.id.dView, "field 'dView'", DoughnutView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDate = null;
    target.tvEnergy = null;
    target.tvTargetEnergy = null;
    target.tvKcal = null;
    target.llPic = null;
    target.ibTo = null;
    target.ivBalance = null;
    target.dView = null;

    this.target = null;
  }
}
