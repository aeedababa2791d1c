/*
 * Connects a FeedbackResultHolder's seven view fields to views in a layout by resource id and
 * releases them in unbind. Each lookup requires the id to exist with the stated type; unbind nulls
 * each field and then target, so a second call throws.
 */
package com.taobao.xlab.yzk17.view.holder.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.FeedbackCommentBox;

public class FeedbackResultHolder_ViewBinding<T extends FeedbackResultHolder> implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it to refuse a second release.
   */
  protected T target;

  @UiThread
  public FeedbackResultHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted names feed only the error raised when an id is missing or the view has another
    // type.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.llFeedbackBox = Utils.findRequiredViewAsType(source, R.id.ll_feedback_box, "field 'llFeedbackBox'", FeedbackCommentBox.class);
    target.llFeedbackSuccess = Utils.findRequiredViewAsType(source, R.id.ll_feedback_success, "field 'llFeedbackSuccess'", LinearLayout.class);
    target.rlExtend = Utils.findRequiredViewAsType(source, R.id.rl_extend, "field 'rlExtend'", RelativeLayout.class);
    target.ibExtend = Utils.findRequiredViewAsType(source, R.id.ib_extend, "field 'ibExtend'", ImageButton.class);
    target.rlCollect = Utils.findRequiredViewAsType(source, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
    target.ibCollect = Utils.findRequiredViewAsType(source, R.id.ib_collect, "field 'ibCollect'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llMain = null;
    target.llFeedbackBox = null;
    target.llFeedbackSuccess = null;
    target.rlExtend = null;
    target.ibExtend = null;
    target.rlCollect = null;
    target.ibCollect = null;

    // Cleared after the fields so the null check marks completion.
    this.target = null;
  }
}
