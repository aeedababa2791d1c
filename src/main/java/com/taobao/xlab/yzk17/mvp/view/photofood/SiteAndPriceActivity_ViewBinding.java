/*
 * Binds a SiteAndPriceActivity to its layout. The constructor finds each annotated field's view in
 * source and assigns it on target. It also attaches click listeners that call cancelClick and
 * finishClick. unbind reverses this by clearing those fields, detaching both listeners and
 * dropping target, and may be called once per binding.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

/**
 * The type parameter lets the same binding assign fields on any subclass of the activity.
 */
public class SiteAndPriceActivity_ViewBinding<T extends SiteAndPriceActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the cancel view so unbind can detach its listener.
   */
  private View view2131755286;

  /**
   * Holds the finish view so unbind can detach its listener.
   */
  private View view2131756894;

  @UiThread
  public SiteAndPriceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the view is absent from
    // source or is not of the given class, so a layout mismatch fails at bind time rather than as
    // a later null.
    target.rlMe = Utils.findRequiredViewAsType(source, R.id.rl_me, "field 'rlMe'", RelativeLayout.class);
    target.ibMe = Utils.findRequiredViewAsType(source, R.id.ib_me, "field 'ibMe'", ImageButton.class);
    target.rlFamily = Utils.findRequiredViewAsType(source, R.id.rl_family, "field 'rlFamily'", RelativeLayout.class);
    target.ibFamily = Utils.findRequiredViewAsType(source, R.id.ib_family, "field 'ibFamily'", ImageButton.class);
    target.rlFriend = Utils.findRequiredViewAsType(source, R.id.rl_friend, "field 'rlFriend'", RelativeLayout.class);
    target.ibFriend = Utils.findRequiredViewAsType(source, R.id.ib_friend, "field 'ibFriend'", ImageButton.class);
    target.rlFast = Utils.findRequiredViewAsType(source, R.id.rl_fast, "field 'rlFast'", RelativeLayout.class);
    target.ibFast = Utils.findRequiredViewAsType(source, R.id.ib_fast, "field 'ibFast'", ImageButton.class);
    target.rlBuy = Utils.findRequiredViewAsType(source, R.id.rl_buy, "field 'rlBuy'", RelativeLayout.class);
    target.ibBuy = Utils.findRequiredViewAsType(source, R.id.ib_buy, "field 'ibBuy'", ImageButton.class);
    target.rlCanteen = Utils.findRequiredViewAsType(source, R.id.rl_canteen, "field 'rlCanteen'", RelativeLayout.class);
    target.ibCanteen = Utils.findRequiredViewAsType(source, R.id.ib_canteen, "field 'ibCanteen'", ImageButton.class);
    target.rlRestaurant = Utils.findRequiredViewAsType(source, R.id.rl_restaurant, "field 'rlRestaurant'", RelativeLayout.class);
    target.ibRestaurant = Utils.findRequiredViewAsType(source, R.id.ib_restaurant, "field 'ibRestaurant'", ImageButton.class);
    target.etShop = Utils.findRequiredViewAsType(source, R.id.et_shop, "field 'etShop'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.llShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    // The string names the target method for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.txtViewCancel, "method 'cancelClick'");
    view2131755286 = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap calls cancelClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewFinish, "method 'finishClick'");
    view2131756894 = view;
    // The same debouncing keeps a double tap from running finishClick, and with it setResult and
    // finish, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the fields means the activity no longer refers to these views after unbinding.
    target.rlMe = null;
    target.ibMe = null;
    target.rlFamily = null;
    target.ibFamily = null;
    target.rlFriend = null;
    target.ibFriend = null;
    target.rlFast = null;
    target.ibFast = null;
    target.rlBuy = null;
    target.ibBuy = null;
    target.rlCanteen = null;
    target.ibCanteen = null;
    target.rlRestaurant = null;
    target.ibRestaurant = null;
    target.etShop = null;
    target.etMoney = null;
    target.llShop = null;

    // Removing the listeners drops the views' references to the anonymous listeners that call into
    // target.
    view2131755286.setOnClickListener(null);
    view2131755286 = null;
    view2131756894.setOnClickListener(null);
    view2131756894 = null;

    this.target = null;
  }
}
