/*
 * Wires the fragment's @BindView fields to views found by id in the inflated layout, and clears
 * them again in unbind. ButterKnife.bind in ContactFragment creates it and passes the fragment as
 * target.
 */
package com.taobao.xlab.yzk17.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.contact.AddRequestBox;
import com.taobao.xlab.yzk17.widget.contact.AskRequestBox;

public class ContactFragment_ViewBinding<T extends ContactFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ContactFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ibAdd = Utils.findRequiredViewAsType(source, R.id.ib_add, "field 'ibAdd'", ImageButton.class);
    target.rlMe = Utils.findRequiredViewAsType(source, R.id.rl_me, "field 'rlMe'", RelativeLayout.class);
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.askRequestBox = Utils.findRequiredViewAsType(source, R.id.askRequestBox, "field 'askRequestBox'", AskRequestBox.class);
    target.addRequestBox = Utils.findRequiredViewAsType(source, R.id.addRequestBox, "field 'addRequestBox'", AddRequestBox.class);
    target.contactBox = Utils.findRequiredViewAsType(source, R.id.contactBox, "field 'contactBox'", AddRequestBox.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.llAsk = Utils.findRequiredViewAsType(source, R.id.ll_ask, "field 'llAsk'", LinearLayout.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.rlNo = Utils.findRequiredViewAsType(source, R.id.rlNo, "field 'rlNo'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws because target has already been set to null. Nulling
    // every field lets the fragment drop its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibAdd = null;
    target.rlMe = null;
    target.vDivider = null;
    target.ivHead = null;
    target.askRequestBox = null;
    target.addRequestBox = null;
    target.contactBox = null;
    target.llAdd = null;
    target.llAsk = null;
    target.xRefreshView = null;
    target.rlNo = null;

    this.target = null;
  }
}
