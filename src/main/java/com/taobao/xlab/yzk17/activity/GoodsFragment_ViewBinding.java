/*
 * Binds a GoodsFragment's pull-to-refresh layout and list view to views found by id under a source
 * view, and clears both in unbind, which may run only once.
 */
package com.taobao.xlab.yzk17.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

import me.hwang.widgets.SmartPullableLayout;

public class GoodsFragment_ViewBinding<T extends GoodsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mPullableLayout = Utils.findRequiredViewAsType(source, R.id.layout_pullable, "field 'mPullableLayout'", SmartPullableLayout.class);
    // The lookup throws, naming the field, if lv_good is absent or is not a ListView.
    target.lvGood = Utils.findRequiredViewAsType(source, R.id.lv_good, "field 'lvGood'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails fast rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPullableLayout = null;
    target.lvGood = null;

    this.target = null;
  }
}
