/*
 * Connects a post row's views to the fields of a CommonPostHolder and wires its click handlers.
 * The constructor looks up each required view by id in source, casts it to the field's type and
 * stores it on the target. Each clickable view also gets a debounced listener that forwards to a
 * holder method, and the view is kept here. unbind reverses this: it nulls the holder's fields,
 * detaches every stored listener and drops the target, so the second call throws.
 */
package com.taobao.xlab.yzk17.mvp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;

public class ChannelDetailAdapter$CommonPostHolder_ViewBinding<T extends ChannelDetailAdapter.CommonPostHolder> implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * This field and the four below keep each view that received a click listener, so unbind can
   * detach the listeners later.
   */
  private View avatarView;

  private View picView;

  private View txtViewLikeNumView;

  private View imgBtnLikeNumView;

  private View imgBtnLikeView;

  @UiThread
  public ChannelDetailAdapter$CommonPostHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string is used
    // in that error message, naming both the field and the click method.
    view = Utils.findRequiredView(source, R.id.imgViewAvatar, "field 'imgViewAvatar' and method 'avatarClick'");
    target.imgViewAvatar = Utils.castView(view, R.id.imgViewAvatar, "field 'imgViewAvatar'", RoundedImageView.class);
    avatarView = view;
    // A debounced listener, so a rapid second tap does not fire avatarClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatarClick();
      }
    });
    target.txtViewName = Utils.findRequiredViewAsType(source, R.id.txtViewName, "field 'txtViewName'", TextView.class);
    target.txtViewTime = Utils.findRequiredViewAsType(source, R.id.txtViewTime, "field 'txtViewTime'", TextView.class);
    target.txtViewKind = Utils.findRequiredViewAsType(source, R.id.txtViewKind, "field 'txtViewKind'", TextView.class);
    target.txtViewComment = Utils.findRequiredViewAsType(source, R.id.txtViewComment, "field 'txtViewComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgViewPic, "field 'imgViewPic' and method 'picClick'");
    target.imgViewPic = Utils.castView(view, R.id.imgViewPic, "field 'imgViewPic'", ImageView.class);
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picClick();
      }
    });
    // The like-count text and the like-count button both forward to the same likeNumClick handler.
    view = Utils.findRequiredView(source, R.id.txtViewLikeNum, "field 'txtViewLikeNum' and method 'likeNumClick'");
    target.txtViewLikeNum = Utils.castView(view, R.id.txtViewLikeNum, "field 'txtViewLikeNum'", TextView.class);
    txtViewLikeNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likeNumClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnLikeNum, "field 'imgBtnLikeNum' and method 'likeNumClick'");
    target.imgBtnLikeNum = Utils.castView(view, R.id.imgBtnLikeNum, "field 'imgBtnLikeNum'", ImageButton.class);
    imgBtnLikeNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likeNumClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnLike, "field 'imgBtnLike' and method 'likeClick'");
    target.imgBtnLike = Utils.castView(view, R.id.imgBtnLike, "field 'imgBtnLike'", ImageButton.class);
    imgBtnLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likeClick();
      }
    });
    target.imgViewPlay = Utils.findRequiredViewAsType(source, R.id.imgViewPlay, "field 'imgViewPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind; target is null only after a previous call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgViewAvatar = null;
    target.txtViewName = null;
    target.txtViewTime = null;
    target.txtViewKind = null;
    target.txtViewComment = null;
    target.imgViewPic = null;
    target.txtViewLikeNum = null;
    target.imgBtnLikeNum = null;
    target.imgBtnLike = null;
    target.imgViewPlay = null;

    // Listeners are detached before the view references are dropped, so the views no longer hold
    // anonymous listeners that point at the holder.
    avatarView.setOnClickListener(null);
    avatarView = null;
    picView.setOnClickListener(null);
    picView = null;
    txtViewLikeNumView.setOnClickListener(null);
    txtViewLikeNumView = null;
    imgBtnLikeNumView.setOnClickListener(null);
    imgBtnLikeNumView = null;
    imgBtnLikeView.setOnClickListener(null);
    imgBtnLikeView = null;

    this.target = null;
  }
}
