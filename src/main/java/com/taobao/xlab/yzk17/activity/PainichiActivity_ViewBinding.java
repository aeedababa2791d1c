/*
 * Connects forty-two view fields of a PainichiActivity to views found by id under a source view,
 * and clears them all again in unbind. The constructor fills the target's fields one by one in the
 * order listed. A missing id or wrong view type therefore stops binding partway, leaving earlier
 * fields set and later ones untouched. unbind writes null into the same forty-two fields and then
 * drops the target, which makes it a one-shot call.
 */
package com.taobao.xlab.yzk17.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.PaiGoodBox;
import com.taobao.xlab.yzk17.widget.PaiMaterialBox;
import com.taobao.xlab.yzk17.widget.PullToZoomScrollView;
import com.wang.avi.AVLoadingIndicatorView;

public class PainichiActivity_ViewBinding<T extends PainichiActivity> implements Unbinder {
  /**
   * The object whose fields get bound; null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Runs on the UI thread after the activity's layout is in place, since every id below must
   * already exist under source; each lookup casts to the field's declared type.
   */
  @UiThread
  public PainichiActivity_ViewBinding(T target, View source) {
    // Target is stored before any lookup, so even if a lookup throws, this object already refers
    // to the activity.
    this.target = target;

    // Each findRequiredViewAsType call searches source for the id and throws, with a message
    // naming the field, if the view is absent or not of the requested class.
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.pmbMaterial = Utils.findRequiredViewAsType(source, R.id.pmb_material, "field 'pmbMaterial'", PaiMaterialBox.class);
    target.tvSet = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tvSet'", TextView.class);
    target.ibGo = Utils.findRequiredViewAsType(source, R.id.ib_go, "field 'ibGo'", ImageButton.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    target.tvSet1 = Utils.findRequiredViewAsType(source, R.id.tv_set1, "field 'tvSet1'", TextView.class);
    target.ibGo1 = Utils.findRequiredViewAsType(source, R.id.ib_go1, "field 'ibGo1'", ImageButton.class);
    target.tvSetting1 = Utils.findRequiredViewAsType(source, R.id.tv_setting1, "field 'tvSetting1'", TextView.class);
    target.tvMaterialNum = Utils.findRequiredViewAsType(source, R.id.tv_material_num, "field 'tvMaterialNum'", TextView.class);
    target.tvKcal = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'tvKcal'", TextView.class);
    // vLine is fetched with findRequiredView, with no class check, so any View at that id is
    // accepted.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.llMaterials = Utils.findRequiredViewAsType(source, R.id.ll_materials, "field 'llMaterials'", LinearLayout.class);
    target.ibAdd = Utils.findRequiredViewAsType(source, R.id.ib_add, "field 'ibAdd'", ImageButton.class);
    target.rlAdd = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.ibTake = Utils.findRequiredViewAsType(source, R.id.ib_take, "field 'ibTake'", ImageButton.class);
    target.llPailitao = Utils.findRequiredViewAsType(source, R.id.ll_pailitao, "field 'llPailitao'", LinearLayout.class);
    // Custom widgets such as PaiGoodBox and PaiMaterialBox are matched by class just like the
    // platform ones, so changing the layout tag to another widget type breaks binding here.
    target.pgbGood = Utils.findRequiredViewAsType(source, R.id.pgb_good, "field 'pgbGood'", PaiGoodBox.class);
    target.tvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_title, "field 'tvGoodTitle'", TextView.class);
    target.rlMask = Utils.findRequiredViewAsType(source, R.id.rl_mask, "field 'rlMask'", RelativeLayout.class);
    target.rlGo = Utils.findRequiredViewAsType(source, R.id.rl_go, "field 'rlGo'", RelativeLayout.class);
    target.rlGo1 = Utils.findRequiredViewAsType(source, R.id.rl_go1, "field 'rlGo1'", RelativeLayout.class);
    // The llResult field takes its view from the rl_result id as a RelativeLayout, so the field's
    // declared type in the activity must accept a RelativeLayout.
    target.llResult = Utils.findRequiredViewAsType(source, R.id.rl_result, "field 'llResult'", RelativeLayout.class);
    target.tvSubmitInfo = Utils.findRequiredViewAsType(source, R.id.tv_submit_info, "field 'tvSubmitInfo'", TextView.class);
    target.tvSubmitKcal = Utils.findRequiredViewAsType(source, R.id.tv_submit_kcal, "field 'tvSubmitKcal'", TextView.class);
    target.tvLoadBack = Utils.findRequiredViewAsType(source, R.id.tv_load_back, "field 'tvLoadBack'", TextView.class);
    target.ibLoadBack = Utils.findRequiredViewAsType(source, R.id.ib_load_back, "field 'ibLoadBack'", ImageButton.class);
    target.rlHeadLoad = Utils.findRequiredViewAsType(source, R.id.rl_head_load, "field 'rlHeadLoad'", RelativeLayout.class);
    target.rlHeadDiary = Utils.findRequiredViewAsType(source, R.id.rl_head_diary, "field 'rlHeadDiary'", RelativeLayout.class);
    target.rlHeadPai = Utils.findRequiredViewAsType(source, R.id.rl_head_pai, "field 'rlHeadPai'", RelativeLayout.class);
    // The view at av_load must be an AVLoadingIndicatorView or a subclass of it, or this lookup
    // throws.
    target.avLoad = Utils.findRequiredViewAsType(source, R.id.av_load, "field 'avLoad'", AVLoadingIndicatorView.class);
    target.tvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
    target.psContent = Utils.findRequiredViewAsType(source, R.id.ps_content, "field 'psContent'", PullToZoomScrollView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version so these forty-two fields are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local so the null check and all the writes below act on one
    // reference.
    T target = this.target;
    // Calling unbind a second time throws IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these writes the activity no longer holds its views through these fields, and any code
    // in it that reads them afterwards gets null.
    target.rlMain = null;
    target.ivPic = null;
    target.tvCancel = null;
    target.btnSubmit = null;
    target.pmbMaterial = null;
    target.tvSet = null;
    target.ibGo = null;
    target.etComment = null;
    target.tvSetting = null;
    target.tvSet1 = null;
    target.ibGo1 = null;
    target.tvSetting1 = null;
    target.tvMaterialNum = null;
    target.tvKcal = null;
    target.vLine = null;
    target.llMaterials = null;
    target.ibAdd = null;
    target.rlAdd = null;
    target.tvAdd = null;
    target.etInput = null;
    target.ibBack = null;
    target.tvBack = null;
    target.ibTake = null;
    target.llPailitao = null;
    target.pgbGood = null;
    target.tvGoodTitle = null;
    target.rlMask = null;
    target.rlGo = null;
    target.rlGo1 = null;
    target.llResult = null;
    target.tvSubmitInfo = null;
    target.tvSubmitKcal = null;
    target.tvLoadBack = null;
    target.ibLoadBack = null;
    target.rlHeadLoad = null;
    target.rlHeadDiary = null;
    target.rlHeadPai = null;
    target.avLoad = null;
    target.tvLoad = null;
    target.psContent = null;
    target.rlContainer = null;
    target.tvError = null;

    // Clearing target last is what arms the guard above for any later call.
    this.target = null;
  }
}
