/*
 * Binds AskRequestHolder's fields to views found under source by id. It routes taps on the
 * container to askClick and taps on tv_reject to rejectClick through ButterKnife's debouncing
 * listeners. The two clickable views are kept in fields so unbind can detach their listeners
 * later.
 */
package com.taobao.xlab.yzk17.mvp.view.home.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;

public class AskRequestHolder_ViewBinding<T extends AskRequestHolder> implements Unbinder {
  protected T target;

  private View view2131756112;

  private View view2131756116;

  @UiThread
  public AskRequestHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the view is missing or has the wrong
    // type.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.swipeItem = Utils.findRequiredViewAsType(source, R.id.sl_item, "field 'swipeItem'", SwipeLayout.class);
    target.swipeItemContent = Utils.findRequiredViewAsType(source, R.id.ll_sl_item, "field 'swipeItemContent'", LinearLayout.class);
    // The container is looked up only for its click handler; the holder has no field for it.
    view = Utils.findRequiredView(source, R.id.rl_container, "method 'askClick'");
    view2131756112 = view;
    // The debouncing listener drops repeated taps that come right after one another, so askClick
    // does not start the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.askClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reject, "method 'rejectClick'");
    view2131756116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rejectClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvComment = null;
    target.vDivider = null;
    target.swipeItem = null;
    target.swipeItemContent = null;

    // Each listener is removed before its view reference is dropped, so the views no longer point
    // back to the holder.
    view2131756112.setOnClickListener(null);
    view2131756112 = null;
    view2131756116.setOnClickListener(null);
    view2131756116 = null;

    this.target = null;
  }
}
