/*
 * Connects a ChannelPostHolder to its card layout. Each field gets the view with the matching id,
 * and taps on six views are routed to the holder. The avatar, nick and content go to avatarClick,
 * the expand and collapse buttons to extendClick and collectClick, and the like row to likeClick.
 * Each clickable view is also kept in its own field so unbind can remove its listener after
 * clearing the holder's fields. Every lookup is required, so a layout without one of these ids
 * fails when the binding is built, and unbind can succeed only once.
 */
package com.taobao.xlab.yzk17.mvp.view.home2.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;

public class ChannelPostHolder_ViewBinding<T extends ChannelPostHolder> implements Unbinder {
  protected T target;

  /**
   * These six references exist so unbind can reach the click sources. likeView is the only
   * reference to llLike, because the holder has no field for it.
   */
  private View avatarView;
  private View nickView;
  private View contentView;
  private View extendView;
  private View collectView;
  private View likeView;

  @UiThread
  public ChannelPostHolder_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // Found as a plain View and then cast because it is both a field and a click target. The
    // description names both uses, so a missing-view error reports them.
    view = Utils.findRequiredView(source, R.id.imgViewAvatar, "field 'imgViewAvatar' and method 'avatarClick'");
    target.imgViewAvatar = Utils.castView(view, R.id.imgViewAvatar, "field 'imgViewAvatar'", RoundedImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatarClick();
      }
    });
    // Nick and content reuse avatarClick, so tapping anywhere on the author or the text gives the
    // same bounce and profile navigation.
    view = Utils.findRequiredView(source, R.id.txtViewNick, "field 'txtViewNick' and method 'avatarClick'");
    target.txtViewNick = Utils.castView(view, R.id.txtViewNick, "field 'txtViewNick'", TextView.class);
    nickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewContent, "field 'txtViewContent' and method 'avatarClick'");
    target.txtViewContent = Utils.castView(view, R.id.txtViewContent, "field 'txtViewContent'", TextView.class);
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatarClick();
      }
    });
    // The like count and heart icon are bound only as fields; their tap is handled by the llLike
    // container around them.
    target.txtViewLikeNum = Utils.findRequiredViewAsType(source, R.id.txtViewLikeNum, "field 'txtViewLikeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBtnExtend, "field 'imgBtnExtend' and method 'extendClick'");
    target.imgBtnExtend = Utils.castView(view, R.id.imgBtnExtend, "field 'imgBtnExtend'", ImageButton.class);
    extendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.extendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnCollect, "field 'imgBtnCollect' and method 'collectClick'");
    target.imgBtnCollect = Utils.castView(view, R.id.imgBtnCollect, "field 'imgBtnCollect'", ImageButton.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectClick();
      }
    });
    target.imgBtnLike = Utils.findRequiredViewAsType(source, R.id.imgBtnLike, "field 'imgBtnLike'", ImageButton.class);
    // llLike is bound only for its click, which is why no castView or field assignment follows.
    view = Utils.findRequiredView(source, R.id.llLike, "method 'likeClick'");
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgViewAvatar = null;
    target.txtViewNick = null;
    target.txtViewContent = null;
    target.txtViewLikeNum = null;
    target.imgBtnExtend = null;
    target.imgBtnCollect = null;
    target.imgBtnLike = null;

    // Removing each listener drops the anonymous listeners' references to the holder held by these
    // views.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nickView.setOnClickListener(null);
    nickView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    extendView.setOnClickListener(null);
    extendView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    likeView.setOnClickListener(null);
    likeView = null;

    this.target = null;
  }
}
