/*
 * Connects ShapeDetailActivity's annotated view fields and its two click handlers to the layout,
 * then undoes that in unbind(). The constructor assigns each field on target by id and checks its
 * type. It then finds the back and manual views, keeps them in fields and attaches debounced
 * listeners. unbind() nulls every target field, detaches both listeners and finally clears target.
 * Binding must happen before initView() reads the fields, and unbind() may run only once.
 */
package com.taobao.xlab.yzk17.mvp.view.shape;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;

public class ShapeDetailActivity_ViewBinding<T extends ShapeDetailActivity> implements Unbinder {
  /**
   * This becomes null once unbind() has run, which is the state the second-call check tests.
   */
  protected T target;

  /**
   * Only the views that carry listeners are stored here; the twelve field views are reached
   * through target instead.
   */
  private View view2131755290;

  private View view2131757092;

  @UiThread
  public ShapeDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // names the field in the message.
    target.imgViewAvatar = Utils.findRequiredViewAsType(source, R.id.imgViewAvatar, "field 'imgViewAvatar'", RoundedImageView.class);
    target.txtViewPeriod = Utils.findRequiredViewAsType(source, R.id.txtViewPeriod, "field 'txtViewPeriod'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rlName, "field 'rlName'", RelativeLayout.class);
    target.txtViewName = Utils.findRequiredViewAsType(source, R.id.txtViewName, "field 'txtViewName'", TextView.class);
    target.txtViewTarget = Utils.findRequiredViewAsType(source, R.id.txtViewTarget, "field 'txtViewTarget'", TextView.class);
    target.txtViewState = Utils.findRequiredViewAsType(source, R.id.txtViewState, "field 'txtViewState'", TextView.class);
    target.txtViewInput = Utils.findRequiredViewAsType(source, R.id.txtViewInput, "field 'txtViewInput'", TextView.class);
    target.txtViewRate = Utils.findRequiredViewAsType(source, R.id.txtViewRate, "field 'txtViewRate'", TextView.class);
    target.txtViewRelax = Utils.findRequiredViewAsType(source, R.id.txtViewRelax, "field 'txtViewRelax'", TextView.class);
    target.txtViewSport = Utils.findRequiredViewAsType(source, R.id.txtViewSport, "field 'txtViewSport'", TextView.class);
    target.llReward = Utils.findRequiredViewAsType(source, R.id.llReward, "field 'llReward'", LinearLayout.class);
    target.txtViewReward = Utils.findRequiredViewAsType(source, R.id.txtViewReward, "field 'txtViewReward'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    view2131755290 = view;
    // Shared-flag debouncing drops a repeat tap until the main thread next runs, so back cannot
    // fire twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llManual, "method 'manualClick'");
    view2131757092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manualClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the activity's view references, so any use of them after
    // unbinding hits null.
    target.imgViewAvatar = null;
    target.txtViewPeriod = null;
    target.rlName = null;
    target.txtViewName = null;
    target.txtViewTarget = null;
    target.txtViewState = null;
    target.txtViewInput = null;
    target.txtViewRate = null;
    target.txtViewRelax = null;
    target.txtViewSport = null;
    target.llReward = null;
    target.txtViewReward = null;

    view2131755290.setOnClickListener(null);
    view2131755290 = null;
    view2131757092.setOnClickListener(null);
    view2131757092 = null;

    this.target = null;
  }
}
