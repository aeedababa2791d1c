package com.taobao.xlab.yzk17.mvp.view.home2.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

/**
 * Binds a SportHintHolder to its view by filling imgViewHint and txtViewDesc from required
 * lookups. unbind sets both fields to null, and a second unbind throws IllegalStateException
 * because target is then null.
 */
public class SportHintHolder_ViewBinding<T extends SportHintHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SportHintHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong view class fails here with the quoted field name.
    target.imgViewHint = Utils.findRequiredViewAsType(source, R.id.imgViewHint, "field 'imgViewHint'", ImageView.class);
    target.txtViewDesc = Utils.findRequiredViewAsType(source, R.id.txtViewDesc, "field 'txtViewDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgViewHint = null;
    target.txtViewDesc = null;

    this.target = null;
  }
}
