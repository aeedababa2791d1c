/*
 * Wires each view field of a PainichiMainActivity, or of a subclass through the type parameter T,
 * to a view found under a source root, and later releases them. The constructor looks up 42 views
 * by resource id. It stores each one, cast to the field's declared type, straight into the
 * target's fields. unbind sets those same 42 fields back to null and drops the target. Construct
 * it once after the layout is in place, and call unbind at most once, because a second call
 * throws.
 */
package com.taobao.xlab.yzk17.activity.painichi;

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

import com.andview.refreshview.XRefreshView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.PaiGoodBox;
import com.taobao.xlab.yzk17.widget.PaiMaterialBox;

public class PainichiMainActivity_ViewBinding<T extends PainichiMainActivity> implements Unbinder {
  /**
   * The activity whose fields are being filled; it stays referenced until unbind clears it, and
   * null afterwards marks the binding as released.
   */
  protected T target;

  /**
   * Every lookup is a required one: if an id is absent from source, or the view found is not of
   * the requested class, Utils throws an IllegalStateException whose message includes the quoted
   * field text, so construction stops at that line with earlier fields already assigned and later
   * ones left as they were.
   */
  @UiThread
  public PainichiMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rlHome = Utils.findRequiredViewAsType(source, R.id.rlHome, "field 'rlHome'", RelativeLayout.class);
    target.txtViewCancel = Utils.findRequiredViewAsType(source, R.id.txtViewCancel, "field 'txtViewCancel'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.imgViewPic = Utils.findRequiredViewAsType(source, R.id.imgViewPic, "field 'imgViewPic'", ImageView.class);
    // Field name and layout id differ here: etComment is filled from R.id.editTextComment, so
    // renaming either side means editing this line.
    target.etComment = Utils.findRequiredViewAsType(source, R.id.editTextComment, "field 'etComment'", EditText.class);
    // rlGo, tvSet, ibGo and tvSetting have a parallel set with the suffix 1 a few lines below,
    // each bound to its own id, so changing one row's layout ids does not touch the other.
    target.rlGo = Utils.findRequiredViewAsType(source, R.id.rl_go, "field 'rlGo'", RelativeLayout.class);
    target.tvSet = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tvSet'", TextView.class);
    target.ibGo = Utils.findRequiredViewAsType(source, R.id.ib_go, "field 'ibGo'", ImageButton.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    target.rlGo1 = Utils.findRequiredViewAsType(source, R.id.rl_go1, "field 'rlGo1'", RelativeLayout.class);
    target.tvSet1 = Utils.findRequiredViewAsType(source, R.id.tv_set1, "field 'tvSet1'", TextView.class);
    target.ibGo1 = Utils.findRequiredViewAsType(source, R.id.ib_go1, "field 'ibGo1'", ImageButton.class);
    target.tvSetting1 = Utils.findRequiredViewAsType(source, R.id.tv_setting1, "field 'tvSetting1'", TextView.class);
    // The class argument makes the lookup check the found view against the custom PaiMaterialBox
    // widget before assignment, as it does later for PaiGoodBox and XRefreshView.
    target.pmbMaterial = Utils.findRequiredViewAsType(source, R.id.pmb_material, "field 'pmbMaterial'", PaiMaterialBox.class);
    target.tvMaterialNum = Utils.findRequiredViewAsType(source, R.id.tv_material_num, "field 'tvMaterialNum'", TextView.class);
    target.tvKcal = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'tvKcal'", TextView.class);
    // vLine uses the untyped lookup, so any View at R.id.v_line is accepted and no cast is made.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.ibAdd = Utils.findRequiredViewAsType(source, R.id.ib_add, "field 'ibAdd'", ImageButton.class);
    target.rlAdd = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.editTextMaterial = Utils.findRequiredViewAsType(source, R.id.editTextMaterial, "field 'editTextMaterial'", EditText.class);
    target.rlMask = Utils.findRequiredViewAsType(source, R.id.rlMask, "field 'rlMask'", RelativeLayout.class);
    target.rlResult = Utils.findRequiredViewAsType(source, R.id.rlResult, "field 'rlResult'", RelativeLayout.class);
    target.tvSubmitInfo = Utils.findRequiredViewAsType(source, R.id.tv_submit_info, "field 'tvSubmitInfo'", TextView.class);
    target.tvSubmitKcal = Utils.findRequiredViewAsType(source, R.id.tv_submit_kcal, "field 'tvSubmitKcal'", TextView.class);
    target.llPainichi = Utils.findRequiredViewAsType(source, R.id.llPainichi, "field 'llPainichi'", LinearLayout.class);
    target.llPailitao = Utils.findRequiredViewAsType(source, R.id.llPailitao, "field 'llPailitao'", LinearLayout.class);
    target.imgViewPicTao = Utils.findRequiredViewAsType(source, R.id.imgViewPicTao, "field 'imgViewPicTao'", ImageView.class);
    target.txtViewWater = Utils.findRequiredViewAsType(source, R.id.txtViewWater, "field 'txtViewWater'", TextView.class);
    target.paiGoodBox = Utils.findRequiredViewAsType(source, R.id.paiGoodBox, "field 'paiGoodBox'", PaiGoodBox.class);
    target.txtViewTitleTao = Utils.findRequiredViewAsType(source, R.id.txtViewTitleTao, "field 'txtViewTitleTao'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.imgButtonAgain = Utils.findRequiredViewAsType(source, R.id.imgButtonAgain, "field 'imgButtonAgain'", ImageButton.class);
    target.llNote = Utils.findRequiredViewAsType(source, R.id.llNote, "field 'llNote'", LinearLayout.class);
    target.llLoad = Utils.findRequiredViewAsType(source, R.id.llLoad, "field 'llLoad'", LinearLayout.class);
    target.txtViewCancelLoad = Utils.findRequiredViewAsType(source, R.id.txtViewCancelLoad, "field 'txtViewCancelLoad'", TextView.class);
    target.imgViewPicLoad = Utils.findRequiredViewAsType(source, R.id.imgViewPicLoad, "field 'imgViewPicLoad'", ImageView.class);
    target.txtViewError = Utils.findRequiredViewAsType(source, R.id.txtViewError, "field 'txtViewError'", TextView.class);
    target.rlPainichiHead = Utils.findRequiredViewAsType(source, R.id.rlPainichiHead, "field 'rlPainichiHead'", RelativeLayout.class);
    target.rlPailitaoHead = Utils.findRequiredViewAsType(source, R.id.rlPailitaoHead, "field 'rlPailitaoHead'", RelativeLayout.class);
    target.rlLoadHead = Utils.findRequiredViewAsType(source, R.id.rlLoadHead, "field 'rlLoadHead'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading the field into a local first lets the check and the clearing act on one value; a
    // null here means unbind already ran, so a repeated call fails at once instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlHome = null;
    target.txtViewCancel = null;
    target.btnSubmit = null;
    target.xRefreshView = null;
    target.imgViewPic = null;
    target.etComment = null;
    target.rlGo = null;
    target.tvSet = null;
    target.ibGo = null;
    target.tvSetting = null;
    target.rlGo1 = null;
    target.tvSet1 = null;
    target.ibGo1 = null;
    target.tvSetting1 = null;
    target.pmbMaterial = null;
    target.tvMaterialNum = null;
    target.tvKcal = null;
    target.vLine = null;
    target.ibAdd = null;
    target.rlAdd = null;
    target.tvAdd = null;
    target.editTextMaterial = null;
    target.rlMask = null;
    target.rlResult = null;
    target.tvSubmitInfo = null;
    target.tvSubmitKcal = null;
    target.llPainichi = null;
    target.llPailitao = null;
    target.imgViewPicTao = null;
    target.txtViewWater = null;
    target.paiGoodBox = null;
    target.txtViewTitleTao = null;
    target.llBack = null;
    target.imgButtonAgain = null;
    target.llNote = null;
    target.llLoad = null;
    target.txtViewCancelLoad = null;
    target.imgViewPicLoad = null;
    target.txtViewError = null;
    target.rlPainichiHead = null;
    target.rlPailitaoHead = null;
    target.rlLoadHead = null;

    // Dropping the target last is what makes any later unbind call hit the check above.
    this.target = null;
  }
}
