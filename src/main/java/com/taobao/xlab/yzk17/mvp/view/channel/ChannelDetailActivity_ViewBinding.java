/*
 * Binds a ChannelDetailActivity to its inflated layout. The constructor looks up the title text,
 * refresh container and list by id and stores them in the activity's fields. It then wires the
 * back and add buttons to backClick and addClick through debouncing listeners. The two button
 * views are kept so unbind can later detach their listeners and clear every reference it set.
 */
package com.taobao.xlab.yzk17.mvp.view.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.taobao.xlab.yzk17.R;

public class ChannelDetailActivity_ViewBinding<T extends ChannelDetailActivity> implements Unbinder {
  protected T target;

  private View view997;

  private View view999;

  @UiThread
  public ChannelDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    // Kept only so unbind can remove this listener; the field for the add button serves the same
    // purpose.
    view997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnAdd, "method 'addClick'");
    view999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbind is one-shot: the first call nulls target at the end, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtViewTitle = null;
    target.xRefreshView = null;
    target.recyclerView = null;

    view997.setOnClickListener(null);
    view997 = null;
    view999.setOnClickListener(null);
    view999 = null;

    this.target = null;
  }
}
