/*
 * Binds the result screen's views by id onto its fields and wires the Taobao row, Tmall row and
 * back row to taobaoClick, tmallClick and backClick. Each lookup is required, so a missing view
 * fails with a message naming the field or method. unbind clears every bound field and listener
 * and may run once; a second call throws.
 */
package com.taobao.xlab.yzk17.mvp.view.mealset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.meal.market.DinnerGoodItemBox;

public class AuctionQueryResultActivity_ViewBinding<T extends AuctionQueryResultActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View llTaobaoView;

  private View llTmallView;

  private View llBackView;

  @UiThread
  public AuctionQueryResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    View view;
    // The view is kept untyped to attach the listener and also cast to LinearLayout for the field;
    // the message names both uses for the error.
    view = Utils.findRequiredView(source, R.id.llTaobao, "field 'llTaobao' and method 'taobaoClick'");
    target.llTaobao = Utils.castView(view, R.id.llTaobao, "field 'llTaobao'", LinearLayout.class);
    llTaobaoView = view;
    // A debouncing listener drops rapid repeat clicks, so a double tap toggles the filter only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.taobaoClick();
      }
    });
    target.imgBtnTaobao = Utils.findRequiredViewAsType(source, R.id.imgBtnTaobao, "field 'imgBtnTaobao'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.llTmall, "field 'llTmall' and method 'tmallClick'");
    target.llTmall = Utils.castView(view, R.id.llTmall, "field 'llTmall'", LinearLayout.class);
    llTmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tmallClick();
      }
    });
    target.imgBtnTmall = Utils.findRequiredViewAsType(source, R.id.imgBtnTmall, "field 'imgBtnTmall'", ImageButton.class);
    target.dinnerGoodItemBox = Utils.findRequiredViewAsType(source, R.id.dinnerGoodItemBox, "field 'dinnerGoodItemBox'", DinnerGoodItemBox.class);
    target.llOption = Utils.findRequiredViewAsType(source, R.id.llOption, "field 'llOption'", LinearLayout.class);
    target.txtViewError = Utils.findRequiredViewAsType(source, R.id.txtViewError, "field 'txtViewError'", TextView.class);
    // The back row is bound only to a method, so it has no field on the activity and is held only
    // here.
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    llBackView = view;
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
    // Guards against a second unbind, which would otherwise fail on the already-cleared views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtViewTitle = null;
    target.llTaobao = null;
    target.imgBtnTaobao = null;
    target.llTmall = null;
    target.imgBtnTmall = null;
    target.dinnerGoodItemBox = null;
    target.llOption = null;
    target.txtViewError = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable after unbind.
    llTaobaoView.setOnClickListener(null);
    llTaobaoView = null;
    llTmallView.setOnClickListener(null);
    llTmallView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;

    this.target = null;
  }
}
