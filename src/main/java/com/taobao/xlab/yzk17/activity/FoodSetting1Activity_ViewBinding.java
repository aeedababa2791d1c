/*
 * Copies views out of an inflated layout into the view fields of a FoodSetting1Activity and later
 * clears them. The constructor looks up each id in the source view and stores the typed result on
 * the target. unbind nulls the same fields and then drops the target, so the two methods must list
 * the same fields, and unbind may run only once per binding.
 */
package com.taobao.xlab.yzk17.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class FoodSetting1Activity_ViewBinding<T extends FoodSetting1Activity> implements Unbinder {
  /**
   * The bound activity. The constructor sets it and unbind resets it to null, which is how a
   * second unbind is detected.
   */
  protected T target;

  @UiThread
  public FoodSetting1Activity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The quoted field name only feeds that error message.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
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
    // Every field assigned here has a matching null assignment in unbind. A field added to one
    // list but not the other either stays unset or keeps its view after unbind.
    target.llShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice on one binding throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be garbage collected even while the activity object is
    // still referenced.
    target.tvCancel = null;
    target.tvFinish = null;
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

    this.target = null;
  }
}
