/*
 * Connects a QinwenFragment to its inflated view. The constructor assigns the refresh view, the
 * scroll view, the section containers and the network text view to the fragment's fields, and
 * wires the search row to searchClick. unbind reverses this by nulling each field and removing the
 * search listener, and it may run only once.
 */
package com.taobao.xlab.yzk17.mvp.view.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.taobao.xlab.yzk17.R;

public class QinwenFragment_ViewBinding<T extends QinwenFragment> implements Unbinder {
  protected T target;

  private View rlSearchView;

  @UiThread
  public QinwenFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so the fragment's initView can use these fields without null checks.
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", XScrollView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.llSense = Utils.findRequiredViewAsType(source, R.id.llSense, "field 'llSense'", LinearLayout.class);
    target.llMsg = Utils.findRequiredViewAsType(source, R.id.llMsg, "field 'llMsg'", LinearLayout.class);
    target.llKitchen = Utils.findRequiredViewAsType(source, R.id.llKitchen, "field 'llKitchen'", LinearLayout.class);
    target.llGym = Utils.findRequiredViewAsType(source, R.id.llGym, "field 'llGym'", LinearLayout.class);
    target.llDiary = Utils.findRequiredViewAsType(source, R.id.llDiary, "field 'llDiary'", LinearLayout.class);
    target.llWeather = Utils.findRequiredViewAsType(source, R.id.llWeather, "field 'llWeather'", LinearLayout.class);
    target.txtViewNet = Utils.findRequiredViewAsType(source, R.id.txtViewNet, "field 'txtViewNet'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rlSearch, "method 'searchClick'");
    // Kept in a field only so that unbind can remove the listener; the search row itself is not
    // assigned to the fragment.
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The call goes through a debouncing listener, so a rapid double tap opens the search
        // screen once.
        target.searchClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // After the first call target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRefreshView = null;
    target.scrollView = null;
    target.llSearch = null;
    target.llSense = null;
    target.llMsg = null;
    target.llKitchen = null;
    target.llGym = null;
    target.llDiary = null;
    target.llWeather = null;
    target.txtViewNet = null;

    rlSearchView.setOnClickListener(null);
    rlSearchView = null;

    // Cleared last so that the check at the top rejects any later call.
    this.target = null;
  }
}
