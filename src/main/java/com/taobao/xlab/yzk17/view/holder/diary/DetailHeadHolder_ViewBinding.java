/*
 * Fills and clears the view fields of DetailHeadHolder; ButterKnife.bind in DetailHeadHolder.init
 * creates it. The constructor finds each view in the source by id and assigns it to the holder's
 * field. unbind sets every one of those fields back to null.
 */
package com.taobao.xlab.yzk17.view.holder.diary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.diary.KcalBox;
import com.taobao.xlab.yzk17.widget.diary.KcalMaterialBox;

public class DetailHeadHolder_ViewBinding<T extends DetailHeadHolder> implements Unbinder {
  protected T target;

  /**
   * Each findRequired call throws when the id is not in the source view, and the typed calls also
   * throw when the view has the wrong class. The quoted field name goes into the error message, so
   * a layout that lacks an id fails at bind time rather than later in fill.
   */
  @UiThread
  public DetailHeadHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.llSummary = Utils.findRequiredViewAsType(source, R.id.ll_summary, "field 'llSummary'", LinearLayout.class);
    target.tvKcal = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'tvKcal'", TextView.class);
    target.tvRice = Utils.findRequiredViewAsType(source, R.id.tv_rice, "field 'tvRice'", TextView.class);
    target.ibRice = Utils.findRequiredViewAsType(source, R.id.ib_rice, "field 'ibRice'", ImageButton.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.ivBalance = Utils.findRequiredViewAsType(source, R.id.iv_balance, "field 'ivBalance'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ibMoney = Utils.findRequiredViewAsType(source, R.id.ib_money, "field 'ibMoney'", ImageButton.class);
    target.kbRice = Utils.findRequiredViewAsType(source, R.id.kb_rice, "field 'kbRice'", KcalBox.class);
    target.kmbMoney = Utils.findRequiredViewAsType(source, R.id.kmb_money, "field 'kmbMoney'", KcalMaterialBox.class);
    target.ibKcal = Utils.findRequiredViewAsType(source, R.id.ib_kcal, "field 'ibKcal'", ImageButton.class);
    target.rlRice = Utils.findRequiredViewAsType(source, R.id.rl_rice, "field 'rlRice'", RelativeLayout.class);
    // The four divider fields are plain View, so they use the untyped lookup with no class check.
    target.vRice = Utils.findRequiredView(source, R.id.v_rice, "field 'vRice'");
    target.rlWeight = Utils.findRequiredViewAsType(source, R.id.rl_weight, "field 'rlWeight'", RelativeLayout.class);
    target.vWeight = Utils.findRequiredView(source, R.id.v_weight, "field 'vWeight'");
    target.rlBalance = Utils.findRequiredViewAsType(source, R.id.rl_balance, "field 'rlBalance'", RelativeLayout.class);
    target.vBalance = Utils.findRequiredView(source, R.id.v_balance, "field 'vBalance'");
    target.rlMoney = Utils.findRequiredViewAsType(source, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
    target.vMoney = Utils.findRequiredView(source, R.id.v_money, "field 'vMoney'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llSummary = null;
    target.tvKcal = null;
    target.tvRice = null;
    target.ibRice = null;
    target.tvWeight = null;
    target.ivBalance = null;
    target.tvMoney = null;
    target.ibMoney = null;
    target.kbRice = null;
    target.kmbMoney = null;
    target.ibKcal = null;
    target.rlRice = null;
    target.vRice = null;
    target.rlWeight = null;
    target.vWeight = null;
    target.rlBalance = null;
    target.vBalance = null;
    target.rlMoney = null;
    target.vMoney = null;

    this.target = null;
  }
}
