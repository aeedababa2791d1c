/*
 * Fills the view fields of a FoodSettingActivity from its inflated layout and clears them on
 * unbind. The constructor resolves 24 ids against the source view, each cast to the declared field
 * type. The activity's onCreate depends on this having run, since right after binding it stores
 * the marker buttons in kindMap and attaches listeners to the rows and the wheel. unbind nulls the
 * same 24 fields and then its own target, so it can succeed only once.
 */
package com.taobao.xlab.yzk17.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.addapp.pickers.widget.WheelListView;

import com.taobao.xlab.yzk17.R;

public class FoodSettingActivity_ViewBinding<T extends FoodSettingActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on it.
   */
  protected T target;

  @UiThread
  public FoodSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, so a layout change that
    // drops or retypes any of these views fails at bind time rather than on first use.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.ibSelectMorning = Utils.findRequiredViewAsType(source, R.id.ib_select_morning, "field 'ibSelectMorning'", ImageButton.class);
    target.tvMorning = Utils.findRequiredViewAsType(source, R.id.tv_morning, "field 'tvMorning'", TextView.class);
    target.ibSelectLunch = Utils.findRequiredViewAsType(source, R.id.ib_select_lunch, "field 'ibSelectLunch'", ImageButton.class);
    target.tvLunch = Utils.findRequiredViewAsType(source, R.id.tv_lunch, "field 'tvLunch'", TextView.class);
    target.ibSelectSupper = Utils.findRequiredViewAsType(source, R.id.ib_select_supper, "field 'ibSelectSupper'", ImageButton.class);
    target.tvSupper = Utils.findRequiredViewAsType(source, R.id.tv_supper, "field 'tvSupper'", TextView.class);
    target.ibSelectNight = Utils.findRequiredViewAsType(source, R.id.ib_select_night, "field 'ibSelectNight'", ImageButton.class);
    target.tvNight = Utils.findRequiredViewAsType(source, R.id.tv_night, "field 'tvNight'", TextView.class);
    target.ibSelectFruit = Utils.findRequiredViewAsType(source, R.id.ib_select_fruit, "field 'ibSelectFruit'", ImageButton.class);
    target.tvFruit = Utils.findRequiredViewAsType(source, R.id.tv_fruit, "field 'tvFruit'", TextView.class);
    target.ibSelectDrink = Utils.findRequiredViewAsType(source, R.id.ib_select_drink, "field 'ibSelectDrink'", ImageButton.class);
    target.tvDrink = Utils.findRequiredViewAsType(source, R.id.tv_drink, "field 'tvDrink'", TextView.class);
    target.ibSelectCake = Utils.findRequiredViewAsType(source, R.id.ib_select_cake, "field 'ibSelectCake'", ImageButton.class);
    target.tvCake = Utils.findRequiredViewAsType(source, R.id.tv_cake, "field 'tvCake'", TextView.class);
    // The rows are resolved after all markers and labels. This order has no effect, since each
    // lookup is independent.
    target.rlMorning = Utils.findRequiredViewAsType(source, R.id.rl_morning, "field 'rlMorning'", RelativeLayout.class);
    target.rlLunch = Utils.findRequiredViewAsType(source, R.id.rl_lunch, "field 'rlLunch'", RelativeLayout.class);
    target.rlSupper = Utils.findRequiredViewAsType(source, R.id.rl_supper, "field 'rlSupper'", RelativeLayout.class);
    target.rlNight = Utils.findRequiredViewAsType(source, R.id.rl_night, "field 'rlNight'", RelativeLayout.class);
    target.rlDrink = Utils.findRequiredViewAsType(source, R.id.rl_drink, "field 'rlDrink'", RelativeLayout.class);
    target.rlFruit = Utils.findRequiredViewAsType(source, R.id.rl_fruit, "field 'rlFruit'", RelativeLayout.class);
    target.rlCake = Utils.findRequiredViewAsType(source, R.id.rl_cake, "field 'rlCake'", RelativeLayout.class);
    // The wheel must be a WheelListView in the layout, because onCreate sets its items, colours
    // and change listener through this field.
    target.wheelListView = Utils.findRequiredViewAsType(source, R.id.wheelListView, "field 'wheelListView'", WheelListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field bound in the constructor is cleared here, so a field added to the activity needs
    // an entry in both places.
    target.tvCancel = null;
    target.tvFinish = null;
    target.ibSelectMorning = null;
    target.tvMorning = null;
    target.ibSelectLunch = null;
    target.tvLunch = null;
    target.ibSelectSupper = null;
    target.tvSupper = null;
    target.ibSelectNight = null;
    target.tvNight = null;
    target.ibSelectFruit = null;
    target.tvFruit = null;
    target.ibSelectDrink = null;
    target.tvDrink = null;
    target.ibSelectCake = null;
    target.tvCake = null;
    target.rlMorning = null;
    target.rlLunch = null;
    target.rlSupper = null;
    target.rlNight = null;
    target.rlDrink = null;
    target.rlFruit = null;
    target.rlCake = null;
    target.wheelListView = null;

    // Dropping the target both releases the activity and arms the guard above.
    this.target = null;
  }
}
