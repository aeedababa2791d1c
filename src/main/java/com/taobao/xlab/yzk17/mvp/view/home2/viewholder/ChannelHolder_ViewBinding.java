/*
 * Sets the holder's ChannelPostBox field from the layout at construction and clears it in unbind.
 * A missing id fails while the binding is built, and unbind can succeed only once.
 */
package com.taobao.xlab.yzk17.mvp.view.home2.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.view.home2.widget.ChannelPostBox;

public class ChannelHolder_ViewBinding<T extends ChannelHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChannelHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.channelPostBox = Utils.findRequiredViewAsType(source, R.id.channelPostBox, "field 'channelPostBox'", ChannelPostBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.channelPostBox = null;

    this.target = null;
  }
}
