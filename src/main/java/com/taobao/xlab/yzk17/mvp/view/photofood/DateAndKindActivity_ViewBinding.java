/*
 * Binds a DateAndKindActivity to its layout with ButterKnife. The constructor resolves the seven
 * kind marker buttons, the seven kind rows and the date picker into the activity's fields. It then
 * attaches debounced listeners that route the save and cancel views to saveClick and cancelClick.
 * The row click listeners are not set here; initView adds them itself and uses these fields, so
 * binding must happen first. unbind clears every field and both listeners, and throws on a second
 * call.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import com.taobao.xlab.yzk17.R;

public class DateAndKindActivity_ViewBinding<T extends DateAndKindActivity> implements Unbinder {
  /**
   * Set once by the constructor and nulled by unbind; unbind checks it to detect a repeat call.
   */
  protected T target;

  /**
   * Held only so unbind can remove the save listener, since the save view has no field on the
   * activity.
   */
  private View saveView;

  /**
   * Held only so unbind can remove the cancel listener.
   */
  private View cancelView;

  @UiThread
  public DateAndKindActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view is of another class, so
    // a mismatch shows up at bind time rather than as a later null dereference.
    target.ibSelectMorning = Utils.findRequiredViewAsType(source, R.id.ib_select_morning, "field 'ibSelectMorning'", ImageButton.class);
    target.ibSelectLunch = Utils.findRequiredViewAsType(source, R.id.ib_select_lunch, "field 'ibSelectLunch'", ImageButton.class);
    target.ibSelectSupper = Utils.findRequiredViewAsType(source, R.id.ib_select_supper, "field 'ibSelectSupper'", ImageButton.class);
    target.ibSelectNight = Utils.findRequiredViewAsType(source, R.id.ib_select_night, "field 'ibSelectNight'", ImageButton.class);
    target.ibSelectFruit = Utils.findRequiredViewAsType(source, R.id.ib_select_fruit, "field 'ibSelectFruit'", ImageButton.class);
    target.ibSelectDrink = Utils.findRequiredViewAsType(source, R.id.ib_select_drink, "field 'ibSelectDrink'", ImageButton.class);
    target.ibSelectCake = Utils.findRequiredViewAsType(source, R.id.ib_select_cake, "field 'ibSelectCake'", ImageButton.class);
    // The rows are bound as plain fields with no listener here; DateAndKindActivity.onClick
    // handles their taps after initView registers it.
    target.rlMorning = Utils.findRequiredViewAsType(source, R.id.rl_morning, "field 'rlMorning'", RelativeLayout.class);
    target.rlLunch = Utils.findRequiredViewAsType(source, R.id.rl_lunch, "field 'rlLunch'", RelativeLayout.class);
    target.rlSupper = Utils.findRequiredViewAsType(source, R.id.rl_supper, "field 'rlSupper'", RelativeLayout.class);
    target.rlNight = Utils.findRequiredViewAsType(source, R.id.rl_night, "field 'rlNight'", RelativeLayout.class);
    target.rlDrink = Utils.findRequiredViewAsType(source, R.id.rl_drink, "field 'rlDrink'", RelativeLayout.class);
    target.rlFruit = Utils.findRequiredViewAsType(source, R.id.rl_fruit, "field 'rlFruit'", RelativeLayout.class);
    target.rlCake = Utils.findRequiredViewAsType(source, R.id.rl_cake, "field 'rlCake'", RelativeLayout.class);
    // The class check requires a CharacterPickerView, so a plain View with this id fails at bind
    // time.
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.pickerView, "field 'pickerView'", CharacterPickerView.class);
    view = Utils.findRequiredView(source, R.id.txtViewSave, "method 'saveClick'");
    saveView = view;
    // The debounce drops rapid repeat taps, so one quick double tap on save calls saveClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewCancel, "method 'cancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of dereferencing the view fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's view fields means the activity no longer holds these views once
    // unbound.
    target.ibSelectMorning = null;
    target.ibSelectLunch = null;
    target.ibSelectSupper = null;
    target.ibSelectNight = null;
    target.ibSelectFruit = null;
    target.ibSelectDrink = null;
    target.ibSelectCake = null;
    target.rlMorning = null;
    target.rlLunch = null;
    target.rlSupper = null;
    target.rlNight = null;
    target.rlDrink = null;
    target.rlFruit = null;
    target.rlCake = null;
    target.pickerView = null;

    // Detaching the listeners removes the anonymous instances that capture target.
    saveView.setOnClickListener(null);
    saveView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    // A null target is what the guard above checks for on a repeat call.
    this.target = null;
  }
}
