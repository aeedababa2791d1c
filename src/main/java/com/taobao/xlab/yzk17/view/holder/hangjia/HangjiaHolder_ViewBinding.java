/*
 * Binds the four RelativeLayout fields of a HangjiaHolder to views looked up by id under a source
 * view, and nulls them again on unbind. The lookup throws if any id is missing or has another
 * type.
 */
package com.taobao.xlab.yzk17.view.holder.hangjia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class HangjiaHolder_ViewBinding<T extends HangjiaHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HangjiaHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rlAuction = Utils.findRequiredViewAsType(source, R.id.rl_auction, "field 'rlAuction'", RelativeLayout.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.rlFashion = Utils.findRequiredViewAsType(source, R.id.rl_fashion, "field 'rlFashion'", RelativeLayout.class);
    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlAuction = null;
    target.rlComment = null;
    target.rlFashion = null;
    target.rlBlank = null;

    this.target = null;
  }
}
