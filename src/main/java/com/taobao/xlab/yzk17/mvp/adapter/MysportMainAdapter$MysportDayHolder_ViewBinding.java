/*
 * Connects a day row holder to its layout. The constructor finds five required child views in the
 * row and writes them into the holder's fields. It then puts a debounced click listener on the
 * root row that calls the holder's detail method. unbind undoes both steps and can succeed only
 * once per binding, because it clears the holder reference that it checks.
 */
package com.taobao.xlab.yzk17.mvp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class MysportMainAdapter$MysportDayHolder_ViewBinding<T extends MysportMainAdapter.MysportDayHolder> implements Unbinder {
  protected T target;

  private View llRootView;

  @UiThread
  public MysportMainAdapter$MysportDayHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.txtViewDate = Utils.findRequiredViewAsType(source, R.id.txtViewDate, "field 'txtViewDate'", TextView.class);
    target.txtViewKcal = Utils.findRequiredViewAsType(source, R.id.txtViewKcal, "field 'txtViewKcal'", TextView.class);
    target.llSports = Utils.findRequiredViewAsType(source, R.id.llSports, "field 'llSports'", LinearLayout.class);
    target.llPics = Utils.findRequiredViewAsType(source, R.id.llPics, "field 'llPics'", LinearLayout.class);
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
    // Kept in a field only so unbind can later remove the click listener from this same view.
    View view = Utils.findRequiredView(source, R.id.llRoot, "method 'detail'");
    llRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtViewDate = null;
    target.txtViewKcal = null;
    target.llSports = null;
    target.llPics = null;
    target.vDivider = null;

    llRootView.setOnClickListener(null);
    llRootView = null;

    this.target = null;
  }
}
