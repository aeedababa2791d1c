/*
 * Connects a MysportDetailItemHolder to its inflated layout: the constructor looks up each view by
 * id, stores it in the holder's fields and attaches click listeners that forward to picClick and
 * shareClick. Lookups use Butter Knife's required variants, which throw if an id is missing or the
 * view has another type. unbind undoes this by nulling the holder's fields and detaching both
 * listeners. It may run once, since a second call finds target null and throws.
 */
package com.taobao.xlab.yzk17.mvp.view.mysport.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;

public class MysportDetailItemHolder_ViewBinding<T extends MysportDetailItemHolder> implements Unbinder {
  protected T target;

  /**
   * Views kept only so unbind can detach their click listeners.
   */
  private View picClickView;

  private View shareClickView;

  /**
   * Runs on the UI thread with source as the holder's inflated layout; once it returns, every
   * bound field of the holder is set.
   */
  @UiThread
  public MysportDetailItemHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.imgViewAvatar = Utils.findRequiredViewAsType(source, R.id.imgViewAvatar, "field 'imgViewAvatar'", RoundedImageView.class);
    target.txtViewName = Utils.findRequiredViewAsType(source, R.id.txtViewName, "field 'txtViewName'", TextView.class);
    target.txtViewTime = Utils.findRequiredViewAsType(source, R.id.txtViewTime, "field 'txtViewTime'", TextView.class);
    target.txtViewKcal = Utils.findRequiredViewAsType(source, R.id.txtViewKcal, "field 'txtViewKcal'", TextView.class);
    target.txtViewType = Utils.findRequiredViewAsType(source, R.id.txtViewType, "field 'txtViewType'", TextView.class);
    target.rlPic = Utils.findRequiredViewAsType(source, R.id.rlPic, "field 'rlPic'", RelativeLayout.class);
    // imgViewPic is both a field and a click source, so it is found once, cast to its type and
    // then given a listener.
    View view = Utils.findRequiredView(source, R.id.imgViewPic, "field 'imgViewPic' and method 'picClick'");
    target.imgViewPic = Utils.castView(view, R.id.imgViewPic, "field 'imgViewPic'", RoundedImageView.class);
    picClickView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap runs picClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picClick();
      }
    });
    target.txtViewComment = Utils.findRequiredViewAsType(source, R.id.txtViewComment, "field 'txtViewComment'", TextView.class);
    // vDivider is declared as a plain View, so no type cast is needed.
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
    target.txtViewItem1 = Utils.findRequiredViewAsType(source, R.id.txtViewItem1, "field 'txtViewItem1'", TextView.class);
    target.llItem2 = Utils.findRequiredViewAsType(source, R.id.llItem2, "field 'llItem2'", LinearLayout.class);
    target.txtViewItem2 = Utils.findRequiredViewAsType(source, R.id.txtViewItem2, "field 'txtViewItem2'", TextView.class);
    target.llItem3 = Utils.findRequiredViewAsType(source, R.id.llItem3, "field 'llItem3'", LinearLayout.class);
    target.txtViewItem3 = Utils.findRequiredViewAsType(source, R.id.txtViewItem3, "field 'txtViewItem3'", TextView.class);
    target.llItem4 = Utils.findRequiredViewAsType(source, R.id.llItem4, "field 'llItem4'", LinearLayout.class);
    target.txtViewItem4 = Utils.findRequiredViewAsType(source, R.id.txtViewItem4, "field 'txtViewItem4'", TextView.class);
    target.imgViewPlay = Utils.findRequiredViewAsType(source, R.id.imgViewPlay, "field 'imgViewPlay'", ImageView.class);
    // The share button is not a field of the holder; it is looked up only to attach shareClick.
    view = Utils.findRequiredView(source, R.id.imgBtnShare, "method 'shareClick'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Makes unbind single-use, since the last step below clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgViewAvatar = null;
    target.txtViewName = null;
    target.txtViewTime = null;
    target.txtViewKcal = null;
    target.txtViewType = null;
    target.rlPic = null;
    target.imgViewPic = null;
    target.txtViewComment = null;
    target.vDivider = null;
    target.txtViewItem1 = null;
    target.llItem2 = null;
    target.txtViewItem2 = null;
    target.llItem3 = null;
    target.txtViewItem3 = null;
    target.llItem4 = null;
    target.txtViewItem4 = null;
    target.imgViewPlay = null;

    // Removing the listeners drops their references to target, so the holder is no longer
    // reachable through these views.
    picClickView.setOnClickListener(null);
    picClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;

    this.target = null;
  }
}
