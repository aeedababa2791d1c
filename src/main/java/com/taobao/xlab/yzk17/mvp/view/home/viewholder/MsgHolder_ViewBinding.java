/*
 * Binds a MsgHolder to its root and avatar container views by id with a type check, failing at
 * bind time if either is missing. unbind may run only once and clears both fields and the holder
 * reference.
 */
package com.taobao.xlab.yzk17.mvp.view.home.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class MsgHolder_ViewBinding<T extends MsgHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MsgHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    target.llAvatars = Utils.findRequiredViewAsType(source, R.id.llAvatars, "field 'llAvatars'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlRoot = null;
    target.llAvatars = null;

    this.target = null;
  }
}
