/*
 * Connects ContactFragment's fields and click handlers to the views of its inflated layout and
 * undoes that link. The constructor looks up each required view by id, casts it to the field's
 * type and assigns it on the target. Views that carry a click handler are also kept in fields of
 * this class so unbind can detach their listeners. Clicks pass through DebouncingOnClickListener
 * to the fragment's meClick, addClick and qinwenClick. unbind may run only once per instance.
 */
package com.taobao.xlab.yzk17.mvp.view.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.view.home.widget.AddRequestBox;
import com.taobao.xlab.yzk17.mvp.view.home.widget.AskRequestBox;

public class ContactFragment_ViewBinding<T extends ContactFragment> implements Unbinder {
  protected T target;

  /**
   * These four fields hold the click-bound views, assigned in the constructor as rlMe, imgBtnAdd,
   * btnAdd and rlQinwen, so unbind can clear their listeners.
   */
  private View view2131756429;

  private View view2131756197;

  private View view2131756207;

  private View view2131755328;

  @UiThread
  public ContactFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.txtViewNet = Utils.findRequiredViewAsType(source, R.id.txtViewNet, "field 'txtViewNet'", TextView.class);
    // rlMe is both a field and a click target, so one lookup serves both: the view is cast into
    // the field and also kept here for unbind.
    View view = Utils.findRequiredView(source, R.id.rlMe, "field 'rlMe' and method 'meClick'");
    target.rlMe = Utils.castView(view, R.id.rlMe, "field 'rlMe'", RelativeLayout.class);
    view2131756429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meClick();
      }
    });
    target.imgViewHead = Utils.findRequiredViewAsType(source, R.id.imgViewHead, "field 'imgViewHead'", RoundedImageView.class);
    target.llAsk = Utils.findRequiredViewAsType(source, R.id.llAsk, "field 'llAsk'", LinearLayout.class);
    target.askRequestBox = Utils.findRequiredViewAsType(source, R.id.askRequestBox, "field 'askRequestBox'", AskRequestBox.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.llAdd, "field 'llAdd'", LinearLayout.class);
    target.addRequestBox = Utils.findRequiredViewAsType(source, R.id.addRequestBox, "field 'addRequestBox'", AddRequestBox.class);
    target.imgViewQinwen = Utils.findRequiredViewAsType(source, R.id.imgViewQinwen, "field 'imgViewQinwen'", RoundedImageView.class);
    target.txtViewQinwenTime = Utils.findRequiredViewAsType(source, R.id.txtViewQinwenTime, "field 'txtViewQinwenTime'", TextView.class);
    target.rlContactHead = Utils.findRequiredViewAsType(source, R.id.rlContactHead, "field 'rlContactHead'", RelativeLayout.class);
    target.contactBox = Utils.findRequiredViewAsType(source, R.id.contactBox, "field 'contactBox'", AddRequestBox.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    // imgBtnAdd and btnAdd both route to addClick; they are only click targets, so the fragment
    // gets no field for them.
    view = Utils.findRequiredView(source, R.id.imgBtnAdd, "method 'addClick'");
    view2131756197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'addClick'");
    view2131756207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
    // rlQinwen is likewise only a click target and is kept here solely so its listener can be
    // cleared.
    view = Utils.findRequiredView(source, R.id.rlQinwen, "method 'qinwenClick'");
    view2131755328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qinwenClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws IllegalStateException, because the first call
    // cleared it at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields drops its references to the layout's views after
    // unbinding.
    target.txtViewNet = null;
    target.rlMe = null;
    target.imgViewHead = null;
    target.llAsk = null;
    target.askRequestBox = null;
    target.llAdd = null;
    target.addRequestBox = null;
    target.imgViewQinwen = null;
    target.txtViewQinwenTime = null;
    target.rlContactHead = null;
    target.contactBox = null;
    target.llEmpty = null;
    target.xRefreshView = null;

    // Listeners are removed before the stored views are dropped; each field must still hold its
    // view here, which is true only on the first call.
    view2131756429.setOnClickListener(null);
    view2131756429 = null;
    view2131756197.setOnClickListener(null);
    view2131756197 = null;
    view2131756207.setOnClickListener(null);
    view2131756207 = null;
    view2131755328.setOnClickListener(null);
    view2131755328 = null;

    this.target = null;
  }
}
