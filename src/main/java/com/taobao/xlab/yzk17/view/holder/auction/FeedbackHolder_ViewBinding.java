/*
 * Connects a FeedbackHolder's view fields to the views of a given layout and later lets them go.
 * The constructor looks up each field by resource id in the source view, requiring the view to
 * exist and be of the stated type, and keeps the holder as target. unbind nulls every field it
 * assigned and then clears target, so it can run only once per binding; a second call throws.
 */
package com.taobao.xlab.yzk17.view.holder.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.StdIconFont;

public class FeedbackHolder_ViewBinding<T extends FeedbackHolder> implements Unbinder {
  /**
   * The holder whose fields are filled; it stays referenced until unbind sets it to null, which
   * also marks the binding as spent.
   */
  protected T target;

  /**
   * The annotation says this runs on the UI thread. Each lookup searches the source view tree by
   * id and casts the result. The quoted field name only feeds the error raised when an id is
   * absent or the view has another type, so a layout lacking any of these ids fails here rather
   * than at first use.
   */
  @UiThread
  public FeedbackHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvGreet = Utils.findRequiredViewAsType(source, R.id.tv_greet, "field 'tvGreet'", TextView.class);
    target.ibGoodless = Utils.findRequiredViewAsType(source, R.id.ib_goodless, "field 'ibGoodless'", ImageButton.class);
    target.ibJustok = Utils.findRequiredViewAsType(source, R.id.ib_justok, "field 'ibJustok'", ImageButton.class);
    target.ibGood = Utils.findRequiredViewAsType(source, R.id.ib_good, "field 'ibGood'", ImageButton.class);
    target.ll_angle = Utils.findRequiredViewAsType(source, R.id.ll_angle, "field 'll_angle'", LinearLayout.class);
    target.ivAngle1 = Utils.findRequiredViewAsType(source, R.id.iv_angle1, "field 'ivAngle1'", ImageView.class);
    target.ivAngle2 = Utils.findRequiredViewAsType(source, R.id.iv_angle2, "field 'ivAngle2'", ImageView.class);
    target.ll_reasons = Utils.findRequiredViewAsType(source, R.id.ll_reasons, "field 'll_reasons'", LinearLayout.class);
    target.llReason1 = Utils.findRequiredViewAsType(source, R.id.ll_reason1, "field 'llReason1'", LinearLayout.class);
    target.llReason2 = Utils.findRequiredViewAsType(source, R.id.ll_reason2, "field 'llReason2'", LinearLayout.class);
    target.llReason3 = Utils.findRequiredViewAsType(source, R.id.ll_reason3, "field 'llReason3'", LinearLayout.class);
    target.ifReason1 = Utils.findRequiredViewAsType(source, R.id.if_reason1, "field 'ifReason1'", StdIconFont.class);
    target.ifReason2 = Utils.findRequiredViewAsType(source, R.id.if_reason2, "field 'ifReason2'", StdIconFont.class);
    target.ifReason3 = Utils.findRequiredViewAsType(source, R.id.if_reason3, "field 'ifReason3'", StdIconFont.class);
    target.ibReason1 = Utils.findRequiredViewAsType(source, R.id.ib_reason1, "field 'ibReason1'", ImageButton.class);
    target.ibReason2 = Utils.findRequiredViewAsType(source, R.id.ib_reason2, "field 'ibReason2'", ImageButton.class);
    target.ibReason3 = Utils.findRequiredViewAsType(source, R.id.ib_reason3, "field 'ibReason3'", ImageButton.class);
    // The field ibUploadPic is filled from the id iv_upload_pic, so renaming either side must keep
    // this pairing and the RoundedImageView type.
    target.ibUploadPic = Utils.findRequiredViewAsType(source, R.id.iv_upload_pic, "field 'ibUploadPic'", RoundedImageView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.ivGoodless = Utils.findRequiredViewAsType(source, R.id.iv_goodless, "field 'ivGoodless'", ImageView.class);
    target.ivGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'ivGood'", ImageView.class);
    target.ifGoodless = Utils.findRequiredViewAsType(source, R.id.if_goodless, "field 'ifGoodless'", StdIconFont.class);
    target.ifJustok = Utils.findRequiredViewAsType(source, R.id.if_justok, "field 'ifJustok'", StdIconFont.class);
    target.ifGood = Utils.findRequiredViewAsType(source, R.id.if_good, "field 'ifGood'", StdIconFont.class);
  }

  /**
   * CallSuper means subclasses that override this must call it. Setting each field to null drops
   * the holder's references to the views so they are not kept alive through it.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading target into a local first lets the check and the clearing below work on one
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGreet = null;
    target.ibGoodless = null;
    target.ibJustok = null;
    target.ibGood = null;
    target.ll_angle = null;
    target.ivAngle1 = null;
    target.ivAngle2 = null;
    target.ll_reasons = null;
    target.llReason1 = null;
    target.llReason2 = null;
    target.llReason3 = null;
    target.ifReason1 = null;
    target.ifReason2 = null;
    target.ifReason3 = null;
    target.ibReason1 = null;
    target.ibReason2 = null;
    target.ibReason3 = null;
    target.ibUploadPic = null;
    target.etComment = null;
    target.btn_submit = null;
    target.ivGoodless = null;
    target.ivGood = null;
    target.ifGoodless = null;
    target.ifJustok = null;
    target.ifGood = null;

    // Cleared last, after the fields, so the null check above is what marks a finished unbind.
    this.target = null;
  }
}
