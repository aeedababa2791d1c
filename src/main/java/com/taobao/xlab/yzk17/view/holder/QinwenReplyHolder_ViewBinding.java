/*
 * Connects a QinwenReplyHolder to its views. The constructor looks up rlRoot, imgViewAvatar and
 * txtViewContent in source, and it fails if any is missing or has the wrong type. It also wires a
 * click listener on the avatar that calls avatarClick. unbind clears those fields and that
 * listener, and it works only once.
 */
package com.taobao.xlab.yzk17.view.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;

public class QinwenReplyHolder_ViewBinding<T extends QinwenReplyHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the avatar's click listener.
   */
  private View view2131756056;

  @UiThread
  public QinwenReplyHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgViewAvatar, "field 'imgViewAvatar' and method 'avatarClick'");
    target.imgViewAvatar = Utils.castView(view, R.id.imgViewAvatar, "field 'imgViewAvatar'", RoundedImageView.class);
    view2131756056 = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself, so a quick
    // double tap reaches avatarClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatarClick();
      }
    });
    target.txtViewContent = Utils.findRequiredViewAsType(source, R.id.txtViewContent, "field 'txtViewContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlRoot = null;
    target.imgViewAvatar = null;
    target.txtViewContent = null;

    view2131756056.setOnClickListener(null);
    view2131756056 = null;

    this.target = null;
  }
}
