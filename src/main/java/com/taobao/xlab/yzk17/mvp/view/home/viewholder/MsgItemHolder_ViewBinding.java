/*
 * Connects the avatar view in a MsgItemHolder layout to the holder's imageViewAvatar field, routes
 * its clicks to avatarClick, and undoes both in unbind. Clicks go through
 * DebouncingOnClickListener, so near-simultaneous taps trigger avatarClick once.
 */
package com.taobao.xlab.yzk17.mvp.view.home.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;

public class MsgItemHolder_ViewBinding<T extends MsgItemHolder> implements Unbinder {
  protected T target;

  private View avatarView;

  @UiThread
  public MsgItemHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks imgViewAvatar; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.imgViewAvatar, "field 'imageViewAvatar' and method 'avatarClick'");
    target.imageViewAvatar = Utils.castView(view, R.id.imgViewAvatar, "field 'imageViewAvatar'", RoundedImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatarClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewAvatar = null;

    // Removing the listener drops its reference to the holder, so the view no longer keeps the
    // holder reachable.
    avatarView.setOnClickListener(null);
    avatarView = null;

    this.target = null;
  }
}
