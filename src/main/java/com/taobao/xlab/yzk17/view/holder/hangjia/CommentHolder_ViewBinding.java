/*
 * Binds CommentHolder's five view fields to the views with matching ids inside a source view, and
 * clears them again on unbind. The constructor does every lookup at once, so a missing or wrongly
 * typed view fails there rather than later. unbind may run only once, because a second call finds
 * target already null and throws IllegalStateException.
 */
package com.taobao.xlab.yzk17.view.holder.hangjia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.hangjia.CommentItemBox;

public class CommentHolder_ViewBinding<T extends CommentHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommentHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.llAvatar = Utils.findRequiredViewAsType(source, R.id.ll_avatar, "field 'llAvatar'", LinearLayout.class);
    target.cibComment = Utils.findRequiredViewAsType(source, R.id.cib_comment, "field 'cibComment'", CommentItemBox.class);
    target.rlBottomCollect = Utils.findRequiredViewAsType(source, R.id.rl_bottom_collect, "field 'rlBottomCollect'", RelativeLayout.class);
    target.rlTopCollect = Utils.findRequiredViewAsType(source, R.id.rl_top_collect, "field 'rlTopCollect'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the views can no longer be reached through the holder.
    target.llComment = null;
    target.llAvatar = null;
    target.cibComment = null;
    target.rlBottomCollect = null;
    target.rlTopCollect = null;

    this.target = null;
  }
}
