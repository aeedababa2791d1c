/*
 * Connects the holder to its layout: the constructor looks up each view by id in source and
 * assigns it to the matching field on the target, and unbind clears them again. Every lookup is
 * required, so a missing id stops binding with a message naming the field. unbind sets every field
 * to null and then drops the target reference, so a second unbind fails.
 */
package com.taobao.xlab.yzk17.view.holder.recipe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

/**
 * The type bound lets the same binding serve GodMaterialDetailHolder or any subclass of it.
 */
public class GodMaterialDetailHolder_ViewBinding<T extends GodMaterialDetailHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GodMaterialDetailHolder_ViewBinding(T target, View source) {
    // The target is kept so that unbind can later clear the same object's fields.
    this.target = target;

    // Each lookup also casts to the declared widget type, so a view whose class does not match
    // fails here instead of at first use.
    target.rl_recommend_reason = Utils.findRequiredViewAsType(source, R.id.rl_recommend_reason, "field 'rl_recommend_reason'", RelativeLayout.class);
    target.tv_recommend_reason = Utils.findRequiredViewAsType(source, R.id.tv_recommend_reason, "field 'tv_recommend_reason'", TextView.class);
    target.rl_zhu_head = Utils.findRequiredViewAsType(source, R.id.rl_zhu_head, "field 'rl_zhu_head'", RelativeLayout.class);
    target.ib_zhu_checkbox = Utils.findRequiredViewAsType(source, R.id.ib_zhu_checkbox, "field 'ib_zhu_checkbox'", ImageButton.class);
    target.tv_zhu_materials = Utils.findRequiredViewAsType(source, R.id.tv_zhu_materials, "field 'tv_zhu_materials'", TextView.class);
    target.ib_zhu_arrow = Utils.findRequiredViewAsType(source, R.id.ib_zhu_arrow, "field 'ib_zhu_arrow'", ImageButton.class);
    target.ll_zhu_materials = Utils.findRequiredViewAsType(source, R.id.ll_zhu_materials, "field 'll_zhu_materials'", LinearLayout.class);
    target.lv_zhu_materials = Utils.findRequiredViewAsType(source, R.id.lv_zhu_materials, "field 'lv_zhu_materials'", ListView.class);
    target.rl_fu_head = Utils.findRequiredViewAsType(source, R.id.rl_fu_head, "field 'rl_fu_head'", RelativeLayout.class);
    target.ib_fu_checkbox = Utils.findRequiredViewAsType(source, R.id.ib_fu_checkbox, "field 'ib_fu_checkbox'", ImageButton.class);
    target.tv_fu_materials = Utils.findRequiredViewAsType(source, R.id.tv_fu_materials, "field 'tv_fu_materials'", TextView.class);
    target.ib_fu_arrow = Utils.findRequiredViewAsType(source, R.id.ib_fu_arrow, "field 'ib_fu_arrow'", ImageButton.class);
    target.ll_fu_materials = Utils.findRequiredViewAsType(source, R.id.ll_fu_materials, "field 'll_fu_materials'", LinearLayout.class);
    target.lv_fu_materials = Utils.findRequiredViewAsType(source, R.id.lv_fu_materials, "field 'lv_fu_materials'", ListView.class);
    target.rl_zuo_head = Utils.findRequiredViewAsType(source, R.id.rl_zuo_head, "field 'rl_zuo_head'", RelativeLayout.class);
    target.ib_zuo_checkbox = Utils.findRequiredViewAsType(source, R.id.ib_zuo_checkbox, "field 'ib_zuo_checkbox'", ImageButton.class);
    target.tv_zuo_materials = Utils.findRequiredViewAsType(source, R.id.tv_zuo_materials, "field 'tv_zuo_materials'", TextView.class);
    target.ib_zuo_arrow = Utils.findRequiredViewAsType(source, R.id.ib_zuo_arrow, "field 'ib_zuo_arrow'", ImageButton.class);
    target.ll_zuo_materials = Utils.findRequiredViewAsType(source, R.id.ll_zuo_materials, "field 'll_zuo_materials'", LinearLayout.class);
    target.lv_zuo_materials = Utils.findRequiredViewAsType(source, R.id.lv_zuo_materials, "field 'lv_zuo_materials'", ListView.class);
    target.tv_arrive = Utils.findRequiredViewAsType(source, R.id.tv_arrive, "field 'tv_arrive'", TextView.class);
    target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
    target.btn_buy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btn_buy'", Button.class);
    // The dividers are plain Views, so they are fetched without a type cast.
    target.v_zhu_divider = Utils.findRequiredView(source, R.id.v_zhu_divider, "field 'v_zhu_divider'");
    target.v_fu_divider = Utils.findRequiredView(source, R.id.v_fu_divider, "field 'v_fu_divider'");
    target.v_zuo_divider = Utils.findRequiredView(source, R.id.v_zuo_divider, "field 'v_zuo_divider'");
  }

  /**
   * Subclasses that override unbind must call this version so that these fields are still cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so repeated calls fail instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_recommend_reason = null;
    target.tv_recommend_reason = null;
    target.rl_zhu_head = null;
    target.ib_zhu_checkbox = null;
    target.tv_zhu_materials = null;
    target.ib_zhu_arrow = null;
    target.ll_zhu_materials = null;
    target.lv_zhu_materials = null;
    target.rl_fu_head = null;
    target.ib_fu_checkbox = null;
    target.tv_fu_materials = null;
    target.ib_fu_arrow = null;
    target.ll_fu_materials = null;
    target.lv_fu_materials = null;
    target.rl_zuo_head = null;
    target.ib_zuo_checkbox = null;
    target.tv_zuo_materials = null;
    target.ib_zuo_arrow = null;
    target.ll_zuo_materials = null;
    target.lv_zuo_materials = null;
    target.tv_arrive = null;
    target.tv_fee = null;
    target.btn_buy = null;
    target.v_zhu_divider = null;
    target.v_fu_divider = null;
    target.v_zuo_divider = null;

    // Dropping the target releases the holder from this binding and arms the repeat-call check
    // above.
    this.target = null;
  }
}
