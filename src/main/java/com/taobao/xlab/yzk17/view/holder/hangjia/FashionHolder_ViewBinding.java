/*
 * Binds FashionHolder's four view fields from a source view by id in the constructor, and sets
 * them back to null in unbind. Every lookup is required, so a missing or wrongly typed view fails
 * at construction. A second unbind throws IllegalStateException because target has already been
 * cleared.
 */
package com.taobao.xlab.yzk17.view.holder.hangjia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class FashionHolder_ViewBinding<T extends FashionHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FashionHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rlShow = Utils.findRequiredViewAsType(source, R.id.rl_show, "field 'rlShow'", RelativeLayout.class);
    target.ibShow = Utils.findRequiredViewAsType(source, R.id.ib_show, "field 'ibShow'", ImageView.class);
    target.rlPics = Utils.findRequiredViewAsType(source, R.id.rl_pics, "field 'rlPics'", RelativeLayout.class);
    target.rvPics = Utils.findRequiredViewAsType(source, R.id.rv_pics, "field 'rvPics'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlShow = null;
    target.ibShow = null;
    target.rlPics = null;
    target.rvPics = null;

    // Clearing target last is what makes any later unbind call hit the guard above.
    this.target = null;
  }
}
