/*
 * Binds PedometerHolder's views to their layout ids once the base binding has run, and nulls every
 * one of them on unbind. The constructor looks each id up in source with findRequiredViewAsType,
 * which casts to the listed class and throws IllegalStateException naming the field when the id is
 * absent or the type differs, so the layout must contain all of them. Field names do not always
 * match their ids or types: csfText comes from csf_value, and csfPercent is cast to CardBoldFont.
 * After unbind, any holder code that touches these fields sees null.
 */
package com.taobao.xlab.yzk17.view.holder.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.CardBoldFont;
import com.taobao.xlab.yzk17.widget.CardSilkFont;
import com.taobao.xlab.yzk17.widget.DoughnutView;
import com.taobao.xlab.yzk17.widget.bubble.BubbleButton;

public class PedometerHolder_ViewBinding<T extends PedometerHolder> extends BaseHolder_ViewBinding<T> {
  @UiThread
  public PedometerHolder_ViewBinding(T target, View source) {
    // Base fields are bound first, so the base constructor's lookups run before the ones here.
    super(target, source);

    // The first block binds the kcal, distance and percent displays and the DoughnutView, cast to
    // the project's CardSilkFont, CardBoldFont and DoughnutView widgets or to plain TextView.
    target.csfKcal = Utils.findRequiredViewAsType(source, R.id.csf_kcal, "field 'csfKcal'", CardSilkFont.class);
    target.cbfKcal = Utils.findRequiredViewAsType(source, R.id.cbf_kcal, "field 'cbfKcal'", CardBoldFont.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.dView = Utils.findRequiredViewAsType(source, R.id.dView, "field 'dView'", DoughnutView.class);
    target.csfPercent = Utils.findRequiredViewAsType(source, R.id.csf_percent, "field 'csfPercent'", CardBoldFont.class);
    target.cbfPercent = Utils.findRequiredViewAsType(source, R.id.cbf_percent, "field 'cbfPercent'", CardBoldFont.class);
    target.llExpend = Utils.findRequiredViewAsType(source, R.id.ll_expend, "field 'llExpend'", LinearLayout.class);
    target.cbfPercentExpend = Utils.findRequiredViewAsType(source, R.id.cbf_percent_expend, "field 'cbfPercentExpend'", CardBoldFont.class);
    // Dialog group: a container with its text, a button row holding cancel and sure BubbleButtons,
    // and a single-choice row of two check buttons, each paired with its own label.
    target.llDialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'llDialog'", LinearLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", BubbleButton.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", BubbleButton.class);
    target.llSingle = Utils.findRequiredViewAsType(source, R.id.ll_single, "field 'llSingle'", LinearLayout.class);
    target.ibCheck1 = Utils.findRequiredViewAsType(source, R.id.ib_check_1, "field 'ibCheck1'", ImageButton.class);
    target.tvCheck1 = Utils.findRequiredViewAsType(source, R.id.tv_check_1, "field 'tvCheck1'", TextView.class);
    target.ibCheck2 = Utils.findRequiredViewAsType(source, R.id.ib_check_2, "field 'ibCheck2'", ImageButton.class);
    target.tvCheck2 = Utils.findRequiredViewAsType(source, R.id.tv_check_2, "field 'tvCheck2'", TextView.class);
    // Editing controls: an EditText inside its own container, and an adjust row whose value view
    // csfText is bound from csf_value, with add and minus image buttons.
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.etEdit = Utils.findRequiredViewAsType(source, R.id.et_edit, "field 'etEdit'", EditText.class);
    target.llAdjust = Utils.findRequiredViewAsType(source, R.id.ll_adjust, "field 'llAdjust'", LinearLayout.class);
    target.csfText = Utils.findRequiredViewAsType(source, R.id.csf_value, "field 'csfText'", CardSilkFont.class);
    target.imgBtnAdd = Utils.findRequiredViewAsType(source, R.id.imgBtnAdd, "field 'imgBtnAdd'", ImageButton.class);
    target.imgBtnMinus = Utils.findRequiredViewAsType(source, R.id.imgBtnMinus, "field 'imgBtnMinus'", ImageButton.class);
    // Step container with separate up and down rows.
    target.llStep = Utils.findRequiredViewAsType(source, R.id.ll_step, "field 'llStep'", LinearLayout.class);
    target.llUp = Utils.findRequiredViewAsType(source, R.id.ll_up, "field 'llUp'", LinearLayout.class);
    target.llDown = Utils.findRequiredViewAsType(source, R.id.ll_down, "field 'llDown'", LinearLayout.class);
    // Fire group: a RelativeLayout holding a label, a plain Button and the image layers from
    // ivDest through ivLight, each of which is a separate required id.
    target.rlFire = Utils.findRequiredViewAsType(source, R.id.rl_fire, "field 'rlFire'", RelativeLayout.class);
    target.tvFire = Utils.findRequiredViewAsType(source, R.id.tv_fire, "field 'tvFire'", TextView.class);
    target.btnFire = Utils.findRequiredViewAsType(source, R.id.btn_fire, "field 'btnFire'", Button.class);
    target.ivDest = Utils.findRequiredViewAsType(source, R.id.iv_dest, "field 'ivDest'", ImageView.class);
    target.ivEdge = Utils.findRequiredViewAsType(source, R.id.iv_edge, "field 'ivEdge'", ImageView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    target.ivFire = Utils.findRequiredViewAsType(source, R.id.iv_fire, "field 'ivFire'", ImageView.class);
    target.ivFire1 = Utils.findRequiredViewAsType(source, R.id.iv_fire1, "field 'ivFire1'", ImageView.class);
    target.ivFire2 = Utils.findRequiredViewAsType(source, R.id.iv_fire2, "field 'ivFire2'", ImageView.class);
    target.ivFire3 = Utils.findRequiredViewAsType(source, R.id.iv_fire3, "field 'ivFire3'", ImageView.class);
    target.ivLight = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'ivLight'", ImageView.class);
    // Medal image, count label, and sum label with its image.
    target.ivMedal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'ivMedal'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    target.ivSum = Utils.findRequiredViewAsType(source, R.id.iv_sum, "field 'ivSum'", ImageView.class);
    // PK block: its container, the friend avatar as a RoundedImageView, the friend's step and time
    // labels, and tvShortStep, which is cast to CardSilkFont.
    target.llPk = Utils.findRequiredViewAsType(source, R.id.llPk, "field 'llPk'", LinearLayout.class);
    target.imgViewFriendAvatar = Utils.findRequiredViewAsType(source, R.id.imgViewFriendAvatar, "field 'imgViewFriendAvatar'", RoundedImageView.class);
    target.tvFriendStep = Utils.findRequiredViewAsType(source, R.id.tvFriendStep, "field 'tvFriendStep'", TextView.class);
    target.tvPkTime = Utils.findRequiredViewAsType(source, R.id.tvPkTime, "field 'tvPkTime'", TextView.class);
    target.tvShortStep = Utils.findRequiredViewAsType(source, R.id.tvShortStep, "field 'tvShortStep'", CardSilkFont.class);
    // The summary and detail containers end the binding list.
    target.llSummary = Utils.findRequiredViewAsType(source, R.id.llSummary, "field 'llSummary'", LinearLayout.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.llDetail, "field 'llDetail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Held in a local before super.unbind, so the clearing below targets the same holder.
    T target = this.target;

    super.unbind();

    // Every field bound above is set to null in the same order, so the holder keeps no references
    // to the views.
    target.csfKcal = null;
    target.cbfKcal = null;
    target.tvDistance = null;
    target.dView = null;
    target.csfPercent = null;
    target.cbfPercent = null;
    target.llExpend = null;
    target.cbfPercentExpend = null;
    target.llDialog = null;
    target.tvText = null;
    target.llBtns = null;
    target.btnCancel = null;
    target.btnSure = null;
    target.llSingle = null;
    target.ibCheck1 = null;
    target.tvCheck1 = null;
    target.ibCheck2 = null;
    target.tvCheck2 = null;
    target.llEdit = null;
    target.etEdit = null;
    target.llAdjust = null;
    target.csfText = null;
    target.imgBtnAdd = null;
    target.imgBtnMinus = null;
    target.llStep = null;
    target.llUp = null;
    target.llDown = null;
    target.rlFire = null;
    target.tvFire = null;
    target.btnFire = null;
    target.ivDest = null;
    target.ivEdge = null;
    target.ivContent = null;
    target.ivFire = null;
    target.ivFire1 = null;
    target.ivFire2 = null;
    target.ivFire3 = null;
    target.ivLight = null;
    target.ivMedal = null;
    target.tvCount = null;
    target.tvSum = null;
    target.ivSum = null;
    target.llPk = null;
    target.imgViewFriendAvatar = null;
    target.tvFriendStep = null;
    target.tvPkTime = null;
    target.tvShortStep = null;
    target.llSummary = null;
    target.llDetail = null;
  }
}
