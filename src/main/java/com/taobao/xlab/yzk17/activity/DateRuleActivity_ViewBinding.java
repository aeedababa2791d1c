/*
 * Looks up DateRuleActivity's back button and rule box by id and stores them in the activity's
 * fields, failing at once if either view is missing or of the wrong type; unbind nulls both fields
 * and this binder's target.
 */
package com.taobao.xlab.yzk17.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.contact.DateRuleBox;

public class DateRuleActivity_ViewBinding<T extends DateRuleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DateRuleActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.dateRuleBox = Utils.findRequiredViewAsType(source, R.id.dateRuleBox, "field 'dateRuleBox'", DateRuleBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled below, a second unbind call always throws instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBack = null;
    target.dateRuleBox = null;

    this.target = null;
  }
}
