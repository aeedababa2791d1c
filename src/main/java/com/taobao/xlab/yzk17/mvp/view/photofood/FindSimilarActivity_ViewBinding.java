/*
 * Binds FindSimilarActivity's photo view, card box and info label to its fields. Taps on the back
 * area go through a debounced listener to backClick. unbind clears these and throws on a second
 * call.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.view.photofood.widget.AuctionItemBox;

public class FindSimilarActivity_ViewBinding<T extends FindSimilarActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the back listener.
   */
  private View backView;

  @UiThread
  public FindSimilarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if an id is missing or a view has the wrong class, for example a layout
    // element that is not an AuctionItemBox.
    target.imgViewPic = Utils.findRequiredViewAsType(source, R.id.imgViewPic, "field 'imgViewPic'", ImageView.class);
    target.auctionItemBox = Utils.findRequiredViewAsType(source, R.id.auctionItemBox, "field 'auctionItemBox'", AuctionItemBox.class);
    target.txtViewInfo = Utils.findRequiredViewAsType(source, R.id.txtViewInfo, "field 'txtViewInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target is null the binding is spent, so a repeat unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgViewPic = null;
    target.auctionItemBox = null;
    target.txtViewInfo = null;

    // Removing the listener drops the anonymous class's reference to target.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
