/*
 * Looks up ShareDialog's five row layouts by id in the source view and stores them in its fields.
 * It throws if any row is missing or is not a RelativeLayout. unbind sets the same five fields to
 * null and drops the target, so this binding no longer holds the dialog or its views.
 */
package com.taobao.xlab.yzk17.activity.painichi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class ShareDialog_ViewBinding<T extends ShareDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ShareDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.rlWechat = Utils.findRequiredViewAsType(source, R.id.rlWechat, "field 'rlWechat'", RelativeLayout.class);
    target.rlMoment = Utils.findRequiredViewAsType(source, R.id.rlMoment, "field 'rlMoment'", RelativeLayout.class);
    target.rlWeibo = Utils.findRequiredViewAsType(source, R.id.rlWeibo, "field 'rlWeibo'", RelativeLayout.class);
    target.rlSave = Utils.findRequiredViewAsType(source, R.id.rlSave, "field 'rlSave'", RelativeLayout.class);
    target.rlCancel = Utils.findRequiredViewAsType(source, R.id.rlCancel, "field 'rlCancel'", RelativeLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Guards against a double unbind. The first call sets target to null, so every later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlWechat = null;
    target.rlMoment = null;
    target.rlWeibo = null;
    target.rlSave = null;
    target.rlCancel = null;

    this.target = null;
  }
}
