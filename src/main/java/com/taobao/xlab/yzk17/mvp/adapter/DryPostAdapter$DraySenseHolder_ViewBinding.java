/*
 * Binds an expandable sense row's container, title and content views to a DraySenseHolder and
 * sends taps on the title bar to titleClick. The constructor fills the fields from the source
 * view. unbind may be called once: it nulls those fields and removes the title listener, so the
 * holder keeps no views.
 */
package com.taobao.xlab.yzk17.mvp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class DryPostAdapter$DraySenseHolder_ViewBinding<T extends DryPostAdapter.DraySenseHolder> implements Unbinder {
  protected T target;

  private View titleClickView;

  @UiThread
  public DryPostAdapter$DraySenseHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    target.txtViewContent = Utils.findRequiredViewAsType(source, R.id.txtViewContent, "field 'txtViewContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rlTitle, "method 'titleClick'");
    titleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on as a RelativeLayout because titleClick works on the title
        // bar itself and stores the row's expanded height on that view's tag.
        target.titleClick(Utils.<RelativeLayout>castParam(p0, "doClick", 0, "titleClick", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again fails here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.txtViewTitle = null;
    target.txtViewContent = null;

    titleClickView.setOnClickListener(null);
    titleClickView = null;

    this.target = null;
  }
}
