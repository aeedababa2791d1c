/*
 * Binds DiaryDetailItemHolder's views through Butter Knife. The constructor assigns each annotated
 * field from the source view by id and type, and routes clicks on the share button to shareClick.
 * unbind reverses this, nulling every field and detaching the share listener, and can run only
 * once per binding. A missing id or a view of the wrong type fails in the constructor.
 */
package com.taobao.xlab.yzk17.mvp.view.diary.ViewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;

// Generated code from Butter Knife. Do not modify!
public class DiaryDetailItemHolder_ViewBinding<T extends DiaryDetailItemHolder> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the share button's click listener.
   */
  private View imgBtnShareView;

  @UiThread
  public DiaryDetailItemHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtViewKind = Utils.findRequiredViewAsType(source, R.id.txtViewKind, "field 'txtViewKind'", TextView.class);
    target.imgViewAvatar = Utils.findRequiredViewAsType(source, R.id.imgViewAvatar, "field 'imgViewAvatar'", RoundedImageView.class);
    target.txtViewName = Utils.findRequiredViewAsType(source, R.id.txtViewName, "field 'txtViewName'", TextView.class);
    target.txtViewTime = Utils.findRequiredViewAsType(source, R.id.txtViewTime, "field 'txtViewTime'", TextView.class);
    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    // The share button is found once, then cast to ImageButton for the field and given the
    // listener, so a missing or wrongly typed view fails here.
    view = Utils.findRequiredView(source, R.id.imgBtnShare, "field 'imgBtnShare' and method 'shareClick'");
    target.imgBtnShare = Utils.castView(view, R.id.imgBtnShare, "field 'imgBtnShare'", ImageButton.class);
    imgBtnShareView = view;
    // Debounced, so a burst of taps does not call shareClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick();
      }
    });
    target.rlPic = Utils.findRequiredViewAsType(source, R.id.rlPic, "field 'rlPic'", RelativeLayout.class);
    target.imgViewPic = Utils.findRequiredViewAsType(source, R.id.imgViewPic, "field 'imgViewPic'", RoundedImageView.class);
    target.txtViewWater = Utils.findRequiredViewAsType(source, R.id.txtViewWater, "field 'txtViewWater'", TextView.class);
    target.txtViewWen = Utils.findRequiredViewAsType(source, R.id.txtViewWen, "field 'txtViewWen'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.llMaterials = Utils.findRequiredViewAsType(source, R.id.llMaterials, "field 'llMaterials'", LinearLayout.class);
    // vDivider is a plain View, so it is fetched without a type cast.
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtViewKind = null;
    target.imgViewAvatar = null;
    target.txtViewName = null;
    target.txtViewTime = null;
    target.txtViewTitle = null;
    target.imgBtnShare = null;
    target.rlPic = null;
    target.imgViewPic = null;
    target.txtViewWater = null;
    target.txtViewWen = null;
    target.tvComment = null;
    target.llMaterials = null;
    target.vDivider = null;

    // Detaching the listener drops its reference to the holder.
    imgBtnShareView.setOnClickListener(null);
    imgBtnShareView = null;

    this.target = null;
  }
}
