/*
 * Connects a DiaryDayHolder to the views of one day row. The constructor looks up each view in
 * source by id and stores it in the matching holder field, then makes taps on llRoot call the
 * holder's detailClick. ButterKnife.bind in the holder's constructor reaches this class only when
 * the holder is built with isItem true. unbind reverses the constructor by clearing the fields and
 * the listener, and it works only once.
 */
package com.taobao.xlab.yzk17.mvp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class DiaryMainAdapter$DiaryDayHolder_ViewBinding<T extends DiaryMainAdapter.DiaryDayHolder> implements Unbinder {
  protected T target;

  /**
   * Keeps the tapped view so that unbind can detach the listener set on it.
   */
  private View view2131755346;

  @UiThread
  public DiaryMainAdapter$DiaryDayHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another
    // class, so the day layout must contain every one of these views.
    target.txtViewDate = Utils.findRequiredViewAsType(source, R.id.txtViewDate, "field 'txtViewDate'", TextView.class);
    target.imgViewDiet = Utils.findRequiredViewAsType(source, R.id.imgViewDiet, "field 'imgViewDiet'", ImageView.class);
    target.imgViewSport = Utils.findRequiredViewAsType(source, R.id.imgViewSport, "field 'imgViewSport'", ImageView.class);
    target.txtViewInput = Utils.findRequiredViewAsType(source, R.id.txtViewInput, "field 'txtViewInput'", TextView.class);
    target.txtViewProtein = Utils.findRequiredViewAsType(source, R.id.txtViewProtein, "field 'txtViewProtein'", TextView.class);
    target.txtViewBalance = Utils.findRequiredViewAsType(source, R.id.txtViewBalance, "field 'txtViewBalance'", TextView.class);
    target.llPics = Utils.findRequiredViewAsType(source, R.id.llPics, "field 'llPics'", LinearLayout.class);
    target.llComments = Utils.findRequiredViewAsType(source, R.id.llComments, "field 'llComments'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.llRoot, "method 'detailClick'");
    view2131755346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtViewDate = null;
    target.imgViewDiet = null;
    target.imgViewSport = null;
    target.txtViewInput = null;
    target.txtViewProtein = null;
    target.txtViewBalance = null;
    target.llPics = null;
    target.llComments = null;

    // The listener is removed before the reference is dropped; otherwise the view would keep the
    // holder reachable through it.
    view2131755346.setOnClickListener(null);
    view2131755346 = null;

    this.target = null;
  }
}
