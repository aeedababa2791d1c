/*
 * Binds the avatar container and the root row of the conversation card after the base binding, and
 * clears both fields on unbind.
 */
package com.taobao.xlab.yzk17.view.holder.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

/**
 * 会话卡片栏
 */
public class ConversationHolder_ViewBinding<T extends ConversationHolder> extends BaseHolder_ViewBinding<T> {
  @UiThread
  public ConversationHolder_ViewBinding(T target, View source) {
    super(target, source);

    target.llAvatar = Utils.findRequiredViewAsType(source, R.id.ll_avatar, "field 'llAvatar'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Taken before super.unbind, which nulls this.target.
    T target = this.target;

    super.unbind();

    target.llAvatar = null;
    target.llRoot = null;
  }
}
