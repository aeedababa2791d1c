/*
 * Binds a DryPostDetailActivity to its inflated layout. The constructor stores the cover, title,
 * summary, content container and tag flow layout into the activity's fields and routes back-button
 * clicks to backClick through a debouncing listener. unbind reverses all of this once and then
 * refuses further calls.
 */
package com.taobao.xlab.yzk17.mvp.view.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.taobao.xlab.yzk17.R;

public class DryPostDetailActivity_ViewBinding<T extends DryPostDetailActivity> implements Unbinder {
  protected T target;

  private View view997;

  @UiThread
  public DryPostDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given type;
    // the quoted text names the field in that error.
    target.imgViewCover = Utils.findRequiredViewAsType(source, R.id.imgViewCover, "field 'imgViewCover'", ImageView.class);
    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    target.txtViewSummary = Utils.findRequiredViewAsType(source, R.id.txtViewSummary, "field 'txtViewSummary'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.flowLayoutTags = Utils.findRequiredViewAsType(source, R.id.flowLayoutTags, "field 'flowLayoutTags'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    // Held so unbind can detach the back listener.
    view997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgViewCover = null;
    target.txtViewTitle = null;
    target.txtViewSummary = null;
    target.llContent = null;
    target.flowLayoutTags = null;

    view997.setOnClickListener(null);
    view997 = null;

    this.target = null;
  }
}
