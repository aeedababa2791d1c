/*
 * Binds the card views shared by every home card holder: the constructor looks up each view in the
 * source by its resource id and stores it in the target holder's field, and unbind sets those
 * fields back to null. Subclass bindings call this constructor before binding their own views.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, so a layout that lacks
 * any of these ids cannot be bound.
 */
package com.taobao.xlab.yzk17.view.holder.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class BaseHolder_ViewBinding<T extends BaseHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind; a null value marks bindings as already cleared.
   */
  protected T target;

  @UiThread
  public BaseHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'headView'", RelativeLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.cardMenuBtn = Utils.findRequiredViewAsType(source, R.id.card_menu_btn, "field 'cardMenuBtn'", ImageButton.class);
    target.ibExpend = Utils.findRequiredViewAsType(source, R.id.ib_expend, "field 'ibExpend'", ImageButton.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.rlAbout = Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.headView = null;
    target.titleView = null;
    target.cardMenuBtn = null;
    target.ibExpend = null;
    target.rlContent = null;
    target.rlAbout = null;
    target.ibBack = null;

    // Cleared last, which is what lets the check above detect a repeated unbind and is why
    // subclasses read target before calling this method.
    this.target = null;
  }
}
