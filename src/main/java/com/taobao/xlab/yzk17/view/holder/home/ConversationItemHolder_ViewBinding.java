/*
 * Binds the single avatar image of a conversation item by its resource id and clears it on unbind.
 * unbind throws if called a second time, because the first call clears the stored target.
 */
package com.taobao.xlab.yzk17.view.holder.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;

/**
 * 单个会话
 */
public class ConversationItemHolder_ViewBinding<T extends ConversationItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ConversationItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.headView = Utils.findRequiredViewAsType(source, R.id.head, "field 'headView'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headView = null;

    this.target = null;
  }
}
