/*
 * Binds a KitchenItemHolder to its card views. The constructor finds and type-checks the picture,
 * title, reason and divider views, and attaches a click listener to the card that calls cardClick.
 * unbind may run only once; it nulls those fields, detaches the listener and drops the holder.
 */
package com.taobao.xlab.yzk17.mvp.view.home.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;

public class KitchenItemHolder_ViewBinding<T extends KitchenItemHolder> implements Unbinder {
  protected T target;

  /**
   * Keeps the card view only so unbind can remove its listener.
   */
  private View view2131756522;

  @UiThread
  public KitchenItemHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imgViewPic = Utils.findRequiredViewAsType(source, R.id.imgViewPic, "field 'imgViewPic'", RoundedImageView.class);
    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    target.txtViewReason = Utils.findRequiredViewAsType(source, R.id.txtViewReason, "field 'txtViewReason'", TextView.class);
    // The divider is used as a plain View, so no type check is needed.
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
    view = Utils.findRequiredView(source, R.id.kitchenCard, "method 'cardClick'");
    view2131756522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgViewPic = null;
    target.txtViewTitle = null;
    target.txtViewReason = null;
    target.vDivider = null;

    view2131756522.setOnClickListener(null);
    view2131756522 = null;

    this.target = null;
  }
}
