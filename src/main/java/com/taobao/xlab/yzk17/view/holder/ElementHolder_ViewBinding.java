/*
 * Connects an ElementHolder's six annotated view fields to one row and clears them again. The
 * constructor requires each id to exist in the source with the declared type and throws otherwise.
 * It writes straight to the target's package-visible fields. unbind() nulls those fields and drops
 * the target, so a second unbind() throws IllegalStateException.
 */
package com.taobao.xlab.yzk17.view.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class ElementHolder_ViewBinding<T extends ElementHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ElementHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The ids and classes here must match the @BindView annotations in ElementHolder; a mismatch
    // only shows up when the row is bound.
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameView'", TextView.class);
    target.adviseView = Utils.findRequiredViewAsType(source, R.id.tv_advise, "field 'adviseView'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvTypeDesc = Utils.findRequiredViewAsType(source, R.id.tv_typeDesc, "field 'tvTypeDesc'", TextView.class);
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlHead = null;
    target.nameView = null;
    target.adviseView = null;
    target.tvDesc = null;
    target.tvTypeDesc = null;
    target.llDesc = null;

    this.target = null;
  }
}
