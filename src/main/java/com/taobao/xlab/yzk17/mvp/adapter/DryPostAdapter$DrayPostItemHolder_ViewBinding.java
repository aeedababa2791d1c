/*
 * Binds a post row's picture, title and badge views to a DrayPostItemHolder and sends taps on the
 * row root to its detailClick. The constructor must run first: it fills the holder's fields from
 * the given source view and keeps the tapped view. unbind can then remove that view's listener and
 * null every field, so the holder keeps no view references.
 */
package com.taobao.xlab.yzk17.mvp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class DryPostAdapter$DrayPostItemHolder_ViewBinding<T extends DryPostAdapter.DrayPostItemHolder> implements Unbinder {
  protected T target;

  private View detailClickView;

  @UiThread
  public DryPostAdapter$DrayPostItemHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.imgViewPic = Utils.findRequiredViewAsType(source, R.id.imgViewPic, "field 'imgViewPic'", ImageView.class);
    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    target.imgViewEssence = Utils.findRequiredViewAsType(source, R.id.imgViewEssence, "field 'imgViewEssence'", ImageView.class);
    View view;
    // The root view is kept in detailClickView because unbind has to remove this listener from the
    // same view.
    view = Utils.findRequiredView(source, R.id.rlRoot, "method 'detailClick'");
    detailClickView = view;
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
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgViewPic = null;
    target.txtViewTitle = null;
    target.imgViewEssence = null;

    detailClickView.setOnClickListener(null);
    detailClickView = null;

    this.target = null;
  }
}
