/*
 * ButterKnife view binding for BasketItemHolder. The constructor looks up each annotated id in the
 * source view, checks it against the field's type and stores it on the target; unbind clears those
 * fields again. Construction is marked for the UI thread, and unbind works once per binding.
 */
package com.taobao.xlab.yzk17.activity.meal.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.taobao.xlab.yzk17.R;

public class BasketItemHolder_ViewBinding<T extends BasketItemHolder> implements Unbinder {
  /**
   * The holder whose fields get filled; it becomes null after unbind, which is how a second unbind
   * is detected.
   */
  protected T target;

  @UiThread
  public BasketItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing
    // from source or has a different type, so the layout must contain all thirteen ids.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
    target.llSwipeMenu = Utils.findRequiredViewAsType(source, R.id.llSwipeMenu, "field 'llSwipeMenu'", LinearLayout.class);
    target.imgBtnDelete = Utils.findRequiredViewAsType(source, R.id.imgBtnDelete, "field 'imgBtnDelete'", ImageButton.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.imgViewPic = Utils.findRequiredViewAsType(source, R.id.imgViewPic, "field 'imgViewPic'", ImageView.class);
    target.imgViewSeller = Utils.findRequiredViewAsType(source, R.id.imgViewSeller, "field 'imgViewSeller'", ImageView.class);
    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    target.txtViewPrice = Utils.findRequiredViewAsType(source, R.id.txtViewPrice, "field 'txtViewPrice'", TextView.class);
    target.txtViewArrive = Utils.findRequiredViewAsType(source, R.id.txtViewArrive, "field 'txtViewArrive'", TextView.class);
    target.txtViewWeight = Utils.findRequiredViewAsType(source, R.id.txtViewWeight, "field 'txtViewWeight'", TextView.class);
    target.imgBtnSelect = Utils.findRequiredViewAsType(source, R.id.imgBtnSelect, "field 'imgBtnSelect'", ImageButton.class);
    target.txtViewBought = Utils.findRequiredViewAsType(source, R.id.txtViewBought, "field 'txtViewBought'", TextView.class);
    target.txtViewHema = Utils.findRequiredViewAsType(source, R.id.txtViewHema, "field 'txtViewHema'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references lets the row's views be collected even while the holder object is
    // still reachable.
    target.swipeLayout = null;
    target.llSwipeMenu = null;
    target.imgBtnDelete = null;
    target.llContent = null;
    target.imgViewPic = null;
    target.imgViewSeller = null;
    target.txtViewTitle = null;
    target.txtViewPrice = null;
    target.txtViewArrive = null;
    target.txtViewWeight = null;
    target.imgBtnSelect = null;
    target.txtViewBought = null;
    target.txtViewHema = null;

    // Marks this binding as spent, so the check above catches any later call.
    this.target = null;
  }
}
