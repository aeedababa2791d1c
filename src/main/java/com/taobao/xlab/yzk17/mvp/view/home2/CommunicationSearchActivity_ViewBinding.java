/*
 * Connects a CommunicationSearchActivity to its layout. The constructor looks up each annotated
 * view in source by id and stores it in the matching field. It also wires the cancel button to
 * cancelClick. unbind reverses all of this, so the two calls must be paired and unbind may run
 * only once.
 */
package com.taobao.xlab.yzk17.mvp.view.home2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class CommunicationSearchActivity_ViewBinding<T extends CommunicationSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the cancel button so that unbind can remove its click listener.
   */
  private View view2131756189;

  @UiThread
  public CommunicationSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type. The error text names
    // the field, so a layout mismatch fails here, at binding time.
    target.editTextQuery = Utils.findRequiredViewAsType(source, R.id.editTextQuery, "field 'editTextQuery'", EditText.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rlError, "field 'rlError'", RelativeLayout.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.llResult, "field 'llResult'", LinearLayout.class);
    target.llResultUser = Utils.findRequiredViewAsType(source, R.id.llResultUser, "field 'llResultUser'", LinearLayout.class);
    target.llOption = Utils.findRequiredViewAsType(source, R.id.llOption, "field 'llOption'", LinearLayout.class);
    target.llOptionUser = Utils.findRequiredViewAsType(source, R.id.llOptionUser, "field 'llOptionUser'", LinearLayout.class);
    target.txtViewInfo = Utils.findRequiredViewAsType(source, R.id.txtViewInfo, "field 'txtViewInfo'", TextView.class);
    target.txtViewOption = Utils.findRequiredViewAsType(source, R.id.txtViewOption, "field 'txtViewOption'", TextView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.llTip, "field 'llTip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'cancelClick'");
    view2131756189 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // calls cancelClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editTextQuery = null;
    target.rlError = null;
    target.llResult = null;
    target.llResultUser = null;
    target.llOption = null;
    target.llOptionUser = null;
    target.txtViewInfo = null;
    target.txtViewOption = null;
    target.llTip = null;

    // Removing the listener drops the anonymous class's reference to target, so the button no
    // longer holds the activity.
    view2131756189.setOnClickListener(null);
    view2131756189 = null;

    this.target = null;
  }
}
