/*
 * Connects a SportMainActivity to its view tree. The constructor fills eleven of the activity's
 * view fields by id and type and hooks click handlers for llBack and llPkContainer. unbind clears
 * both the fields and the handlers. The fields must be filled before the activity reads them;
 * after unbind they are null again, so any later access from the activity would fail.
 */
package com.taobao.xlab.yzk17.mvp.view.sport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.taobao.xlab.yzk17.R;

public class SportMainActivity_ViewBinding<T extends SportMainActivity> implements Unbinder {
  protected T target;

  /**
   * Only the two clickable views are kept here; the other views live in the activity's own fields.
   */
  private View view2131755290;

  private View view2131757149;

  @UiThread
  public SportMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that message.
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.txtViewPkWinCount = Utils.findRequiredViewAsType(source, R.id.txtViewPkWinCount, "field 'txtViewPkWinCount'", TextView.class);
    target.txtViewPkAllCount = Utils.findRequiredViewAsType(source, R.id.txtViewPkAllCount, "field 'txtViewPkAllCount'", TextView.class);
    target.txtViewMedalCount = Utils.findRequiredViewAsType(source, R.id.txtViewMedalCount, "field 'txtViewMedalCount'", TextView.class);
    target.txtViewKm = Utils.findRequiredViewAsType(source, R.id.txtViewKm, "field 'txtViewKm'", TextView.class);
    target.llSteps = Utils.findRequiredViewAsType(source, R.id.llSteps, "field 'llSteps'", LinearLayout.class);
    target.llKmEmpty = Utils.findRequiredViewAsType(source, R.id.llKmEmpty, "field 'llKmEmpty'", LinearLayout.class);
    target.llKmFull = Utils.findRequiredViewAsType(source, R.id.llKmFull, "field 'llKmFull'", LinearLayout.class);
    target.llPkEmpty = Utils.findRequiredViewAsType(source, R.id.llPkEmpty, "field 'llPkEmpty'", LinearLayout.class);
    target.llPkFull = Utils.findRequiredViewAsType(source, R.id.llPkFull, "field 'llPkFull'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    view2131755290 = view;
    // Clicks pass through a debouncing listener, so rapid repeat taps are suppressed before they
    // reach backClick or pkClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llPkContainer, "method 'pkClick'");
    view2131757149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pkClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // The local copy is checked and then used for nulling the fields; a second unbind throws
    // because target is already null.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRefreshView = null;
    target.llContainer = null;
    target.txtViewPkWinCount = null;
    target.txtViewPkAllCount = null;
    target.txtViewMedalCount = null;
    target.txtViewKm = null;
    target.llSteps = null;
    target.llKmEmpty = null;
    target.llKmFull = null;
    target.llPkEmpty = null;
    target.llPkFull = null;

    // Detaching the listeners removes the references that run from the views back to the activity
    // through the listeners created in the constructor.
    view2131755290.setOnClickListener(null);
    view2131755290 = null;
    view2131757149.setOnClickListener(null);
    view2131757149 = null;

    this.target = null;
  }
}
