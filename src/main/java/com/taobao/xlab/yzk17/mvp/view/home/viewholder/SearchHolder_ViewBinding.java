/*
 * Attaches a debounced click listener to the rlSearch view of a SearchHolder so taps call
 * packageClick, and removes it again in unbind. No holder field is filled; the view is kept
 * privately only so unbind can reach it.
 */
package com.taobao.xlab.yzk17.mvp.view.home.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class SearchHolder_ViewBinding<T extends SearchHolder> implements Unbinder {
  protected T target;

  private View searchView;

  @UiThread
  public SearchHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no rlSearch view; the text names the bound method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.rlSearch, "method 'packageClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.packageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call throws because target was set to null at the end of the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
