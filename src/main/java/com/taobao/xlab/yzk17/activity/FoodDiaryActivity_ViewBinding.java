/*
 * Connects the activity's view fields to its layout. The constructor looks up each required view
 * by id in the source view, checks it against the field's type and assigns it, throwing if a view
 * is missing or of another type. unbind clears those fields again. ButterKnife.bind in the
 * activity creates this binding after setContentView, so the lookups find the inflated layout.
 */
package com.taobao.xlab.yzk17.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

import me.hwang.widgets.SmartPullableLayout;

public class FoodDiaryActivity_ViewBinding<T extends FoodDiaryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FoodDiaryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the error thrown when the view is missing or of
    // another type.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.ibTake = Utils.findRequiredViewAsType(source, R.id.ib_take, "field 'ibTake'", ImageButton.class);
    target.mPullableLayout = Utils.findRequiredViewAsType(source, R.id.layout_pullable, "field 'mPullableLayout'", SmartPullableLayout.class);
    target.lvDiary = Utils.findRequiredViewAsType(source, R.id.lv_diary, "field 'lvDiary'", ListView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llLoad = Utils.findRequiredViewAsType(source, R.id.ll_load, "field 'llLoad'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.llBack = null;
    target.tvBack = null;
    target.ibTake = null;
    target.mPullableLayout = null;
    target.lvDiary = null;
    target.llNodata = null;
    target.tvTitle = null;
    target.llLoad = null;

    // Clearing target here is what makes a repeated unbind fail.
    this.target = null;
  }
}
