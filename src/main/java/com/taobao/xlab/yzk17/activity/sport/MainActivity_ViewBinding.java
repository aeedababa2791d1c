/*
 * Fills the 13 view fields of the sport MainActivity, or of a subclass, from a source view by
 * resource id, and clears them again in unbind. Construct it once the layout is set. unbind may
 * run only once: it nulls the stored target, so a second call throws IllegalStateException.
 */
package com.taobao.xlab.yzk17.activity.sport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.taobao.xlab.yzk17.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required and typed: a missing id, or a view of a class other than the
   * LinearLayout, TextView or XRefreshView asked for, makes Utils throw an IllegalStateException
   * naming the quoted field, ending construction with only the earlier fields set.
   */
  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.llPkContainer = Utils.findRequiredViewAsType(source, R.id.llPkContainer, "field 'llPkContainer'", LinearLayout.class);
    target.txtViewPkWinCount = Utils.findRequiredViewAsType(source, R.id.txtViewPkWinCount, "field 'txtViewPkWinCount'", TextView.class);
    target.txtViewPkAllCount = Utils.findRequiredViewAsType(source, R.id.txtViewPkAllCount, "field 'txtViewPkAllCount'", TextView.class);
    target.txtViewMedalCount = Utils.findRequiredViewAsType(source, R.id.txtViewMedalCount, "field 'txtViewMedalCount'", TextView.class);
    target.txtViewKm = Utils.findRequiredViewAsType(source, R.id.txtViewKm, "field 'txtViewKm'", TextView.class);
    target.llSteps = Utils.findRequiredViewAsType(source, R.id.llSteps, "field 'llSteps'", LinearLayout.class);
    target.llKmEmpty = Utils.findRequiredViewAsType(source, R.id.llKmEmpty, "field 'llKmEmpty'", LinearLayout.class);
    target.llKmFull = Utils.findRequiredViewAsType(source, R.id.llKmFull, "field 'llKmFull'", LinearLayout.class);
    target.llPkEmpty = Utils.findRequiredViewAsType(source, R.id.llPkEmpty, "field 'llPkEmpty'", LinearLayout.class);
    target.llPkFull = Utils.findRequiredViewAsType(source, R.id.llPkFull, "field 'llPkFull'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBack = null;
    target.xRefreshView = null;
    target.llContainer = null;
    target.llPkContainer = null;
    target.txtViewPkWinCount = null;
    target.txtViewPkAllCount = null;
    target.txtViewMedalCount = null;
    target.txtViewKm = null;
    target.llSteps = null;
    target.llKmEmpty = null;
    target.llKmFull = null;
    target.llPkEmpty = null;
    target.llPkFull = null;

    this.target = null;
  }
}
