/*
 * Binds the eight view fields of a MealSetActivity to views found by resource ID inside a source
 * view, and later clears them. The constructor looks up each ID, requires the view to exist and
 * have the given type, and stores it in the matching field of the target. unbind nulls those same
 * fields and drops the target, so a second unbind throws.
 */
package com.taobao.xlab.yzk17.activity.meal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class MealSetActivity_ViewBinding<T extends MealSetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MealSetActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the error that ButterKnife raises when the view is
    // missing or has another type.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.rlCook = Utils.findRequiredViewAsType(source, R.id.rlCook, "field 'rlCook'", RelativeLayout.class);
    target.imgBtnCookClick = Utils.findRequiredViewAsType(source, R.id.imgBtnCookClick, "field 'imgBtnCookClick'", ImageButton.class);
    target.rlFat = Utils.findRequiredViewAsType(source, R.id.rlFat, "field 'rlFat'", RelativeLayout.class);
    target.imgBtnFatClick = Utils.findRequiredViewAsType(source, R.id.imgBtnFatClick, "field 'imgBtnFatClick'", ImageButton.class);
    target.rlChild = Utils.findRequiredViewAsType(source, R.id.rlChild, "field 'rlChild'", RelativeLayout.class);
    target.imgBtnChildClick = Utils.findRequiredViewAsType(source, R.id.imgBtnChildClick, "field 'imgBtnChildClick'", ImageButton.class);
    target.btnSet = Utils.findRequiredViewAsType(source, R.id.btnSet, "field 'btnSet'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a repeated call ends here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBack = null;
    target.rlCook = null;
    target.imgBtnCookClick = null;
    target.rlFat = null;
    target.imgBtnFatClick = null;
    target.rlChild = null;
    target.imgBtnChildClick = null;
    target.btnSet = null;

    // Dropping the reference lets the activity be released and marks the bindings as cleared for
    // the check above.
    this.target = null;
  }
}
